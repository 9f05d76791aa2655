/*
 * Both requests share one shape: RxUtils.applyReloginAndSchedulers wraps the data manager call,
 * the subscription is registered through addSubscription, and result code 1 counts as success
 * while any other code goes to the matching error callback with fromServer true.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import rx.Subscriber;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

/**
 * Sends the withdrawal SMS or voice code and fetches the withdrawal URL. Each request shows loading first and hides
 * it on both the result path and the error path.
 */
public class WithdrawSubmitPresenter extends BasePresenter<WithdrawSubmitView> {
    public void sendSmsCode(Map<String, String> params) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.sendSmsCode(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((HttpResultModel) data);
                    }

                    // Left empty because handleResult already hides loading when the result
                    // arrives.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        // fromServer false marks a thrown request error, passed on as the
                        // throwable's text.
                        getView().showCodeSendError(false, throwable.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        getView().hideLoading();
                        if (model.getResultCode() == 1) {
                            // On success the server's msg is handed to showCodeSent.
                            getView().showCodeSent(model.getMsg());
                        } else {
                            String error = model.getErrmsg();
                            getView().showCodeSendError(true, error);
                        }
                    }
                }));
    }

    /**
     * Same flow as sendSmsCode, but success passes the model's url to showWithdrawUrl and failures
     * go to showWithdrawUrlError.
     */
    public void fetchWithdrawUrl(Map<String, String> params) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getWithdrawUrl(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((HttpResultModel) data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        getView().showWithdrawUrlError(false, throwable.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        getView().hideLoading();
                        if (model.getResultCode() == 1) {
                            getView().showWithdrawUrl(model.getUrl());
                        } else {
                            String error = model.getErrmsg();
                            getView().showWithdrawUrlError(true, error);
                        }
                    }
                }));
    }
}
