package com.lorsator.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): runs the app under Robolectric against the server replacement, from
 * the launcher to MainActivity, printing what each screen shows.
 * {@code mvn -q -B test-compile exec:java}
 */
public final class Start {

    private Start() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("maven.repo.local") == null) {
            System.setProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
        }
        Result result = new JUnitCore().run(StartRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
