/*
 * Rx Action1 that casts each event to LicaiRefreshEvent and passes it to
 * LoanDetailsActivity.onLicaiRefresh; any other event type throws ClassCastException.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.LicaiRefreshEvent;

final class RefreshEventListener implements rx.functions.Action1 {
  private final LoanDetailsActivity activity;

  private RefreshEventListener(LoanDetailsActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(LoanDetailsActivity activity) {
    return new RefreshEventListener(activity);
  }

  @Override
  public void call(Object o) {
    activity.onLicaiRefresh((LicaiRefreshEvent) o);
  }
}
