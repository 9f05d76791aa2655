/*
 * Runs the older recharge flow through three dataManager requests: loading recharge info, fetching
 * auth-pay info for the chosen payment parameters, and reporting a payment response back to the
 * server. Each request is wrapped by RxUtils.applyReloginAndSchedulers and tracked with
 * addSubscription. Each subscriber treats result code 1 as success and passes the data to a view
 * method. Other codes send the server's errmsg to an error callback with fromServer true, and
 * thrown errors send e.toString() with fromServer false. Loading is dismissed from both
 * onCompleted and onError because RxJava 1 ends a stream with only one of them.
 */
package com.lorsator.ui.tabpersonal.recharge;

import rx.Subscriber;

import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.AuthPayInfoResultModel;
import com.lorsator.model.RechargeCallBackResultModel;
import com.lorsator.model.RechargeInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值接口
 */
@Deprecated
public class RechargePresenter extends BasePresenter<RechargeView> {

    public void loadRechargeInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getRechargeInfo()).subscribe(new Subscriber<RechargeInfoResultModel>() {
            @Override
            public void onNext(RechargeInfoResultModel rechargeInfoResultModel) {
                handleRechargeInfo(rechargeInfoResultModel);
            }

            @Override
            public void onCompleted() {
                getView().endRefresh();
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                // Unlike the server-failure branch, which uses the fixed code 1002, this takes the
                // code from ErrorHandler.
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

    public void submitRecharge(Map<String, String> payParams) {
        getView().showLoadingMessage("获取安全支付信息");
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getAuthPayInfo(payParams)).subscribe(new Subscriber<AuthPayInfoResultModel>() {
            @Override
            public void onNext(AuthPayInfoResultModel authPayResultModel) {
                handleAuthPayInfo(authPayResultModel);
            }

            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().onAuthPayError(false, e.toString());
            }

            void handleAuthPayInfo(AuthPayInfoResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().showAuthPayInfo(resultModel.getData());
                } else {
                    getView().onAuthPayError(true, resultModel.getErrmsg());
                }
            }
        }));
    }

    public void requestPayResult(final int rechargeType, final String respMsg,
                                      HashMap<String, String> params, boolean checkTip) {
        // checkTip only controls whether a loading message appears; dismissLoading is still called
        // on completion or error either way, for example when checkTip is false.
        if (checkTip) {
            getView().showLoadingMessage("");
        }
        // respMsg and params go to rechargeCallback; rechargeType is not sent but captured as
        // final so the success branch can hand it back.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.rechargeCallback(respMsg, params)).subscribe(new Subscriber<RechargeCallBackResultModel>() {
            @Override
            public void onNext(RechargeCallBackResultModel model) {
                handleCallbackResult(model);
            }

            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().onRechargeError(false, e.toString());
            }

            void handleCallbackResult(RechargeCallBackResultModel resultModel) {
                // Success passes the whole callback result model, not just its data, to the view.
                if (resultModel.getResultCode() == 1) {
                    getView().onRechargeCallback(rechargeType, resultModel);
                } else {
                    getView().onRechargeError(true, resultModel.getErrmsg());
                }
            }
        }));
    }


}
