/*
 * Stateless shared instance that forwards a dialog button click to the static
 * PersonalCenterDepActivity.dismissDialog; holding no activity, one instance serves every dialog.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.content.DialogInterface;

final class PersonalCenterDepDismissListener implements DialogInterface.OnClickListener {
  private static final PersonalCenterDepDismissListener instance = new PersonalCenterDepDismissListener();

  private PersonalCenterDepDismissListener() {
  }

  public static DialogInterface.OnClickListener getInstance() {
    return instance;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PersonalCenterDepActivity.dismissDialog(dialog, which);
  }
}
