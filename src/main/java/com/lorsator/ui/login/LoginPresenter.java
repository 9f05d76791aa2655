package com.lorsator.ui.login;

import c.l;

import com.lorsator.data.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

  /**
   * The credentials are sent under the map keys "account" and "password".
   */
  public void login(String account, String password) {
    getView().showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("password", password);
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().login(params))
        .b(new l() {
          @Override
          public void a_(Object userInfoResultModel) {
            // The login call yields a UserInfoResultModel, not a plain HttpResultModel.
            handleLoginResult((UserInfoResultModel) userInfoResultModel);
          }

          @Override
          public void j_() {

          }

          @Override
          public void a(Throwable e) {
            getView().hideLoading();
            getView().onLoginFailed(false, e.toString());
          }

          public void handleLoginResult(UserInfoResultModel model) {
            getView().hideLoading();
            if (model.getResultCode() == 1) {
              getView().onLoginSucceeded(model);
            } else {
              String message = model.getErrmsg();
              getView().onLoginFailed(true, message);
            }
          }
        }));
  }

  /**
   * Logs out first, then logs in again. No loading is shown until login() starts. A transport
   * error in the logout call reaches no view callback, and login is not attempted.
   */
  public void loginAfterRefresh(String account, String password){
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().logout())
        .b(new l() {
          @Override
          public void a_(Object httpResultModel) {
            handleResult((HttpResultModel) httpResultModel);
          }

          @Override
          public void j_() {

          }

          @Override
          public void a(Throwable e) {

          }

          public void handleResult(HttpResultModel model) {
            if (model.getResultCode() == 1) {
              // Stored user info is cleared before the new login, so the old session's data is
              // gone by the time onLoginSucceeded runs.
              UserPrefs.getInstance().clearUserInfo();
              login(account, password);
            } else {
              String message = model.getErrmsg();
              getView().onPrepareFailed(true, message);
            }
          }

    }));
  }
}
