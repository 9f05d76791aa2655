/*
 * Sends three smart-bid requests for ConfirmSmartBidView and routes each response to a view
 * callback. Each method subscribes once through RxUtils.applyReloginAndSchedulers, registers the
 * subscription with addSubscription, and casts the raw onNext value to its result model. A result
 * code of 1 counts as success. Otherwise confirm shows nothing, join shows the server message and
 * the coupon load shows error 1002. The methods share no state, so they can be called in any
 * order, but every callback calls getView() directly when the response arrives.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.ConfirmSmartBidResultModel;
import com.lorsator.model.CouponListResultModel;
import com.lorsator.model.JoinSuccessResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms, joins and loads coupons for a smart bid. Each request except a failed coupon load ends
 * by ending the refresh and the loading dialog (endLoading).
 */
public class ConfirmSmartBidPresenter extends BasePresenter<ConfirmSmartBidView> {

    /**
     * Issues the confirm request without calling showLoading first. endLoading runs on completion
     * or failure, and only a result code of 1 reaches showConfirmDetail.
     */
    public void confirmSmartBid(HashMap<String, String> params) {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.confirmSmartBid(params))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onConfirmResult((ConfirmSmartBidResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        // In RxJava, onCompleted and onError are exclusive terminal events, so
                        // endLoading runs once per request on either path.
                        getView().endLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().endLoading();

                    }

                    public void onConfirmResult(ConfirmSmartBidResultModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showConfirmDetail(model.getData());
                        }
                    }
                }));
    }

    public void joinSmartBid(HashMap<String, String> params) {
        // Loading shows before the join request, and both completion and failure end the refresh
        // and the loading dialog.
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.joinSmartBid(params))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw, so onNext receives Object; this cast sets the
                        // response type the join request is expected to produce.
                        onJoinResult((JoinSuccessResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().endLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().endLoading();
                    }

                    public void onJoinResult(JoinSuccessResultModel model) {
                        // A code other than 1 shows the server's message. A request failure only
                        // ends the refresh and the loading dialog.
                        if (model.getResultCode() == 1) {
                            getView().showJoinSuccess(model.getData());
                        } else {
                            getView().showMessage(model.getErrmsg());
                        }
                    }
                }));
    }

    /**
     * Fetches coupons through the ApiService singleton rather than dataManager, passing the query
     * map straight to getCouponList.
     */
    public void loadCoupons(Map<String, String> queryParams) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCouponList(queryParams))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onCouponResult((CouponListResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().endLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request or parse failures get their code from ErrorHandler, while the
                        // shown text is the exception's toString().
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                        getView().showError(errorInfo.code, e.toString());
                    }

                    public void onCouponResult(CouponListResultModel model) {
                        if (model.getResultCode() == 1) {
                            // An empty coupon list shows the no-coupon text instead of an empty
                            // list.
                            if (model.getData().isEmpty()) {
                                getView().showNoCoupons();
                            } else {
                                getView().showCoupons(model.getData());
                            }
                        } else {
                            String errMessage = model.getErrmsg();
                            // Server-reported failures use the fixed code 1002 and the server's
                            // errmsg instead of an ErrorHandler code.
                            getView().showError(1002, errMessage);
                        }
                    }
                }));
    }
}
