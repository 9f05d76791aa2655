/*
 * Supplies one shared, stateless dialog click listener. getInstance always returns the same
 * object, and each click is passed, with its dialog and button index unchanged, to the static
 * WithdrawDetailActivity.dismissDialog.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.DialogInterface;

final class SingletonDialogListener implements DialogInterface.OnClickListener {
  private static final SingletonDialogListener INSTANCE = new SingletonDialogListener();

  private SingletonDialogListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    WithdrawDetailActivity.dismissDialog(dialog, which);
  }
}
