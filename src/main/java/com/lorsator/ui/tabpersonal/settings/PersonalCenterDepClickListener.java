package com.lorsator.ui.tabpersonal.settings;

import android.content.DialogInterface;

/**
 * Forwards a dialog button click to PersonalCenterDepActivity.onLogoutConfirmed, keeping the activity
 * referenced while the dialog holds the listener.
 */
final class PersonalCenterDepClickListener implements DialogInterface.OnClickListener {
  private final PersonalCenterDepActivity activity;

  private PersonalCenterDepClickListener(PersonalCenterDepActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(PersonalCenterDepActivity activity) {
    return new PersonalCenterDepClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onLogoutConfirmed(dialog, which);
  }
}
