/*
 * Adapts an RxJava 1 Action1 callback to RechargeNewActivity: of() wraps the activity, and each
 * call casts the event to CloseRechargeEvent and forwards it to onCloseRechargeEvent.
 */
package com.lorsator.ui.tabpersonal.recharge;

import com.lorsator.model.event.CloseRechargeEvent;

import rx.functions.Action1;

final class CloseRechargeEventHandler implements Action1 {
    private final RechargeNewActivity activity;

    private CloseRechargeEventHandler(RechargeNewActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(RechargeNewActivity activity) {
        return new CloseRechargeEventHandler(activity);
    }

    @Override
    public void call(Object event) {
        activity.onCloseRechargeEvent((CloseRechargeEvent)event);
    }
}
