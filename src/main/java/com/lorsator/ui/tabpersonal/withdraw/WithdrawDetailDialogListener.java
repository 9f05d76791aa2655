/*
 * Wraps a WithdrawDetailActivity so that a dialog button click calls its onConfirmClick with the
 * same dialog and button index. Each call to create makes a new listener.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.DialogInterface;

final class WithdrawDetailDialogListener implements DialogInterface.OnClickListener {
  private final WithdrawDetailActivity activity;

  private WithdrawDetailDialogListener(WithdrawDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(WithdrawDetailActivity activity) {
    return new WithdrawDetailDialogListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onConfirmClick(dialog, which);
  }
}
