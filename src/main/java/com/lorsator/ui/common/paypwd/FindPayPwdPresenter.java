/*
 * Runs the two network calls of the password recovery screen and turns each reply into
 * FindPayPwdView callbacks. Each method shows the loading dialog, subscribes to a request wrapped
 * by RxUtils.applyReloginAndSchedulers, and registers the subscription through addSubscription.
 * The reply's result code picks between the success callback and the failure callback. On a reply,
 * that callback runs before onCompleted hides the dialog; on an error the dialog is hidden first.
 */
package com.lorsator.ui.common.paypwd;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class FindPayPwdPresenter extends BasePresenter<FindPayPwdView> {

    /**
     * params carries the mobile number and a type value, as built by the activity's code button
     * handler.
     */
    public void requestSmsCode(Map<String, String> params) {
        getView().showLoading();
        // The SMS request goes through ApiService directly, while the reset request goes through
        // dataManager.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().sendSmsCode(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Each emitted item is cast to HttpResultModel; an item of another type
                        // would throw ClassCastException inside onNext.
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // The view shows its own generic toast for fromServer false, not this
                        // Throwable text.
                        getView().onSendSmsResult(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        // Result code 1 is success. Any other code passes the server's errmsg with
                        // fromServer true.
                        if (model.getResultCode() == 1){
                            getView().onSendSmsSuccess(model.getMsg());
                        }else {
                            String msg = model.getErrmsg();
                            getView().onSendSmsResult(true, msg);
                        }
                    }
                }));

    }

    /**
     * The literal "pay" is passed first to dataManager.resetPayPwd, ahead of both password copies,
     * the SMS code and the phone number with its spaces removed.
     */
    public void resetPayPwd(String newPwd, String confirmNew, String authCode,String mobile) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.resetPayPwd("pay",newPwd,confirmNew,authCode,mobile))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onResetPwdResult(false, e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        // This follows the same rule as the SMS call: code 1 closes the screen
                        // through onResetPwdSuccess, and any other code shows the server's errmsg.
                        if (model.getResultCode() == 1){
                            getView().onResetPwdSuccess();
                        }else {
                            getView().onResetPwdResult(true, model.getErrmsg());
                        }
                    }
                }));
    }

}
