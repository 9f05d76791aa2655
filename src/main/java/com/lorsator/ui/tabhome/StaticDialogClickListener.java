package com.lorsator.ui.tabhome;

import android.content.DialogInterface;

/** Shared listener that forwards dialog button clicks to a static handler of HomeFragmentNew. */
final class StaticDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Holds no state, so one instance serves every dialog and keeps no fragment alive.
   */
  private static final StaticDialogClickListener INSTANCE = new StaticDialogClickListener();

  private StaticDialogClickListener() {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    HomeFragmentNew.onPermissionCancelClicked(dialog, which);
  }

  public static DialogInterface.OnClickListener getInstance() {
    return INSTANCE;
  }
}
