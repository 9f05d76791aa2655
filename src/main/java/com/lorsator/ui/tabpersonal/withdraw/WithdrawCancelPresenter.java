package com.lorsator.ui.tabpersonal.withdraw;

import c.l;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

/**
 * 描述: 提现记录取消Presenter
 **/
public class WithdrawCancelPresenter  extends BasePresenter<WithdrawCommonView> {
    /**
     * Calls showToast("取消中") before the request. Code 1 calls hideLoading; other codes report
     * success true with the server message; errors report false with the exception text.
     */
    public void cancelWithdraw(String id) {
        getView().showToast("取消中");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.cancelWithdraw(id)).b(new l() {
            @Override
            public void j_() {
                getView().showLoading();
            }

            @Override
            public void a(Throwable e) {
                getView().showLoading();
                getView().showResult(false, e.toString());
            }

            @Override
            public void a_(Object obj) {
                handleResult((HttpResultModel)obj);
            }

            public void handleResult(HttpResultModel result){
                if (result.getResultCode() == 1) {
                    getView().hideLoading();
                } else {
                    getView().showResult(true, result.getErrmsg());
                }
            }
        }));
    }
}
