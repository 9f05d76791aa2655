/*
 * Drives the deposit recharge screen through three requests to dataManager: loading recharge info,
 * submitting the recharge, and submitting its auth-pay step. Each request is wrapped by
 * RxUtils.applyReloginAndSchedulers and registered with addSubscription. Every subscriber unpacks
 * a result model whose result code 1 means success and passes the data to a view method. Other
 * codes send the server's errmsg to an error method with fromServer true, while thrown errors send
 * e.toString() instead. The two submit calls show a loading message first and dismiss it from both
 * onCompleted and onError, since RxJava 1 ends a stream with only one of those.
 */
package com.lorsator.ui.tabpersonal.recharge;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.DepRechargeAuthPayResultModel;
import com.lorsator.model.RechargeInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

/**
 * 充值接口
 */

public class DepRechargePresenter extends BasePresenter<DepRechargeView> {

    public void loadRechargeInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getRechargeInfo()).subscribe(new Subscriber<RechargeInfoResultModel>() {
            @Override
            public void onNext(RechargeInfoResultModel rechargeInfoResultModel) {
                handleRechargeInfo(rechargeInfoResultModel);
            }

            @Override
            public void onCompleted() {
                // Refresh ends here on success and also on a server-side failure, because
                // handleRechargeInfo reports that failure through onNext, which is followed by
                // onCompleted.
                getView().endRefresh();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                // The code comes from ErrorHandler while the message is the raw exception text;
                // the server-failure path below uses the fixed code 1002 instead.
                getView().showError(errorInfo.code, e.toString());
                getView().endRefresh();
            }

            void handleRechargeInfo(RechargeInfoResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().showRechargeInfo(resultModel.getData());
                } else {
                    getView().showError(1002, resultModel.getErrmsg());
                }
            }
        }));
    }

    public void submitDepRecharge(HashMap<String, String> rechargeParams) {
        getView().showLoadingMessage("加载中");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.depRecharge(rechargeParams)).subscribe(new Subscriber<DepRechargeAuthPayResultModel>() {
            @Override
            public void onNext(DepRechargeAuthPayResultModel model) {
                handleAuthPayResult(model);
            }

            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().showAuthPayResult(false, e.toString());
                getView().dismissLoading();
            }

            void handleAuthPayResult(DepRechargeAuthPayResultModel resultModel) {
                // Result code 1 passes the returned auth-pay model to the view; any other code,
                // for example 0, reports the server's errmsg with fromServer true.
                if (resultModel.getResultCode() == 1) {
                    getView().showDepRechargeAuthPay(resultModel.getData());
                } else {
                    getView().showAuthPayResult(true, resultModel.getErrmsg());
                }
            }
        }));
    }

    public void submitRechargeAuthPay(HashMap<String, String> authPayParams) {
        getView().showLoadingMessage("加载中");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.rechargeAuthPay(authPayParams)).subscribe(new Subscriber<DepRechargeAuthPayResultModel>() {
            @Override
            public void onNext(DepRechargeAuthPayResultModel model) {
                handleRechargeAuthResult(model);
            }

            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().showAuthPayResult(false, e.toString());
                getView().dismissLoading();
            }

            void handleRechargeAuthResult(DepRechargeAuthPayResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().showRechargeAuthResult(resultModel.getData());
                } else {
                    getView().showRechargeResult(true, resultModel.getErrmsg());
                }
            }
        }));
    }

}
