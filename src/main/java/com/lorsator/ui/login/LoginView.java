package com.lorsator.ui.login;

import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.IView;

public interface LoginView extends IView {
  void onLoginSucceeded(UserInfoResultModel model);
  void onLoginFailed(boolean shouldDisplayError, String error);
  /**
   * Reported when the logout step of loginAfterLogout returns a non-1 result.
   */
  void onPrepareFailed(boolean shouldDisplayError, String error);
  void showLoading();
  void hideLoading();
}
