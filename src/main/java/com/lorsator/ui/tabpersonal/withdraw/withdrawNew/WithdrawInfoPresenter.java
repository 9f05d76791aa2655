/*
 * Loads the data behind the withdrawal screen and routes each answer to the WithdrawInfoView:
 * withdrawal details, an application quote for given parameters, bank branches for a city and
 * keyword, and auto-bid settings. Every request wraps the data manager's observable with
 * RxUtils.applyReloginAndSchedulers and registers the subscription through addSubscription. Each
 * subscriber treats result code 1 as success and passes the payload to a show method. Any other
 * code goes to an error method with the server's errmsg, and a thrown error goes to an error
 * method with the throwable's text.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.AutoBidResultInfoModel;
import com.lorsator.model.BankBranchResultModel;
import com.lorsator.model.WithdrawApplyResultInfoModel;
import com.lorsator.model.WithdrawResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.List;
import java.util.Map;

public class WithdrawInfoPresenter extends BasePresenter<WithdrawInfoView> {
    /**
     * Shows no loading message; the refresh indicator is ended by whichever terminal event
     * arrives, completion or error, so it stops on both outcomes.
     */
    public void loadWithdrawInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getWithdrawInfo())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((WithdrawResultModel) data);
                    }

                    @Override
                    public void onCompleted() {
                        getView().endRefresh();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ErrorHandler maps the throwable to an error code, which reaches the view
                        // together with the throwable's text.
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showErrorWithCode(errorInfo.code, throwable.toString());
                        getView().endRefresh();
                    }

                    public void handleResult(WithdrawResultModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showWithdrawInfo(model.getData());
                        } else {
                            // Server-side failures are reported with the fixed code 1002 and the
                            // server's message.
                            getView().showErrorWithCode(1002, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Shows a loading message before subscribing; loading is dismissed on completion or on error.
     */
    public void loadApplyInfo(Map<String, String> params) {
        getView().showLoadingMessage("获取提现信息");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getWithdrawApplyInfo(params))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((WithdrawApplyResultInfoModel) data);
                    }

                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().dismissLoading();
                        // Passing false marks a thrown error, while a non-success result code in
                        // handleResult passes true.
                        getView().showResult(false, throwable.toString());
                    }

                    public void handleResult(WithdrawApplyResultInfoModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showApplyInfo(model.getData());
                        } else {
                            getView().showResult(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Searches branches for the given city id and keyword, with the same loading and error
     * handling as loadApplyInfo but reporting through showSearchError.
     */
    public void searchBankBranches(String cityId, String keyword) {
        getView().showLoadingMessage("正在搜索支行信息");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.searchBankBranches(cityId, keyword))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((BankBranchResultModel) data);
                    }

                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().dismissLoading();
                        getView().showSearchError(false, throwable.toString());
                    }

                    public void handleResult(BankBranchResultModel model) {
                        if (model.getResultCode() == 1) {
                            // The raw List cast is unchecked, so elements that are not
                            // BankBranchInfoModel only fail when they are read.
                            getView().showBankBranches((List) model.getData());
                        } else {
                            getView().showSearchError(true, model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Shows no loading message itself but dismisses loading on completion or error; both failure
     * kinds go to showBankBranchError, a thrown error with ErrorHandler's code and a server
     * failure with 1002.
     */
    public void loadAutoBidInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getAutoBidInfo())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object data) {
                        handleResult((AutoBidResultInfoModel) data);
                    }

                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().dismissLoading();
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showBankBranchError(errorInfo.code, throwable.toString());
                    }

                    public void handleResult(AutoBidResultInfoModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showAutoBidInfo(model.getData());
                        } else {
                            getView().showBankBranchError(1002, model.getErrmsg());
                        }
                    }
                }));
    }
}
