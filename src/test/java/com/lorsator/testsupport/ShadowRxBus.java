package com.lorsator.testsupport;

import com.lorsator.util.RxBus;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each Robolectric test is a fresh start of the app, as a new process would be: the event bus
 * singleton goes with the test, so screens left from an earlier test get no events.
 */
@Implements(RxBus.class)
public class ShadowRxBus {

    @Resetter
    public static void reset() {
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
    }
}
