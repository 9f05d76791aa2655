package com.lorsator.ui.tabpersonal.settings;

import com.lorsator.model.PauthInfoModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.IView;

public interface SecurityView extends IView {

  void showPauthInfo(PauthInfoModel data);

  /**
   * type is the value given to verifyPassword, returned unchanged.
   */
  void onPasswordChecked(UserInfoResultModel data, int type);

  void showSuccess(String msg);

  void showError(boolean fromServer, String errorMsg);

  void showPasswordCheckError(boolean fromServer, String errorMsg, int type);

  void showLogoutError(boolean fromServer, String errorMsg);

  /**
   * Called before logout and verifyPassword send their requests.
   */
  void showLoading();

  void hideLoading();
}
