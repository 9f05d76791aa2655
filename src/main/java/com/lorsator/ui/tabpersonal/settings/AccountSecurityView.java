/*
 * Callbacks for AccountSecurityPresenter; fromServer is true for a server rejection, false when
 * the call itself failed.
 */
package com.lorsator.ui.tabpersonal.settings;

import com.lorsator.ui.base.IView;

public interface AccountSecurityView extends IView {

  void onSendCodeSuccess(String msg);

  void onSendCodeError(boolean fromServer, String errorMsg);

  void onVerifySuccess(String msg);

  void onVerifyError(boolean fromServer, String errorMsg);

  void showLoading();

  void hideLoading();

}
