package com.lorsator.ui.login;

import com.lorsator.ui.base.IView;

public interface RegisterView extends IView {
  void onRegisterSucceeded(String message);
  /**
   * shouldShowError is false when msg is Throwable text and true when msg is the server's errmsg.
   */
  void onRegisterFailed(boolean shouldShowError, String msg);
  void onSmsCodeSent(String message);
  void onSmsCodeFailed(boolean shouldShowError, String msg);
  void onDetailsSubmitted(String message);
  void onDetailsFailed(boolean shouldShowError, String msg);
  void showLoading();
  void hideLoading();
}
