package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.RechargeSuccessEvent;

import c.c.b_2;

/**
 * Forwards each event to activity.onRechargeSuccess. The event must be a RechargeSuccessEvent or
 * the cast throws.
 */
final class RechargeSuccessHandler implements b_2 {

    private final BidActivity activity;

    private RechargeSuccessHandler(BidActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(BidActivity activity) {
        return new RechargeSuccessHandler(activity);
    }

    @Override
    public void a(Object event) {
        activity.onRechargeSuccess((RechargeSuccessEvent) event);
    }
}
