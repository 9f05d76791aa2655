/*
 * Fetches the coupon list for a caller-supplied options map and routes the outcome to a
 * CouponListView. Both public methods issue the same getCouponList request through
 * RxUtils.applyReloginAndSchedulers and register it with addSubscription, so the options map alone
 * decides what is returned. Each result goes to showCoupons, showEmptyView or showError with code
 * 1002. A thrown error is mapped by ErrorHandler.handle, and its code is passed with the exception
 * text.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.CouponListResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class CouponListPresenter extends BasePresenter<CouponListView> {

    /**
     * Nothing is shown before the request is made; completion ends the pull-to-refresh.
     */
    public void loadCouponList(Map<String, String> options) {
        // Each call adds a new subscription without cancelling an earlier one, so overlapping
        // calls each deliver their own results to the view.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCouponList(options))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                                // In RxJava 1, onCompleted is not called after onError, so
                                // endRefresh is not reached on a failed request.
                                getView().endRefresh();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // ErrorHandler supplies only the code; the text shown is the raw
                                // exception toString, not anything taken from errorInfo.
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                getView().showError(errorInfo.code, e.toString());


                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((CouponListResultModel) o);
                            }

                            public void handleResult(CouponListResultModel model) {
                                if (model.getResultCode() == 1) {
                                    // An empty list shows the empty view, so showCoupons is never
                                    // called with an empty list.
                                    if (model.getData().isEmpty()) {
                                        getView().showEmptyView();
                                    } else {
                                        getView().showCoupons(model.getData());
                                    }
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    // Server-side failures always report the fixed code 1002 with
                                    // the server's errmsg, while thrown errors report whatever
                                    // code ErrorHandler.handle assigns.
                                    getView().showError(1002, errorMsg);
                                }
                            }
                        })
        );
    }

    /**
     * Same request and handling as loadCouponList.
     */
    public void loadCouponListByFilter(Map<String, String> options) {
        // A separate Subscriber with the same behaviour, so a change to the handling here must be
        // copied into loadCouponList to keep the two alike.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCouponList(options))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                                getView().endRefresh();
                            }
                            @Override
                            public void onError(Throwable e) {
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                // As above, the shown text is the exception's toString, and
                                // ErrorHandler contributes only the code.
                                getView().showError(errorInfo.code, e.toString());

                            }
                            @Override
                            public void onNext(Object o) {
                                handleResult((CouponListResultModel) o);
                            }
                            public void handleResult(CouponListResultModel model) {
                                if (model.getResultCode() == 1) {
                                    // As in loadCouponList, an empty list shows the empty view and
                                    // is not passed to showCoupons.
                                    if (model.getData().isEmpty()) {
                                        getView().showEmptyView();
                                    } else {
                                        getView().showCoupons(model.getData());
                                    }
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    getView().showError(1002, errorMsg);
                                }
                            }
                        })
        );
    }
}
