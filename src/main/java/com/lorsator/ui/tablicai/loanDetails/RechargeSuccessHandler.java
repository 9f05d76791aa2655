/*
 * Adapts an untyped RxJava Action1 to a BidActivity: each event is cast to RechargeSuccessEvent
 * and passed to onRechargeSuccess, so any other event type fails the cast.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.RechargeSuccessEvent;

import rx.functions.Action1;

final class RechargeSuccessHandler implements Action1 {

    private final BidActivity activity;

    private RechargeSuccessHandler(BidActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BidActivity activity) {
        return new RechargeSuccessHandler(activity);
    }

    @Override
    public void call(Object event) {
        activity.onRechargeSuccess((RechargeSuccessEvent) event);
    }
}
