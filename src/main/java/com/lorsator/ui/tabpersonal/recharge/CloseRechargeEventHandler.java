package com.lorsator.ui.tabpersonal.recharge;

import com.lorsator.model.event.CloseRechargeEvent;

import c.c.b_2;

/**
 * Forwards each event to onCloseRechargeEvent. Any event that is not a CloseRechargeEvent fails
 * the cast with ClassCastException.
 */
final class CloseRechargeEventHandler implements b_2 {
    private final RechargeNewActivity activity;

    private CloseRechargeEventHandler(RechargeNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private; instances come only from here.
     */
    public static b_2 of(RechargeNewActivity activity) {
        return new CloseRechargeEventHandler(activity);
    }

    @Override
    public void a(Object event) {
        activity.onCloseRechargeEvent((CloseRechargeEvent)event);
    }
}
