/*
 * Cancels a withdrawal record by id through the data manager and reports the outcome to a
 * WithdrawCommonView. The request is wrapped by RxUtils.applyReloginAndSchedulers, and its
 * subscription is registered through addSubscription.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import rx.Subscriber;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

/**
 * 描述: 提现记录取消Presenter
 **/
public class WithdrawCancelPresenter  extends BasePresenter<WithdrawCommonView> {
    /**
     * Calls showLoadingMessage("取消中") before the request. Code 1 calls showCancelSuccess; other
     * codes report fromServer true with the server message; errors report false with the exception
     * text.
     */
    public void cancelWithdraw(String id) {
        getView().showLoadingMessage("取消中");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.cancelWithdraw(id)).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                // On a normal run the loading dialog closes here, after handleResult has already
                // reported, so the toast or screen change comes before the dismissal.
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showResult(false, e.toString());
            }

            @Override
            public void onNext(Object obj) {
                handleResult((HttpResultModel)obj);
            }

            public void handleResult(HttpResultModel result){
                // Only code 1 counts as success; any other code, including zero or a negative one,
                // is shown as a server message.
                if (result.getResultCode() == 1) {
                    getView().showCancelSuccess();
                } else {
                    getView().showResult(true, result.getErrmsg());
                }
            }
        }));
    }
}
