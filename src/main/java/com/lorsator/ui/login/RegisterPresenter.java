package com.lorsator.ui.login;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

/**
 * Every request reports success only for result code 1. Otherwise the server errmsg is passed with
 * a show flag of true. Transport errors pass e.toString() with false.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {
  /**
   * Loading is shown here and hidden on both the result and the error path. Completion (onCompleted) does
   * nothing.
   */
  public void register(Map<String, String> params) {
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
            getView().onRegisterFailed(false, e.toString());
          }

          // Success passes getMsg(); failure passes getErrmsg(), which are two different fields.
          public void handleResult(HttpResultModel model) {
            getView().hideLoading();
            if (model.getResultCode() == 1) {
              getView().onRegisterSucceeded(model.getMsg());
            } else {
              String message = model.getErrmsg();
              getView().onRegisterFailed(true, message);
            }
          }
        }));
  }

  /**
   * No loading indicator is shown, so neither path hides one.
   */
  public void sendSmsCode(Map<String, String> params) {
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
            getView().onSmsCodeFailed(false, e.toString());
          }

          public void handleResult(HttpResultModel model) {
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
   * The arguments go straight to ApiService.resetLoginPwd in this order. Reordering them changes
   * what the server receives.
   */
  public void submitRegistration(String phone, String verificationCodeByRegister, String account,
                                 String password, String recommendName) {
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().resetLoginPwd(phone,
        verificationCodeByRegister,
        account,
        password,
        recommendName))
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
            getView().onDetailsFailed(false, e.toString());
          }

          public void handleResult(HttpResultModel model) {
            getView().hideLoading();
            if (model.getResultCode() == 1) {
              getView().onDetailsSubmitted(model.getMsg());
            } else {
              String message = model.getErrmsg();
              getView().onDetailsFailed(true, message);
            }
          }
        }));
  }
}
