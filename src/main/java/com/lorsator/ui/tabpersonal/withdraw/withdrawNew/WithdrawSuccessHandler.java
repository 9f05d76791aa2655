package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import com.lorsator.model.event.WithdrawSuccessEvent;

/**
 * Forwards the value given to call, cast to WithdrawSuccessEvent, to the activity's
 * onWithdrawSuccess. Any other type throws ClassCastException.
 */
final class WithdrawSuccessHandler implements rx.functions.Action1 {
    private final WithdrawNewActivity activity;

    private WithdrawSuccessHandler(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(WithdrawNewActivity activity) {
        return new WithdrawSuccessHandler(activity);
    }

    @Override
    public void call(Object o) {
        activity.onWithdrawSuccess((WithdrawSuccessEvent) o);
    }
}
