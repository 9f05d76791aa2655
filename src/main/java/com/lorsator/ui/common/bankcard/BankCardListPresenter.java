/*
 * Fetches the user's bank cards for either recharge or withdrawal and hands them to a
 * BankCardView2. loadCards picks one of two near-identical private loaders. Each loader subscribes
 * to a data-manager call, registers the subscription with the base presenter, and sends the
 * outcome to showBankCards or showError. A reply counts as success only when its resultCode is 1,
 * and both failure paths end in the same showError method.
 */
package com.lorsator.ui.common.bankcard;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.RechargeInfoResultModel;
import com.lorsator.model.WithdrawResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BankCardListPresenter extends BasePresenter<BankCardView2> {


    /**
     * 0 selects the recharge list and 1 the withdrawal list; any other value starts no request and
     * leaves the view untouched.
     */
    public void loadCards(int typeWithOrWith) {

        //充值
        if (typeWithOrWith == 0) {
            loadRechargeCards();
        }
        //提现
        else if (typeWithOrWith == 1) {
            loadWithdrawCards();
        }
    }

    //充值
    private void loadRechargeCards() {
        addSubscription(RxUtils.applySchedulers(dataManager.getRechargeInfo())
                .subscribe(new Subscriber() {
                    // The raw Subscriber delivers Object, so the item is cast to the model this
                    // request returns.
                    public void onNext(Object o) {
                        handleRechargeResult((RechargeInfoResultModel) o);
                    }

                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        // The code comes from ErrorHandler, but the message is the exception's own
                        // text.
                        getView().showError(errorInfo.code, e.toString());
                    }

                    public void handleRechargeResult(RechargeInfoResultModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showBankCards(model.getData().getCardlist());
                        } else {
                            // A reply with any resultCode other than 1 is shown with the fixed
                            // code 1002 and the server's errmsg.
                            getView().showError(1002, model.getErrmsg());
                        }
                    }
                }));
    }

    //提现
    private void loadWithdrawCards() {
        addSubscription(RxUtils.applySchedulers(dataManager.getWithdrawInfo())
                .subscribe(new Subscriber() {
                    public void onNext(Object o) {
                        handleWithdrawResult((WithdrawResultModel) o);
                    }

                    public void onCompleted() {

                    }

                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        getView().showError(errorInfo.code, e.toString());
                    }

                    public void handleWithdrawResult(WithdrawResultModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showBankCards(model.getData().getCardlist());
                        } else {
                            getView().showError(1002, model.getErrmsg());
                        }
                    }
                }));
    }
}
