/*
 * Rx Action1 that casts each event to BidLoginSuccess and passes it to
 * LoanDetailsActivity.onBidLoginSuccess; any other event type throws ClassCastException.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.BidLoginSuccess;

final class LoginSuccessListener implements rx.functions.Action1 {
  private final LoanDetailsActivity activity;

  private LoginSuccessListener(LoanDetailsActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoanDetailsActivity activity) {
    return new LoginSuccessListener(activity);
  }

  @Override
  public void call(Object o) {
    activity.onBidLoginSuccess((BidLoginSuccess) o);
  }
}
