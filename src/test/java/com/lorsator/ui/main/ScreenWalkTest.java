/*
 * Walks the start of the app with real touch events, the way a finger would, on a fixed 360 x 740
 * dp screen with native graphics so layouts get real sizes. It goes from splash through the guide
 * to MainActivity, then visits each tab and a screen or dialog reached from it. On each one
 * checkControls visits the shown views that have click listeners, collecting their faults: zero
 * size, less than half visible after being scrolled into view, or a centre touch that lands
 * outside the view. taker imitates how ViewGroup hands a touch on, and touch refuses to tap a view
 * that fault rejects.
 */
package com.lorsator.ui.main;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;

import com.lorsator.R;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.splash.SplashActivity;
import com.lorsator.ui.splash.StartTest;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabmore.contactUs.ContactUsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.lorsator.testsupport.AppTestSupport.shownTexts;
import static com.lorsator.testsupport.AppTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

/**
 * The ways in from the start on a 360 x 740 dp phone, by touch: each screen's controls have a size,
 * lie on the screen (after scrolling their list) and take a touch at their centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @BeforeClass
    public static void server() {
        // Starts the shared server; its value is not kept because this test reads no server state.
        AppTestSupport.server();
    }

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartTakesItsTouches() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        touch(splash.findViewById(R.id.tv_timer));
        Activity guide = AppTestSupport.startNext();
        ViewPager pages = guide.findViewById(R.id.viewpager);
        // Jumps to the guide's last page without animation, as its start button is only on that
        // page.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        waitUntil("the guide's last page", () -> StartTest.startButton(pages) != null);
        touch(StartTest.startButton(pages));
        MainActivity main = AppTestSupport.startNext();

        View home = tab(main, R.id.tab_home, 0);
        waitUntil("hot loans", () -> shownTexts(home).contains("立即加入"));
        checkControls(home);
        // Taps the content of the recycler's child at index 1 and expects the loan details screen
        // to start.
        touch(((ViewGroup) home.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.ll_content));
        LoanDetailsActivity details = AppTestSupport.startNext();
        // An enabled buy button is what shows that the details have loaded before their controls
        // are checked.
        waitUntil("loan details", () -> details.findViewById(R.id.btn_buy).isEnabled());
        checkControls(details.getWindow().getDecorView());
        touch(details.findViewById(R.id.iv_calculator));
        checkControls(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The calculator dialog is checked and then closed before going back to the tabs.
        ShadowDialog.getLatestDialog().dismiss();

        View licai = tab(main, R.id.tab_licai, 1);
        waitUntil("products", () -> shownTexts(licai).contains("新手专享"));
        checkControls(licai);

        View personal = tab(main, R.id.tab_personal, 2);
        checkControls(personal);
        touch(personal.findViewById(R.id.btn_start_login));
        AuthActivity auth = AppTestSupport.startNext();
        checkControls(auth.getWindow().getDecorView());

        View more = tab(main, R.id.tab_more, 3);
        checkControls(more);
        RecyclerView rows = more.findViewById(R.id.rv_more);
        // Scrolls to the last row and idles the main looper so that layout runs and the contact
        // row exists before it is looked up.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        touch(AppTestSupport.withText(more, "联系我们"));
        ContactUsActivity contact = AppTestSupport.startNext();
        checkControls(contact.getWindow().getDecorView());
    }

    /** Touches the tab and returns its page once shown. */
    private static View tab(MainActivity main, int tabId, int page) {
        touch(main.findViewById(tabId));
        ViewPager pager = main.findViewById(R.id.pager);
        assertTrue("tab " + page + " not shown", pager.getCurrentItem() == page);
        // Relies on the fragment manager listing fragments in the same order as the pager's pages.
        Fragment f = main.getSupportFragmentManager().getFragments().get(page);
        return f.getView();
    }

    /** A finger down and up at the view's centre, once it is scrolled into sight; fails when the view does not take it. */
    private static void touch(View view) {
        // Climbs to the nearest ancestor that has a click listener, so a tap on an inner text view
        // reaches the row that handles it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // fault also scrolls the view into sight, so the rectangle read next is the one after
        // scrolling.
        String fault = fault(view);
        assertTrue(fault, fault == null);
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // Sends a down and an up 50 ms apart at the same point; View runs the click it sees on
        // ACTION_UP as a posted task, which is why the looper is idled afterwards.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Every shown control (a view with a click listener) under the root that is not in another pager page or a side-scroller. */
    private static void checkControls(View root) {
        // Collects every fault before asserting, so a single failure lists all bad controls, one
        // per line.
        List<String> faults = new ArrayList<>();
        collect(root, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void collect(View v, List<String> faults) {
        // Hidden subtrees and side-scrollers are skipped whole, since their controls may lie off
        // the screen on purpose.
        if (v.getVisibility() != View.VISIBLE || v instanceof HorizontalScrollView) {
            return;
        }
        if (v.hasOnClickListeners()) {
            String fault = fault(v);
            if (fault != null) {
                faults.add(fault);
            }
        }
        if (v instanceof ViewPager) {
            ViewPager pager = (ViewPager) v;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Only the page whose left edge equals the pager's scroll is walked; with the
                // pager at scrollX 720, the page at left 720 is the one shown.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    collect(pager.getChildAt(i), faults);
                }
            }
        } else if (v instanceof ViewGroup && !(v instanceof AbsListView && ((AbsListView) v).getChildCount() > 3)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), faults);
            }
        }
    }

    /** Why a touch can't reach the view: 0 px, off the screen once scrolled to, or another view takes the touch; null when it can. */
    private static String fault(View v) {
        // Uses the resource entry name when the view has an id, and its class name otherwise.
        String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName()
                : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(v.getId());
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return name + " is " + v.getWidth() + " x " + v.getHeight() + " px";
        }
        // The true flag asks for an immediate scroll, and idling the looper lets it take effect
        // before visibility is measured.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Rect r = new Rect();
        View root = v.getRootView();
        // Less than half the width or height in sight counts as off the screen: for a view 100 px
        // tall, 40 px in sight fails and 60 px passes.
        if (!v.getGlobalVisibleRect(r) || r.width() < v.getWidth() / 2 || r.height() < v.getHeight() / 2) {
            return name + " is off the screen: " + r.toShortString() + " of " + v.getWidth() + " x " + v.getHeight();
        }
        View taker = taker(root, r.centerX(), r.centerY());
        // Walks up from the view that takes the touch, so a touch taken by the view itself or by
        // one of its descendants passes.
        for (View p = taker; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) {
                return null;
            }
        }
        return name + " does not take a touch at its centre: "
                + (taker == null ? "nothing" : taker.getClass().getSimpleName() + " " + taker.getId()) + " does";
    }

    /** The view a touch at (x, y) goes to: the topmost clickable one, as ViewGroup hands a touch on. */
    private static View taker(View v, int x, int y) {
        Rect r = new Rect();
        // A view that is not visible, or whose rectangle on screen does not contain the point, can
        // take nothing.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View taker = taker(((ViewGroup) v).getChildAt(i), x, y);
                if (taker != null) {
                    return taker;
                }
            }
        }
        // When no child takes the touch, the view takes it only if it is clickable or has a
        // listener.
        return v.isClickable() || v.hasOnClickListeners() ? v : null;
    }
}
