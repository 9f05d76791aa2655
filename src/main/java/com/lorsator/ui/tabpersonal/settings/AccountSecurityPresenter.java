/*
 * Drives the email verification screen. sendEmailCode and verifyCode each show a loading state,
 * wrap one ApiService request with RxUtils.applyReloginAndSchedulers and register it through
 * addSubscription. An anonymous Subscriber unpacks each response in a helper method, hides
 * loading, and reports success or failure to AccountSecurityView. The two flows keep no fields in
 * the presenter, so each outcome goes only to its own onSendCode* or onVerify* callback.
 */
package com.lorsator.ui.tabpersonal.settings;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {
    public AccountSecurityPresenter() {
    }

    /**
     * params are passed to ApiService.sendEmailCode as given, with no check here, so a null or
     * empty map reaches that call unchanged.
     */
    public void sendEmailCode(Map<String, String> params) {
        getView().showLoading();
        // Loading is shown before the request is built; only the onNext helper and onError call
        // hideLoading, and onCompleted does nothing.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().sendEmailCode(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        HttpResultModel model = (HttpResultModel) o;
                        handleSendResult(model);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // fromServer false marks a failure thrown by the call itself, and the text
                        // is the Throwable's toString, which includes its class name.
                        getView().onSendCodeError(false, e.toString());
                    }

                    public void handleSendResult(HttpResultModel model) {
                        getView().hideLoading();
                        // Only resultCode 1 counts as success; any other code, e.g. 0 or 2, sends
                        // the server's errmsg to onSendCodeError with fromServer true.
                        if (model.getResultCode() == 1) {
                            getView().onSendCodeSuccess(model.getMsg());
                        } else {
                            String errmsg = model.getErrmsg();
                            getView().onSendCodeError(true, errmsg);
                        }
                    }
                }));
    }

    /**
     * Same flow as sendEmailCode. email and code go to the API unchanged, and verify outcomes
     * arrive through onVerify* instead of onSendCode*.
     */
    public void verifyCode(String email,String code) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().verifyCode(email,code))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        HttpResultModel model = (HttpResultModel) o;
                        handleVerifyResult(model);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().onVerifyError(false, e.toString());
                    }

                    public void handleVerifyResult(HttpResultModel model) {
                        getView().hideLoading();
                        if (model.getResultCode() == 1) {
                            getView().onVerifySuccess(model.getMsg());
                        } else {
                            String errmsg = model.getErrmsg();
                            getView().onVerifyError(true, errmsg);
                        }
                    }
                }));
    }
}
