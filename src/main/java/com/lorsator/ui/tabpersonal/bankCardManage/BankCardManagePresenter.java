/*
 * Loads the user's bank cards and unbinds a card for BankCardManageView. Both requests are wrapped
 * by RxUtils.applyReloginAndSchedulers and tracked through addSubscription. Result code 1 means
 * success. Any other code sends the server's errmsg to the view, and a thrown error sends the
 * exception's toString.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.BankCardResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BankCardManagePresenter extends BasePresenter<BankCardManageView> {

    /**
     * Failures reach showError with ErrorHandler's code when the call throws, or with 1002 when
     * the server answers with a code other than 1; no loading indicator is shown.
     */
    public void loadBankCards() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getBankCardList())
                .subscribe((Subscriber) new Subscriber<BankCardResultModel>() {
                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showError(errorInfo.code, throwable.toString());
                    }

                    @Override
                    public void onNext(BankCardResultModel member) {
                        handleResult(member);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    void handleResult(BankCardResultModel bankCardResultModel) {
                        if (bankCardResultModel.getResultCode() == 1) {
                            getView().showBankCards(bankCardResultModel.getData());
                        } else {
                            getView().showError(1002, bankCardResultModel.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * unbindCard takes no card id, so this presenter never says which card is unbound.
     */
    public void unbindBankCard() {
        // hideLoading is called from both the Throwable handler and onCompleted. Keep both calls so the
        // indicator cannot stay up.
        getView().showLoading("解绑中...");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.unbindCard())
                .subscribe((Subscriber) new Subscriber<HttpResultModel>() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        getView().showUnbindResult(false, throwable.toString());
                    }

                    @Override
                    public void onNext(HttpResultModel member) {
                        handleResult(member);
                    }

                    @Override
                    public void onCompleted() {
                        // Also runs after a rejected result, because onNext handles the rejection
                        // and the stream then completes.
                        getView().hideLoading();
                    }

                    void handleResult(HttpResultModel bankCardListModel) {
                        if (bankCardListModel.getResultCode() == 1) {
                            // On success the view gets the server's msg field, while the failure
                            // branch uses errmsg.
                            getView().showUnbindSuccess(bankCardListModel.getMsg());
                        } else {
                            String errmsg = bankCardListModel.getErrmsg();
                            getView().showUnbindResult(true, errmsg);
                        }
                    }
                }));
    }
}
