/*
 * Callbacks for QuickLoginPresenter: success and failure pairs for SMS code, voice code and quick
 * login, plus loading control. Each failure flag is false for thrown errors.
 */
package com.lorsator.ui.login;

import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.IView;

public interface QuickLoginView extends IView {
  void onLoginSucceeded(UserInfoResultModel model);
  void onSmsCodeSent(String message);
  void onSmsCodeFailed(boolean shouldShowError, String error);
  void onVoiceCodeSent(String message);
  void onVoiceCodeFailed(boolean shouldShowError, String error);
  void onQuickLoginFailed(boolean shouldShowError, String error);
  void showLoading();
  void hideLoading();
}
