package com.lorsator.testsupport;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens a test builds, destroyed together when the test ends (closeAll from @After). Robolectric
 * never destroys an activity by itself, and a screen's SMS countdown (a java.util.Timer) keeps
 * posting to the main looper for a minute, into the tests that follow, until its screen is
 * destroyed.
 */
public final class Screens {

    private static final List<ActivityController<?>> built = new ArrayList<>();

    private Screens() {
    }

    /** Creates, starts and resumes the activity for the intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** Waits until the app starts an activity, then opens it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        AppTestSupport.waitUntil("an activity to start", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        Intent next = AppTestSupport.nextStarted();
        try {
            return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys every screen opened since the last call, newest first. */
    public static void closeAll() {
        for (int i = built.size() - 1; i >= 0; i--) {
            built.get(i).close();
        }
        built.clear();
    }
}
