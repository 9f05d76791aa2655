/*
 * Stateless shared instance that forwards a dialog button click to the static
 * PersonalCenterActivity.dismissDialog; holding no activity, one instance serves every dialog.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.content.DialogInterface;

final class PersonalCenterDismissListener implements DialogInterface.OnClickListener {
  private static final PersonalCenterDismissListener instance = new PersonalCenterDismissListener();

  private PersonalCenterDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PersonalCenterActivity.dismissDialog(dialog, which);
  }
}
