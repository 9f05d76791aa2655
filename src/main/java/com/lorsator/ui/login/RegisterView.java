/*
 * Callbacks for RegisterPresenter: sent and failed pairs for SMS code, voice code and password
 * reset, plus loading control for the requests that use it.
 */
package com.lorsator.ui.login;

import com.lorsator.ui.base.IView;

public interface RegisterView extends IView {
  void onSmsCodeSent(String message);
  void onSmsCodeFailed(boolean shouldShowError, String msg);
  void onVoiceCodeSent(String message);
  void onVoiceCodeFailed(boolean shouldShowError, String msg);
  void onPasswordReset(String message);
  void onPasswordResetFailed(boolean shouldShowError, String msg);
  void showLoading();
  void hideLoading();
}
