/*
 * Backs the code-based login screen with three independent requests: sending an SMS code, sending
 * a voice code, and logging in with phone, account, password and code. Each request is wrapped by
 * RxUtils.applyReloginAndSchedulers and registered through addSubscription, and its single result
 * is sent to QuickLoginView. Result code 1 is success. Other codes report the server's errmsg with
 * shouldShowError true, while thrown errors report the exception text with false.
 */
package com.lorsator.ui.login;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class QuickLoginPresenter extends BasePresenter<QuickLoginView> {
  /**
   * Example: a result with code 1 and msg set reaches onSmsCodeSent with that msg; code 0 with an
   * errmsg reaches onSmsCodeFailed(true, errmsg).
   */
  public void sendSmsCode(Map<String, String> params) {
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().sendSmsCode(params))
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
            getView().hideLoading();
            getView().onSmsCodeFailed(false, e.toString());
          }

          public void handleResult(HttpResultModel model) {
            getView().hideLoading();
            if (model.getResultCode() == 1) {
              getView().onSmsCodeSent(model.getMsg());
            } else {
              String message = model.getErrmsg();
              getView().onSmsCodeFailed(true, message);
            }
          }
        }));
  }

  /**
   * Unlike sendSmsCode, this never calls showLoading or hideLoading, so no spinner is shown or
   * hidden for it.
   */
  public void sendVoiceCode(Map<String, String> params) {
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().sendSmsCode(params))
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
            getView().onVoiceCodeFailed(false, e.toString());
          }

          public void handleResult(HttpResultModel model) {
            if (model.getResultCode() == 1) {
              getView().onVoiceCodeSent(model.getMsg());
            } else {
              String message = model.getErrmsg();
              getView().onVoiceCodeFailed(true, message);
            }
          }
        }));
  }

  /**
   * Success passes the whole UserInfoResultModel to onLoginSucceeded. Failures go to
   * onQuickLoginFailed, not onSmsCodeFailed.
   */
  public void quickLogin(String phone, String account, String password, String code) {
    // Loading shown here is hidden first in both onError and handleLoginResult, before the success
    // or failure callback runs.
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().quickLogin(phone, account, password, code))
        .subscribe(new Subscriber() {
          @Override
          public void onNext(Object userInfoResultModel) {
            // The raw Subscriber receives Object, so this cast assumes the request emits a
            // UserInfoResultModel; any other type throws ClassCastException here.
            handleLoginResult((UserInfoResultModel) userInfoResultModel);
          }

          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            getView().hideLoading();
            getView().onQuickLoginFailed(false, e.toString());
          }

          public void handleLoginResult(UserInfoResultModel model) {
            getView().hideLoading();
            if (model.getResultCode() == 1) {
              getView().onLoginSucceeded(model);
            } else {
              String message = model.getErrmsg();
              getView().onQuickLoginFailed(true, message);
            }
          }
        }));
  }
}
