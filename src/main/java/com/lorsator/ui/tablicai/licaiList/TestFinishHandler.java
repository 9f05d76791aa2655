/*
 * Adapts the fragment's test-finish callback to an RxJava action: each received event is cast to
 * TestFinishEvent and handed to onTestFinish.
 */
package com.lorsator.ui.tablicai.licaiList;

import rx.functions.Action1;

import com.lorsator.model.event.TestFinishEvent;

final class TestFinishHandler implements Action1 {
    private final LicaiListFragment fragment;
    private TestFinishHandler(LicaiListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(LicaiListFragment fragment) {
        return new TestFinishHandler(fragment);
    }

    @Override
    public void call(Object event) {
        fragment.onTestFinish((TestFinishEvent) event);
    }
}
