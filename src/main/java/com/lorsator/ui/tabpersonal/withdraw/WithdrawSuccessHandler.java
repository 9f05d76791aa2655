/*
 * Adapts a WithdrawActivity into an RxJava Action1. Each object passed to call is cast to
 * WithdrawSuccessEvent and handed to the activity's onWithdrawSuccess, so any other type throws
 * ClassCastException.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import com.lorsator.model.event.WithdrawSuccessEvent;

final class WithdrawSuccessHandler implements rx.functions.Action1 {
  private final WithdrawActivity activity;

  private WithdrawSuccessHandler(WithdrawActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(WithdrawActivity activity) {
    return new WithdrawSuccessHandler(activity);
  }

  @Override
  public void call(Object event) {
    activity.onWithdrawSuccess((WithdrawSuccessEvent) event);
  }
}
