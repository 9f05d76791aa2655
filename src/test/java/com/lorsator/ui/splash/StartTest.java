package com.lorsator.ui.splash;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorsator.R;
import com.lorsator.testsupport.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.server();
    }

    @Test
    public void splashSkipOpensGuideOnFirstRun() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_timer).performClick();
        Activity guide = AppTestSupport.startNext();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        AppTestSupport.waitUntil("guide page", () -> true);
        View last = pager.getChildAt(pager.getChildCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_start);
            if (b.getVisibility() == View.VISIBLE) last = b;
        }
        last.performClick();
        Activity main = AppTestSupport.startNext();
        long t = System.currentTimeMillis();
        AppTestSupport.waitUntil("main", () -> System.currentTimeMillis() - t > 3000);
        System.out.println("MAIN: " + AppTestSupport.shownTexts(main));
        System.out.println("LOG: " + AppTestSupport.server().requestLog());
    }
}
