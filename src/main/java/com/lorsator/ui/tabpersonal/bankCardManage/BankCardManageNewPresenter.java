/*
 * Runs the three bank card requests for BankCardManageNewView: listing the cards, deleting one and
 * setting one as the default. Each request is wrapped by RxUtils.applyReloginAndSchedulers and
 * registered through BasePresenter's addSubscription. A response with result code 1 counts as
 * success. Any other code is reported as a server-side failure carrying errmsg, and a thrown error
 * is reported as a non-server failure carrying the exception text.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.BankCardResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BankCardManageNewPresenter extends BasePresenter<BankCardManageNewView> {

    /**
     * No loading indicator is shown for the list, so only delete and set-default need the show and
     * hide pairing.
     */
    public void loadBankCards() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getBankCardList())
                .subscribe(new Subscriber<BankCardResultModel>() {
                    @Override
                    public void onNext(BankCardResultModel bankCardResultModel) {
                        handleResult(bankCardResultModel);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only errorInfo.code is passed on; the message shown is the raw
                        // exception's toString, not anything ErrorHandler produced.
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        getView().showBankCardsError(false,errorInfo.code, e.toString());
                    }

                    void handleResult(BankCardResultModel bankCardResultModel) {
                        if (bankCardResultModel.getResultCode() == 1) {
                            getView().showBankCards(bankCardResultModel.getData());
                        } else {
                            getView().showBankCardsError(true,1002, bankCardResultModel.getErrmsg());
                        }
                    }
                }));
    }

    public void deleteBankCard(String cardId) {
        // This method and setDefaultBankCard both show loading before subscribing, then call
        // hideLoading from both the Throwable handler and onCompleted. Keep both calls when editing either
        // path.
        getView().showLoading("操作中....");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.deleteCard(cardId))
                .subscribe(new Subscriber<HttpResultModel>() {
                    @Override
                    public void onNext(HttpResultModel httpResultModel) {
                        handleResult(httpResultModel);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted also follows a server rejection delivered through onNext, so
                        // this one call hides the indicator for both result codes.
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // false marks a failure of the request itself, as opposed to the server
                        // refusing the delete.
                        getView().showDeleteResult(false, e.toString());
                    }

                    void handleResult(HttpResultModel httpResultModel) {
                        if (httpResultModel.getResultCode() == 1) {
                            // The success callback gets nothing from the response, while the
                            // failure branch below passes errmsg.
                            getView().showDeleteSuccess();
                        } else {
                            getView().showDeleteResult(true, httpResultModel.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Follows deleteBankCard step for step and differs only in the endpoint and the view
     * callbacks.
     */
    public void setDefaultBankCard(String cardId) {
        getView().showLoading("操作中....");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.setDefaultCard(cardId))
                .subscribe(new Subscriber<HttpResultModel>() {
                    @Override
                    public void onNext(HttpResultModel httpResultModel) {
                        handleResult(httpResultModel);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        // As in deleteBankCard, the thrown error reaches the view only as its
                        // toString text.
                        getView().showSetDefaultResult(false, e.toString());
                    }

                    void handleResult(HttpResultModel httpResultModel) {
                        if (httpResultModel.getResultCode() == 1) {
                            getView().showSetDefaultSuccess();
                        } else {
                            getView().showSetDefaultResult(true, httpResultModel.getErrmsg());
                        }
                    }
                }));
    }
}
