package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.BidEvent;

import c.c.b_2;

/**
 * Forwards each event to activity.onBidEvent. Anything other than a BidEvent fails the cast.
 */
final class BidEventHandler implements b_2 {

    private final BidActivity activity;

    private BidEventHandler(BidActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(BidActivity activity) {
        return new BidEventHandler(activity);
    }

    @Override
    public void a(Object event) {
        activity.onBidEvent((BidEvent) event);
    }
}
