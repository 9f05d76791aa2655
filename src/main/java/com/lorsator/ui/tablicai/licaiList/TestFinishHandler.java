package com.lorsator.ui.tablicai.licaiList;

import c.c.b_2;

import com.lorsator.model.event.TestFinishEvent;

final class TestFinishHandler implements b_2 {
    private final LicaiListFragment fragment;
    private TestFinishHandler(LicaiListFragment fragment) {
        this.fragment = fragment;
    }

    public static b_2 create(LicaiListFragment fragment) {
        return new TestFinishHandler(fragment);
    }

    @Override
    public void a(Object event) {
        fragment.onTestFinish((TestFinishEvent) event);
    }
}
