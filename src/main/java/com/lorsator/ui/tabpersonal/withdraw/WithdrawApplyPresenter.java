package com.lorsator.ui.tabpersonal.withdraw;

import rx.Subscriber;

import com.lorsator.ui.base.BasePresenter;
import com.lorsator.model.HttpResultModel;
import com.lorsator.util.RxUtils;

import java.util.Map;

/**
 * 描述: 申请提现Presenter
 **/
public class WithdrawApplyPresenter  extends BasePresenter<WithdrawApplyView> {
    /**
     * showLoading runs before the request. Both the error and result paths call
     * dismissLoading before reporting anything.
     */
    public void sendSmsCode(Map<String, String> map){
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.sendSmsCode(map)).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            // Reports fromServer false with the exception text.
            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showCodeSendError(false, e.toString());
            }

            @Override
            public void onNext(Object obj) {
                handleResult((HttpResultModel)obj);
            }

            public void handleResult(HttpResultModel errInfo){
                getView().dismissLoading();
                // Code 1 hands the server message to showCodeSent. Any other code calls
                // showCodeSendError with fromServer true and the server's error message.
                if (errInfo.getResultCode() == 1) {
                    getView().showCodeSent(errInfo.getMsg());
                } else {
                    String msg = errInfo.getErrmsg();
                    getView().showCodeSendError(true, msg);
                }
            }
        }));
    }

    /**
     * Same sequence as sendSmsCode. Code 1 calls onConfirmSuccess, and every other outcome goes
     * to showConfirmResult.
     */
    public void confirmWithdraw(Map<String, String> postParams) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.withdrawConfirm(postParams)).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showConfirmResult(false, e.toString());
            }

            @Override
            public void onNext(Object obj) {
                handleResult((HttpResultModel)obj);
            }

            public void handleResult(HttpResultModel errInfo){
                getView().dismissLoading();
                if (errInfo.getResultCode() == 1) {
                    getView().onConfirmSuccess();
                } else {
                    String msg = errInfo.getErrmsg();
                    getView().showConfirmResult(true, msg);
                }
            }
        }));
    }
}
