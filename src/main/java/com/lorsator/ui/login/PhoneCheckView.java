/*
 * Callbacks a phone-check screen implements to receive PhoneCheckPresenter results and loading
 * state.
 */
package com.lorsator.ui.login;

import com.lorsator.ui.base.IView;

public interface PhoneCheckView extends IView {

  void onPhoneChecked(boolean shouldLogin);
  void onPhoneCheckFailed(boolean shouldShowError, String error);
  void showLoading();
  void hideLoading();

}
