/*
 * Turns a HomeFragmentNew into a DialogInterface.OnClickListener: create wraps the fragment, and
 * each button click is passed with its dialog and button index to onPermissionSettingsClicked.
 */
package com.lorsator.ui.tabhome;

import android.content.DialogInterface;

/** Forwards dialog button clicks to the given HomeFragmentNew. */
final class HomeDialogClickListener implements DialogInterface.OnClickListener {
  private final HomeFragmentNew fragment;

  private HomeDialogClickListener(HomeFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.onPermissionSettingsClicked(dialog, which);
  }

  public static DialogInterface.OnClickListener create(HomeFragmentNew fragment) {
    return new HomeDialogClickListener(fragment);
  }
}
