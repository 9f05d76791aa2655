/*
 * Serves the registration and password-reset screen by issuing SMS-code, voice-code and
 * reset-password requests and mapping each outcome onto RegisterView. Every request passes through
 * RxUtils.applyReloginAndSchedulers and addSubscription, and every result is judged the same way.
 * Code 1 reports the server's msg as success, any other code reports errmsg with shouldShowError
 * true, and a thrown error reports its toString with false. The presenter keeps no fields of its
 * own, so no call depends on an earlier one.
 */
package com.lorsator.ui.login;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView> {
  /**
   * Loading is shown here and hidden on both the result and the error path. Completion (onCompleted) does
   * nothing.
   */
  public void sendSmsCode(Map<String, String> params) {
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().sendSmsCode(params))
        .subscribe(new Subscriber() {
          @Override
          public void onNext(Object httpResultModel) {
            // The cast expects an HttpResultModel; a different emitted type would throw
            // ClassCastException inside onNext.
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
   * Only this request skips showLoading and hideLoading; its callbacks go straight to
   * onVoiceCodeSent or onVoiceCodeFailed.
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
            // There is no hideLoading here, matching the request side, which never showed it.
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
   * The arguments go straight to ApiService.resetLoginPwd in this order. Reordering them changes
   * what the server receives.
   */
  public void resetPassword(String type, String newPassword, String newPassword2, String smsCode,
                            String mobile) {
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().resetLoginPwd(type,
        newPassword,
        newPassword2,
        smsCode,
        mobile))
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
            getView().onPasswordResetFailed(false, e.toString());
          }

          // Loading is hidden before branching, so the view never gets onPasswordReset or
          // onPasswordResetFailed while the spinner is still up. Example: code 1 with msg set
          // yields onPasswordReset(msg); code 2 yields onPasswordResetFailed(true, errmsg).
          public void handleResult(HttpResultModel model) {
            getView().hideLoading();
            if (model.getResultCode() == 1) {
              getView().onPasswordReset(model.getMsg());
            } else {
              String message = model.getErrmsg();
              getView().onPasswordResetFailed(true, message);
            }
          }
        }));
  }
}
