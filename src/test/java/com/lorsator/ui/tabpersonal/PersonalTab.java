package com.lorsator.ui.tabpersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;

import butterknife.internal.DebouncingOnClickListener;

import com.lorsator.R;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The 我的 tab as a logged-in user reaches it: MainActivity, tap the tab, the server's figures shown. */
public final class PersonalTab {

    private PersonalTab() {
    }

    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_personal).performClick();
        TextView total = main.findViewById(R.id.tv_total_assets);
        AppTestSupport.waitUntil("asset figures", () -> total.getText().toString().matches(".*\\d.*"));
        while (AppTestSupport.nextStarted() != null) {
            // screens started on the way (none expected) are not the ones a test taps to
        }
        return main;
    }

    /** Taps the view and builds the screen it starts. */
    public static <T extends Activity> T tap(Activity on, int viewId) {
        click(on.findViewById(viewId));
        return AppTestSupport.startNext();
    }

    /**
     * A user's tap, in a turn of its own: ButterKnife's click listeners drop a tap until the main
     * looper has run the re-enable the previous tap posted (a tap at the end of an earlier test
     * leaves that flag off, as its looper is dropped).
     */
    public static void click(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity on, int viewId) {
        return ((TextView) on.findViewById(viewId)).getText().toString();
    }

    /** yyyy-MM-dd of the day the given number of days before today. */
    public static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    /**
     * Taps the screen's 自定义 date range, turns the picker's wheels to the two dates (yyyy-MM-dd) and
     * confirms; the picker's answer goes back to the screen.
     */
    public static void pickRange(Activity screen, String begin, String end) {
        click(screen.findViewById(R.id.tv_custom));
        Intent request = AppTestSupport.nextStarted();
        Activity picker = Robolectric.buildActivity(
                com.lorsator.ui.tabpersonal.investment.DatePickerActivity.class, request).setup().get();
        turn(picker, R.id.ll_begintime, begin);
        turn(picker, R.id.ll_endtime, end);
        click(picker.findViewById(R.id.btn_confirm));
        ShadowActivity shadow = Shadows.shadowOf(picker);
        if (picker.isFinishing()) {
            Shadows.shadowOf(screen).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private static void turn(Activity picker, int sectionId, String date) {
        picker.findViewById(sectionId).findViewById(R.id.collapse_value).performClick();
        WheelDatePicker wheels = picker.findViewById(sectionId).findViewById(R.id.wdp_date);
        wheels.setYear(Integer.parseInt(date.substring(0, 4)));
        wheels.setMonth(Integer.parseInt(date.substring(5, 7)));
        wheels.setSelectedDay(Integer.parseInt(date.substring(8)));
    }
}
