package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.event.LicaiRefreshEvent;

final class RefreshEventListener implements c.c.b_2 {
  private final LoanDetailsActivity activity;

  private RefreshEventListener(LoanDetailsActivity activity) {
    this.activity = activity;
  }

  public static c.c.b_2 create(LoanDetailsActivity activity) {
    return new RefreshEventListener(activity);
  }

  @Override
  public void a(Object o) {
    // The incoming object must be a LicaiRefreshEvent; any other type fails the cast with
    // ClassCastException.
    activity.onLicaiRefresh((LicaiRefreshEvent) o);
  }
}
