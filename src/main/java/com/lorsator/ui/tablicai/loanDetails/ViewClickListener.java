/*
 * Click handler that calls LoanDetailsActivity.resetCalculator with the clicked view and with the
 * input EditText and repayment TextView fixed at creation, so each instance serves one pair of
 * fields. The constructor is private, so instances are built through create.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

final class ViewClickListener implements View.OnClickListener {
  private final LoanDetailsActivity activity;
  private final EditText inputField;
  private final TextView repaymentField;

  private ViewClickListener(LoanDetailsActivity activity,
      EditText inputField, TextView repaymentField) {
    this.activity = activity;
    this.inputField = inputField;
    this.repaymentField = repaymentField;
  }

  public static View.OnClickListener create(LoanDetailsActivity activity,
      EditText inputField, TextView repaymentField) {
    return new ViewClickListener(activity, inputField, repaymentField);
  }

  @Override
  public void onClick(View v) {
    activity.resetCalculator(inputField, repaymentField, v);
  }
}
