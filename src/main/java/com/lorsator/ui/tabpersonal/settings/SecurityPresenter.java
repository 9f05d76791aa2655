/*
 * Backs the security settings screen with three independent requests: loadPauthInfo fetches data
 * for showPauthInfo, logout calls the logout endpoint, and verifyPassword checks a password. Each
 * wraps one ApiService observable with RxUtils.applyReloginAndSchedulers, registers it with
 * addSubscription and reports through SecurityView. A result code of 1 is success; any other code
 * forwards errmsg with fromServer true, and a thrown error forwards e.toString() with fromServer
 * false. Each request has its own error callback, so the screen can tell which one failed.
 */
package com.lorsator.ui.tabpersonal.settings;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.PauthInfoResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

public class SecurityPresenter extends BasePresenter<SecurityView> {

  public SecurityPresenter() {
    super();
  }

  /**
   * Set to the last type passed to verifyPassword. The callbacks use their captured type parameter
   * instead, so overlapping checks each report their own type.
   */
  private int requestType;

  /**
   * Unlike logout and verifyPassword, this shows no loading state, and its failures go to the
   * general showError instead of a request-specific callback.
   */
  public void loadPauthInfo() {
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getPauthInfo())
            .subscribe(new Subscriber() {
              @Override
              public void onNext(Object o) {
                PauthInfoResultModel resultModel = (PauthInfoResultModel) o;
                handlePauthResult(resultModel);
              }

              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                // fromServer false: the call itself failed, and the text is the Throwable's
                // toString.
                getView().showError(false, e.toString());
              }

              public void handlePauthResult(PauthInfoResultModel resultModel) {
                // Only resultCode 1 delivers getData(); every other code forwards errmsg with
                // fromServer true.
                if (resultModel.getResultCode() == 1) {
                  getView().showPauthInfo(resultModel.getData());
                } else {
                  String errmsg = resultModel.getErrmsg();
                  getView().showError(true, errmsg);
                }
              }
            }));
  }

  /**
   * showLoading runs before the request starts. Both outcomes call hideLoading before reporting
   * success or showLogoutError.
   */
  public void logout() {
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().logout())
            .subscribe(new Subscriber() {
              @Override
              public void onNext(Object o) {
                HttpResultModel resultModel = (HttpResultModel) o;
                handleLogoutResult(resultModel);
              }

              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                getView().hideLoading();
                getView().showLogoutError(false, e.toString());
              }

              public void handleLogoutResult(HttpResultModel resultModel) {
                getView().hideLoading();
                if (resultModel.getResultCode() == 1) {
                  // A successful logout passes only the server's msg to the view; this presenter
                  // clears no local state.
                  getView().showSuccess(resultModel.getMsg());
                } else {
                  String errmsg = resultModel.getErrmsg();
                  getView().showLogoutError(true, errmsg);
                }
              }
            }));
  }

  /**
   * type is handed back unchanged with every outcome, so the view can tell which password check
   * finished.
   */
  public void verifyPassword(HashMap<String, String> args, int type){
    requestType = type;
    getView().showLoading();
    // The password check reuses ApiService.login with the caller's args, so success means the
    // server accepted them as credentials and returned a UserInfoResultModel.
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().login(args))
            .subscribe(new Subscriber() {
              @Override
              public void onNext(Object o) {
                UserInfoResultModel resultModel = (UserInfoResultModel) o;
                handlePasswordCheckResult(resultModel);
              }

              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                getView().hideLoading();
                // Errors carry type as well, so every outcome of a check, success or either kind
                // of failure, is tagged with it.
                getView().showPasswordCheckError(false, e.toString(), type);
              }

              public void handlePasswordCheckResult(UserInfoResultModel resultModel) {
                getView().hideLoading();
                if (resultModel.getResultCode() == 1) {
                  // The whole result model is passed, not just getData() as showPauthInfo
                  // receives.
                  getView().onPasswordChecked(resultModel, type);
                } else {
                  String errmsg = resultModel.getErrmsg();
                  getView().showPasswordCheckError(true, errmsg, type);
                }
              }
            }));
  }
}
