/*
 * Tests the launch path from splash through the first-run guide to MainActivity, then checks that
 * its four tabs show the server's data. launchToMain and startButton are public and static so
 * other tests can reuse the same path; ScreenWalkTest calls startButton. Tab content is read as
 * the shown texts of the fragment at the pager's current page. Loans are counted by matching the
 * titles in the server's state against those texts.
 */
package com.lorsator.ui.splash;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorsator.R;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.common.guide.GuideActivity;
import com.lorsator.ui.main.MainActivity;
import com.roughike.bottombar.BottomBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: launcher, guide on the first run, MainActivity and its four tabs with the server's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    /** Splash (skip) -> guide on the first run -> MainActivity. */
    public static MainActivity launchToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Skips the splash wait with performClick instead of a real touch.
        splash.findViewById(R.id.tv_timer).performClick();
        Activity guide = AppTestSupport.startNext();
        // On a first run the next screen must be the guide.
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to the last guide page without animation, since only that page has the start
        // button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Polls because the new page may not be laid out right after setCurrentItem.
        AppTestSupport.waitUntil("the guide's last page", () -> startButton(pager) != null);
        startButton(pager).performClick();
        return AppTestSupport.startNext();
    }

    /** The guide's shown 立即体验 button, or null while its page is not laid out. */
    public static View startButton(ViewPager pager) {
        // A pager only holds the pages it has built as children, so each one is searched and the
        // first visible start button is returned.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_start);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void launchReachesMainWithItsFourTabsShowingTheServersData() {
        MainActivity main = launchToMain();
        ViewPager pager = main.findViewById(R.id.pager);
        BottomBar bottomBar = main.findViewById(R.id.bottomBar);
        // Waits until at least one of the server's loan titles appears on the home tab.
        AppTestSupport.waitUntil("hot loans on Home", () -> loansShown(tabTexts(main, pager)) > 0);

        bottomBar.selectTabAtPosition(1);
        // The page switch is checked right away, without waiting.
        assertEquals(1, pager.getCurrentItem());
        AppTestSupport.waitUntil("products on 理财", () -> loansShown(tabTexts(main, pager)) > 0);

        bottomBar.selectTabAtPosition(2);
        AppTestSupport.waitUntil("我的", () -> tabTexts(main, pager).contains("我的资产"));

        bottomBar.selectTabAtPosition(3);
        // Checked at once without waiting, unlike the tabs before it.
        assertTrue(tabTexts(main, pager).contains("活动中心"));
    }

    private static int loansShown(List<String> texts) {
        // Counts the server's loans whose titles appear among the texts; with 3 loans of which 2
        // titles are shown, it returns 2.
        return server.withState(s -> {
            int n = 0;
            for (com.lorsator.stubserver.Entities.Loan l : s.loans.values()) {
                if (texts.contains(l.title)) n++;
            }
            return n;
        });
    }

    private static List<String> tabTexts(MainActivity main, ViewPager pager) {
        // Relies on the fragment list being in the same order as the pager's pages.
        android.support.v4.app.Fragment f = main.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        return AppTestSupport.shownTexts(f.getView());
    }
}
