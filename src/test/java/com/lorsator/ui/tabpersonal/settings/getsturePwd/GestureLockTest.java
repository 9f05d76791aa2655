/*
 * Covers gesture and fingerprint locking of the app under Robolectric. draw turns a digit string
 * into a touch sequence across the 3x3 LockPatternView, and leaveAndReturn sends the app to the
 * background and back and returns the lock screen it starts. The tests set the gesture up through
 * the UI or straight in UserPrefs, then check the prompt texts, the miss counter, logout after
 * five misses and fingerprint unlock. UserPrefs and the stub server carry state between the steps
 * of a test.
 */
package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.stubserver.LendingServer;
import com.lorsator.testsupport.AppTestSupport;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.PersonalTab;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterActivity;
import com.lorsator.widget.Topbar;
import com.lorsator.widget.gestureLock.LockPatternView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    private static LendingServer server;

    @BeforeClass
    public static void server() {
        server = AppTestSupport.server();
    }

    @Before
    public void freshBus() {
        AppTestSupport.freshBus();
    }

    /** Draws the pattern (digits 0-8, row by row) with the finger across the view. */
    static void draw(LockPatternView view, String cells) {
        // Each cell takes a third of the width and height left inside the padding, as the pattern
        // is a 3x3 grid.
        float cw = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float ch = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long down = SystemClock.uptimeMillis();
        // The loop runs length+1 times: i = 0 is the down, the middle steps are moves, and the
        // last step lifts the finger. Math.min repeats the final cell for that lift, so for 01258
        // the finger goes down on 0, moves over 1, 2, 5 and 8, and lifts on 8.
        for (int i = 0; i <= cells.length(); i++) {
            int cell = cells.charAt(Math.min(i, cells.length() - 1)) - '0';
            // Cell 5 lies in column 5 % 3 = 2 and row 5 / 3 = 1, so it is touched at its centre,
            // 2.5 cell widths across and 1.5 cell heights down from the padding.
            float x = view.getPaddingLeft() + (cell % 3 + 0.5f) * cw;
            float y = view.getPaddingTop() + (cell / 3 + 0.5f) * ch;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the same down time and are spaced 50 ms apart, so they read as one
            // continuous gesture.
            MotionEvent event = MotionEvent.obtain(down, down + i * 50, action, x, y, 0);
            view.dispatchTouchEvent(event);
            // MotionEvent.obtain takes the event from a pool, and recycle gives it back once
            // dispatched.
            event.recycle();
        }
        // An idle point, so the view's reaction to the pattern is settled before the caller reads
        // the prompt.
        AppTestSupport.waitUntil("pattern", () -> true);
    }

    /** The app goes to the background, and the user comes back to it: the lock screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T leaveAndReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Reports this app's process as cached to ActivityManager, so the app looks backgrounded
        // when its screens stop.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Pausing and stopping the main screen is the leave half; the check against the cached
        // process runs from here on.
        main.pause().stop();
        // Drains every intent started so far, so the search below sees only what the return
        // starts.
        while (AppTestSupport.nextStarted() != null) {
            // screens started before leaving are not the lock screen
        }
        // Starting a new main screen is the return, and it is expected to start a lock screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next;
        do {
            next = AppTestSupport.nextStarted();
        } while (next != null && !next.getComponent().getClassName().contains("UnlockBy"));
        try {
            // Builds and sets up the lock screen with that very intent, so it sees the same extras
            // the app passed.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static PersonalCenterActivity personalCentre(String mobile) {
        AppTestSupport.login(server, mobile, "pass1234");
        AppTestSupport.click(((Topbar) PersonalTab.open().findViewById(R.id.assets_topbar)).getRightButton());
        // Unlike the settings tests, this returns as soon as the centre starts, without waiting
        // for the auth info.
        return AppTestSupport.startNext();
    }

    @Test
    public void gestureIsDrawnTwiceAfterThePasswordAndAMismatchIsRefused() {
        String mobile = "13800005701";
        server.createUser(mobile, "pass1234");
        PersonalCenterActivity centre = personalCentre(mobile);
        AppTestSupport.click(centre.findViewById(R.id.switch_gesture));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.gesture_psw_dialog_psw)).setText("pass1234");
        // The gesture switch first asks for the login password in a dialog, and only then opens
        // the gesture creation screen.
        AppTestSupport.click(dialog.findViewById(R.id.gesture_psw_confirm));
        CreateGesturePasswordActivity create = AppTestSupport.awaitNext();

        LockPatternView pattern = create.findViewById(R.id.create_gesture_lockPatternView);
        draw(pattern, "01258");
        assertEquals("请再次绘制手势密码", PersonalTab.text(create, R.id.create_gesture_text));
        // The second drawing is checked against the first, and a different pattern asks for a
        // fresh start.
        draw(pattern, "03678");
        assertEquals("与上次绘制不一致，请重新绘制", PersonalTab.text(create, R.id.create_gesture_text));
        // After the mismatch the pattern is drawn again, and this time the screen accepts it and
        // finishes.
        draw(pattern, "01258");

        assertTrue(create.isFinishing());
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        // The pattern is stored as the digits of the cells drawn, in order.
        assertEquals("01258", UserPrefs.getInstance().getGesturePwd());
        assertTrue(UserPrefs.getInstance().isGestureOn());
    }

    @Test
    public void returningToTheAppAsksForTheGesture() {
        String mobile = "13800005702";
        AppTestSupport.login(server, mobile, "pass1234");
        // Sets the gesture straight in UserPrefs, so the test reaches the lock screen without the
        // creation flow.
        UserPrefs.getInstance().setGesturePwd("24678");
        UserPrefs.getInstance().setGestureOn(true);
        UnlockByGestureActivity unlock = leaveAndReturn();
        LockPatternView pattern = unlock.findViewById(R.id.unlock_lockPatternView);
        draw(pattern, "01258");
        // One miss leaves 4 tries, so five tries are allowed in all.
        assertEquals("密码错误，还可以再输入4次", PersonalTab.text(unlock, R.id.unlock_text));
        draw(pattern, "24678");
        assertTrue(unlock.isFinishing());
        assertTrue(UserPrefs.getInstance().isLogin());
    }

    @Test
    public void aLockScreenStartedAgainGoesOnCountingMisses() {
        AppTestSupport.login(server, "13800005709", "pass1234");
        UserPrefs.getInstance().setGesturePwd("24678");
        UserPrefs.getInstance().setGestureOn(true);
        UnlockByGestureActivity first = leaveAndReturn();
        draw(first.findViewById(R.id.unlock_lockPatternView), "01258");
        // A second lock screen from a new leave and return goes on from the earlier miss: after
        // two misses it shows 3 tries left, not 4.
        UnlockByGestureActivity again = leaveAndReturn();
        draw(again.findViewById(R.id.unlock_lockPatternView), "01258");
        assertEquals("密码错误，还可以再输入3次", PersonalTab.text(again, R.id.unlock_text));
    }

    @Test
    public void fiveWrongGesturesLogOut() {
        String mobile = "13800005703";
        AppTestSupport.login(server, mobile, "pass1234");
        UserPrefs.getInstance().setGesturePwd("24678");
        UserPrefs.getInstance().setGestureOn(true);
        UnlockByGestureActivity unlock = leaveAndReturn();
        LockPatternView pattern = unlock.findViewById(R.id.unlock_lockPatternView);
        // Five misses use up all tries, which logs out and shows a dialog.
        for (int i = 0; i < 5; i++) {
            draw(pattern, "01258");
        }
        AppTestSupport.waitUntil("logout", () -> server.sessionsOf(mobile).isEmpty()
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("密码错误，还可以再输入0次", PersonalTab.text(unlock, R.id.unlock_text));
        assertFalse(UserPrefs.getInstance().isLogin());
        // Logging out this way also clears the stored gesture to an empty string.
        assertEquals("", UserPrefs.getInstance().getGesturePwd());
        AppTestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent next = AppTestSupport.nextStarted();
        // Confirming the dialog starts the login screen.
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fingerprintUnlockWhereTheDeviceHasIt() {
        // Makes the device report fingerprint support, hardware and one enrolled finger, so the
        // fingerprint switch and lock screen become available.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        String mobile = "13800005704";
        server.createUser(mobile, "pass1234");
        PersonalCenterActivity centre = personalCentre(mobile);
        AppTestSupport.click(centre.findViewById(R.id.switch_fingerprint));
        // Completes the authentication the switch started, which turns fingerprint unlock on in
        // UserPrefs.
        fingerprints.authenticationSucceeds();
        AppTestSupport.waitUntil("fingerprint on", () -> UserPrefs.getInstance().isFingerprintEnabled());

        UnlockByFingerprintActivity unlock = leaveAndReturn();
        assertEquals("请验证指纹", PersonalTab.text(unlock, R.id.fingerprint_tips));
        // A second successful scan on the lock screen finishes it.
        fingerprints.authenticationSucceeds();
        AppTestSupport.waitUntil("unlocked", unlock::isFinishing);
    }
}
