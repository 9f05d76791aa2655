/*
 * Adapts an untyped RxJava Action1 to a BidActivity: each event is cast to BidEvent and handed to
 * onBidEvent, so any other event type fails the cast.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.BidEvent;

import rx.functions.Action1;

final class BidEventHandler implements Action1 {

    private final BidActivity activity;

    private BidEventHandler(BidActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(BidActivity activity) {
        return new BidEventHandler(activity);
    }

    @Override
    public void call(Object event) {
        activity.onBidEvent((BidEvent) event);
    }
}
