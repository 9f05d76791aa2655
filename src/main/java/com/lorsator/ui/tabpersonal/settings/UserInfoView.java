/*
 * Receives UserInfoPresenter's outcome: profile data on success, otherwise an error code and
 * message.
 */
package com.lorsator.ui.tabpersonal.settings;

import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.IView;

public interface UserInfoView extends IView {

  void showError(int errorCode, String errorMsg);

  void showUserInfo(UserInfoModel data);

}
