/*
 * Rx Action1 that casts each event to TestFinishEvent and passes it to
 * LoanDetailsActivity.onTestFinish; any other event type throws ClassCastException.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.TestFinishEvent;

final class TestFinishListener implements rx.functions.Action1 {
  private final LoanDetailsActivity activity;

  private TestFinishListener(LoanDetailsActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoanDetailsActivity activity) {
    return new TestFinishListener(activity);
  }

  @Override
  public void call(Object o) {
    activity.onTestFinish((TestFinishEvent) o);
  }
}
