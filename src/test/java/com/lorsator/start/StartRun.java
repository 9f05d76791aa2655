/*
 * Runs the app under Robolectric from SplashActivity to MainActivity and prints the texts each
 * screen shows. The @BeforeClass method starts the shared server replacement and sets its base-URL
 * property before any activity is built. run() then prints the splash screen, reaches MainActivity
 * through StartTest.launchToMain, and selects each bottom-bar tab in turn to print the visible
 * texts of the fragment the pager shows.
 */
package com.lorsator.start;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorsator.R;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.splash.SplashActivity;
import com.lorsator.ui.splash.StartTest;
import com.roughike.bottombar.BottomBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Run by {@link Start}, not by Surefire: walks from the launcher to each tab and prints the screens. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @BeforeClass
    public static void server() {
        // Calling server() here starts the server once and sets lorsator.base_url before run()
        // builds any screen.
        System.out.println("server replacement at " + AppTestSupport.server().baseUrl());
    }

    @Test
    public void run() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", AppTestSupport.shownTexts(splash));
        MainActivity main = StartTest.launchToMain();
        ViewPager pager = main.findViewById(R.id.pager);
        BottomBar bottomBar = main.findViewById(R.id.bottomBar);
        // These labels only head the printed output; position i selects the tab, so their order
        // must match the bar's.
        String[] tabs = {"首页", "理财", "我的", "更多"};
        for (int i = 0; i < tabs.length; i++) {
            bottomBar.selectTabAtPosition(i);
            long shown = System.currentTimeMillis();
            // The condition is wall time alone, so each tab gets two seconds of main-looper idling
            // in 20 ms steps for server replies to land.
            AppTestSupport.waitUntil("tab " + tabs[i], () -> System.currentTimeMillis() - shown > 2000);
            // lets the screen's pending layout passes (frame callbacks) run
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            // Takes the fragment at the pager's current index, which relies on the fragment
            // manager listing tabs in pager order.
            Fragment tab = main.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
            print("MainActivity, tab " + tabs[i] + " (" + tab.getClass().getSimpleName() + ")",
                    AppTestSupport.shownTexts(tab.getView()));
        }
    }

    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("== " + screen);
        // Newlines are flattened so each screen's texts print on one line.
        System.out.println("   " + String.join(" | ", texts).replace("\n", " "));
    }
}
