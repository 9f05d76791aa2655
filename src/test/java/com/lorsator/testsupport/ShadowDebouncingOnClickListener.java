package com.lorsator.testsupport;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * ButterKnife turns taps off until the main looper runs its re-enable post; a test that ends
 * right after a tap would leave them off for the next test, which a fresh start never does.
 */
@Implements(DebouncingOnClickListener.class)
public class ShadowDebouncingOnClickListener {

    @Resetter
    public static void reset() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
