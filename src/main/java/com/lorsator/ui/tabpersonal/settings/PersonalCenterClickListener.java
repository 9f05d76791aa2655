package com.lorsator.ui.tabpersonal.settings;

import android.content.DialogInterface;

/**
 * Adapts a dialog button click to the activity's confirmLogout. It holds the activity as long as
 * the dialog keeps this listener.
 */
final class PersonalCenterClickListener implements DialogInterface.OnClickListener {
  private final PersonalCenterActivity activity;

  private PersonalCenterClickListener(PersonalCenterActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(PersonalCenterActivity activity) {
    return new PersonalCenterClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.confirmLogout(dialog, which);
  }
}
