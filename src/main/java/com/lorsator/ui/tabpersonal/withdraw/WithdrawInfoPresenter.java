package com.lorsator.ui.tabpersonal.withdraw;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.WithdrawApplyResultInfoModel;
import com.lorsator.model.WithdrawResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

/**
 * 描述: 查询提现详情Presenter
 **/
public class WithdrawInfoPresenter  extends BasePresenter<WithdrawInfoView> {
    public void fetchWithdrawInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getWithdrawInfo()).subscribe(new Subscriber() {
            // endRefresh runs here and also in the error override below.
            @Override
            public void onCompleted() {
                getView().endRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // The error code comes from ErrorHandler. A reply with a code other than 1 reports
                // the fixed code 1002 instead.
                ErrorHandler.ErrorInfo errInfo = ErrorHandler.handle(e);
                getView().showError(errInfo.code, e.toString());
                getView().endRefresh();
            }

            @Override
            public void onNext(Object obj) {
                handleResult((WithdrawResultModel)obj);
            }

            public void handleResult(WithdrawResultModel result){
                if (result.getResultCode() == 1) {
                    getView().showWithdrawInfo(result.getData());
                } else {
                    getView().showError(1002, result.getErrmsg());
                }
            }
        }));
    }

    /**
     * Shows "获取提现信息" through showLoadingMessage before the request. This subscription is passed to
     * addSubscription.
     */
    public void fetchApplyInfo(String money, String bankid) {
        getView().showLoadingMessage("获取提现信息");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getApplyResultInfo(money, bankid)).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Calls dismissLoading like the override above, then reports fromServer false with
                // the exception text.
                getView().dismissLoading();
                getView().showResult(false, e.toString());
            }

            @Override
            public void onNext(Object obj) {
                handleResult((WithdrawApplyResultInfoModel)obj);
            }

            public void handleResult(WithdrawApplyResultInfoModel result){
                // Code 1 passes the data to showApplyInfo. Other codes call showResult with
                // fromServer true and the server's message.
                if (result.getResultCode() == 1) {
                    getView().showApplyInfo(result.getData());
                } else {
                    getView().showResult(true, result.getErrmsg());
                }
            }
        }));
    }
}
