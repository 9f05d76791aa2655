/*
 * Asks the server whether a phone number is already an account and turns the answer into
 * PhoneCheckView callbacks, with loading shown while the request runs.
 */
package com.lorsator.ui.login;

import android.text.TextUtils;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class PhoneCheckPresenter extends BasePresenter<PhoneCheckView> {
  public void checkPhone(String phoneNum) {
    getView().showLoading();
    addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().checkAccount(phoneNum, "0", "mobile"))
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
            getView().onPhoneCheckFailed(false, e.toString());
          }

          public void handleResult(HttpResultModel model) {
            getView().hideLoading();
            // Result code 1 gives onPhoneChecked(false). A non-1 code whose message equals the
            // fixed marker text gives onPhoneChecked(true), and any other message goes to
            // onPhoneCheckFailed(true, message). TextUtils.equals handles a null message without
            // throwing.
            if (model.getResultCode() == 1) {
              getView().onPhoneChecked(false);
            } else {
              String message = model.getErrmsg();
              if (TextUtils.equals(message, "已存在")) {
                getView().onPhoneChecked(true);
              } else {
                getView().onPhoneCheckFailed(true, message);
              }
            }
          }
        }));
  }
}
