/*
 * Drives a BankCardView through four independent requests: loading the card list, sending the
 * bind-card SMS, submitting a card with its SMS code, and loading user info. Each wraps a
 * dataManager observable in RxUtils.applyReloginAndSchedulers, subscribes an anonymous Subscriber,
 * and hands the subscription to addSubscription. A response counts as success only when
 * getResultCode() is 1. Any other code sends the response's errmsg to an error method on the view,
 * except in loadUserInfo, which reports nothing.
 */
package com.lorsator.ui.common.bankcard;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.BankCardResultModel;
import com.lorsator.model.BindBankResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BankCardPresenter extends BasePresenter<BankCardView> {
    /**
     * No loading indicator is shown here, yet onCompleted still calls hideLoading.
     */
    public void loadBankCards() {
        // onNext casts the response to BankCardResultModel. onError turns the throwable into an error code
        // through ErrorHandler.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                onBankCardsLoaded((BankCardResultModel) o);
            }

            @Override
            public void onError(Throwable throwable) {
                // The view gets the code worked out by ErrorHandler but the throwable's own text,
                // not a message from ErrorInfo.
                ErrorHandler.ErrorInfo error = ErrorHandler.handle(throwable);
                getView().showError(error.code, throwable.toString());
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            // Code 1 passes getData() to the list; any other code shows the server's errmsg under
            // the fixed code 1002.
            public void onBankCardsLoaded(BankCardResultModel bankCardResult) {
                if (bankCardResult.getResultCode() == 1) {
                    getView().showBankCardList(bankCardResult.getData());
                } else {
                    String messsage = bankCardResult.getErrmsg();
                    getView().showError(1002, messsage);
                }
            }

        };

        // The Subscriber is raw, so onNext receives Object, and the cast throws ClassCastException
        // if the observable emits any other type.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getBankCardList())
                .subscribe(subscriber));
    }

    public void sendBindCardSms(String card, String mobile) {
        // Loading is shown before subscribing, and both onError and onCompleted hide it again.
        getView().showLoading("加载中...");

        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.sendBindCardSms(card, mobile))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onBindSmsResult((BindBankResultModel) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // false marks the message as the throwable's text rather than text from
                        // the server.
                        getView().showBindSmsError(false, e.toString());
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    public void onBindSmsResult(BindBankResultModel bindBank) {
                        if (bindBank.getResultCode() == 1) {
                            // On success getData() must be non-null; only its trans_id is passed
                            // on to the view.
                            getView().onBindSmsSent(bindBank.getData().getTrans_id());
                        } else {
                            String messsage = bindBank.getErrmsg();
                            getView().showBindSmsError(true, messsage);
                        }
                    }

                }));
    }

    public void submitBankCard(String card, String mobile, String transId, String smsCode) {
        // Same pattern as sendBindCardSms: show loading, and hide it on both onError and
        // onCompleted.
        getView().showLoading("提交中...");

        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.submitBankCard(card, mobile, transId, smsCode))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSubmitResult((HttpResultModel) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showSubmitResult(false, e.toString());
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    public void onSubmitResult(HttpResultModel httpResult) {
                        if (httpResult.getResultCode() == 1) {
                            getView().onSubmitSuccess();
                        } else {
                            String messsage = httpResult.getErrmsg();
                            // true marks the message as the server's errmsg.
                            getView().showSubmitResult(true, messsage);
                        }
                    }

                }));
    }

    /**
     * A failure or a result code other than 1 only hides the loading indicator; the view gets no
     * error callback in either case.
     */
    public void loadUserInfo() {
        getView().showLoading("加载中...");

        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getUserInfo())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        onUserInfoLoaded((UserInfoResultModel) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    public void onUserInfoLoaded(UserInfoResultModel userInfo) {
                        if (userInfo.getResultCode() == 1) {
                            getView().showUserInfo(userInfo.getData());
                        }
                    }
                }));
    }
}
