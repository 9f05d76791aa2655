/*
 * Drives the password login screen: each request is built through ApiService, wrapped by
 * RxUtils.applyReloginAndSchedulers, registered with addSubscription, and its single result is
 * routed to LoginView. A result code of 1 counts as success. Any other code, or a thrown error,
 * goes to onLoginFailed; the boolean is true when the text is the server's errmsg and false when
 * it is the exception's toString. loginAfterLogout chains the two flows: it sends a logout and
 * calls login only when that logout returns code 1.
 */
package com.lorsator.ui.login;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

  /**
   * Loading is shown before the request and hidden on both the result path and the error path,
   * before the success or failure callback runs. Example: code 1 gives onLoginSucceeded(model);
   * code 0 gives onLoginFailed(true, errmsg).
   */
  public void login(String account, String password) {
    getView().showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("account", account);
    params.put("password", password);
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().login(params))
        .subscribe(new Subscriber() {
          @Override
          public void onNext(Object userInfoResultModel) {
            handleLoginResult((UserInfoResultModel) userInfoResultModel);
          }

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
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

  public void loginAfterLogout(String account, String password){
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().logout())
        .subscribe(new Subscriber() {
          @Override
          public void onNext(Object httpResultModel) {
            handleResult((HttpResultModel) httpResultModel);
          }

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          public void handleResult(HttpResultModel model) {
            if (model.getResultCode() == 1) {
              // Stored user info is cleared before login is called, so the second request starts
              // after the clear.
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
