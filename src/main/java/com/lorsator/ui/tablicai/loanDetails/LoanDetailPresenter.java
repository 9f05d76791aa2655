/*
 * Serves the loan detail screen with three independent requests through ApiService, each wrapped
 * by RxUtils.applyReloginAndSchedulers and registered via addSubscription: the full loan detail,
 * the loan's bid info, and an allow-throw check that reuses the detail endpoint. Results go to
 * LoanDetailView. Server failures of the two detail calls use showError with code 1002, while the
 * bid info call uses showMessage with a fromServer flag. Only loadBidInfo shows the loading view,
 * but all three hide it.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.LoanBidInfoResultModel;
import com.lorsator.model.LoanDetailResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

/**
 * 标的详情
 */

public class LoanDetailPresenter extends BasePresenter<LoanDetailView> {

    /**
     * Loads the full loan detail and hands it to showLoanDetail; checkAllowThrow uses the same
     * endpoint for the is_allow_throw value alone.
     */
    public void loadLoanDetail(String  loanid) {
        // This method never calls showLoading, so the hideLoading calls below clear whatever a
        // caller showed beforehand.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getLoanDetail(loanid))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                                // hideLoading appears in both onCompleted and onError, and in
                                // RxJava 1 only one of them ends the stream, so the view is hidden
                                // once either way.
                                getView().hideLoading();
                            }
                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                // The code comes from ErrorHandler.handle, and the text comes from
                                // the exception's toString.
                                getView().showError(errorInfo.code, e.toString());

                            }
                            @Override
                            public void onNext(Object o) {
                                handleResult((LoanDetailResultModel) o);
                            }
                            public void handleResult(LoanDetailResultModel model) {
                                // Result code 1 is success; any other code sends errmsg with the
                                // fixed code 1002.
                                if (model.getResultCode() == 1) {
                                    getView().showLoanDetail(model.getData());
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    getView().showError(1002, errorMsg);
                                }
                            }
                        })
        );
    }
    //获取标的投标信息
    public void loadBidInfo(String loanid) {
        // Loading is shown before the request. Unlike the detail calls, it is hidden in
        // handleResult and onError rather than in onCompleted.
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getLoanBidInfo(loanid))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {}

                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                // Errors here go to showMessage with fromServer false instead of
                                // showError, so no ErrorHandler code reaches the view.
                                getView().showMessage(false, e.toString());
                            }

                            @Override
                            public void onNext(Object o) {handleResult((LoanBidInfoResultModel) o); }

                            public void handleResult(LoanBidInfoResultModel model) {
                                getView().hideLoading();
                                if (model.getResultCode() == 1) {
                                    getView().showLoanBidInfo(model.getData());
                                } else {
                                    final String message = model.getErrmsg();
                                    // fromServer true carries the server's errmsg for any result
                                    // code other than 1.
                                    getView().showMessage(true,message);
                                }
                            }

                        })
        );
    }
    /**
     * 获取标的详情，检查是否允许 is_allow_throw
     * */
    public void checkAllowThrow(String  loanid) {
        // Same request as loadLoanDetail; on success only is_allow_throw is passed on, still as a
        // String.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getLoanDetail(loanid))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                                // As in loadLoanDetail, loading is hidden on completion or error
                                // even though this method never shows it.
                                getView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                getView().showError(errorInfo.code, e.toString());

                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((LoanDetailResultModel) o);
                            }

                            public void handleResult(LoanDetailResultModel model) {
                                if (model.getResultCode() == 1) {
                                    getView().showAllowThrow(model.getData().getIs_allow_throw());
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    // A failed check reports exactly like loadLoanDetail, so the
                                    // view cannot tell from showError which of the two requests
                                    // failed.
                                    getView().showError(1002, errorMsg);
                                }
                            }
                        })
        );
    }
}
