package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import com.lorsator.model.event.WithdrawSuccessEvent;

/**
 * Forwards the value given to a, cast to WithdrawSuccessEvent, to the activity's
 * onWithdrawSuccess. Any other type throws ClassCastException.
 */
final class WithdrawSuccessHandler implements c.c.b_2 {
    private final WithdrawNewActivity activity;

    private WithdrawSuccessHandler(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    public static c.c.b_2 create(WithdrawNewActivity activity) {
        return new WithdrawSuccessHandler(activity);
    }

    @Override
    public void a(Object o) {
        activity.onWithdrawSuccess((WithdrawSuccessEvent) o);
    }
}
