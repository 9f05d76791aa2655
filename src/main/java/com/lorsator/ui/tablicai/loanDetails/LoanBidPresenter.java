/*
 * Drives the bid form. It loads the loan's bid info, the loan detail, the current user's info and
 * a captcha image, submits the bid form and checks a bid's status; each request goes through
 * ApiService, is wrapped by RxUtils.applyReloginAndSchedulers and is registered with
 * addSubscription. The methods keep no state between calls and report only to the LoanBidView.
 * loadLoanBidInfo, submitBid and checkBidStatus show the loading view first and hide it on both
 * the result and the error path. loadLoanDetail hides it only on completion, and loadUserInfo and
 * loadCaptcha never touch it.
 */
package com.lorsator.ui.tablicai.loanDetails;

import okhttp3.ResponseBody;

import com.lorsator.model.BidResultModel;
import com.lorsator.model.BidStatusResultModel;
import com.lorsator.model.LoanBidInfoResultModel;
import com.lorsator.model.LoanDetailResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

/**
 * 提交立即投标
 */

public class LoanBidPresenter extends BasePresenter<LoanBidView> {

    //获取标的投标信息接口
    public void loadLoanBidInfo(String id) {
        // Loading is shown before subscribing and hidden in both handleResult and onError, so it
        // is cleared whichever way the request ends.
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getLoanBidInfo(id))
                        .subscribe(new rx.Subscriber(){
                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                // ErrorHandler maps the exception to an ErrorInfo, and only its
                                // code is passed on; the text shown is the raw exception string.
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                getView().showError(errorInfo.code, e.toString());
                            }
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onNext(Object o) {
                                // The cast assumes getLoanBidInfo emits LoanBidInfoResultModel,
                                // because the raw Subscriber gives no compile-time type check.
                                handleResult((LoanBidInfoResultModel) o);
                            }
                            public void handleResult(LoanBidInfoResultModel model) {
                                getView().hideLoading();
                                // Result code 1 means success; any other code reports the server's
                                // errmsg under the fixed code 1002.
                                if (model.getResultCode() == 1) {
                                    getView().showLoanBidInfo(model.getData());
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    getView().showError(1002, errorMsg);
                                }
                            }
                        })
        );

    }

    /**
     * 标的详情接口,loanid
     * */

    public void loadLoanDetail(String loanid){
        // hideLoading runs only in onCompleted, which RxJava 1 does not call after onError, so on
        // failure only showError reaches the view; this method never calls showLoading itself.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getLoanDetail(loanid))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                                getView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                getView().showError(errorInfo.code, e.toString());
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((LoanDetailResultModel) o);
                            }
                            public void handleResult(LoanDetailResultModel model) {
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

    //  获取用户信息
    public void loadUserInfo() {
        // Takes no arguments and shows no loading indicator. Success goes to showUserInfo, and
        // failures go to showError as in the other loads.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUserInfo())
                        .subscribe(new rx.Subscriber(){

                            @Override
                            public void onError(Throwable e) {
                                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                                getView().showError(errorInfo.code, e.toString());
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((UserInfoResultModel) o);
                            }

                            public void handleResult(UserInfoResultModel model) {
                                if (model.getResultCode() == 1) {
                                    getView().showUserInfo(model.getData());
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    getView().showError(1002, errorMsg);
                                }
                            }
                        })
        );


    }

    // Loads the captcha image of the bid form.
    public void loadCaptcha() {
        // Both arguments are fixed, so every call requests the same kind of image.
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCaptcha("bid", "#ff6e00"))
                        .subscribe(new rx.Subscriber(){

                            // Any failure only triggers showImageError; the error code and text
                            // are dropped.
                            @Override
                            public void onError(Throwable e) {
                                getView().showImageError();
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Object o) {
                                // The captcha arrives as a raw okhttp ResponseBody and is passed
                                // on unread, so reading and closing the body is left to
                                // showCaptcha.
                                handleResult((ResponseBody) o);
                            }

                            public void handleResult(ResponseBody captcha) {
                                getView().showCaptcha(captcha);
                            }
                        })
        );


    }

    //立即投标,提交投标表单
    public void submitBid(Map<String, String> bidData) {
        // Loading is shown here and hidden in handleResult or onError, whichever runs.
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().bid(bidData))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                // fromServer false is paired with the exception string; in
                                // handleResult, true is paired with the server's errmsg.
                                getView().showBidOutcome(false, e.toString());
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResult((BidResultModel) o);
                            }

                            public void handleResult(BidResultModel model) {
                                getView().hideLoading();
                                // The check is inverted compared with the other methods: only
                                // result code 0 is treated as failure and shows errmsg, and every
                                // other code, 1 included, passes the whole model to showBidResult.
                                if (model.getResultCode() == 0) {
                                    String message = model.getErrmsg();
                                    getView().showBidOutcome(true, message);
                                } else {
                                    // The whole model, not getData(), is passed, so the view
                                    // receives the result code along with the payload.
                                    getView().showBidResult(model);
                                }
                            }


                        })
        );
    }

    //检查投标状态
    public void checkBidStatus(String bid) {
        // Loading follows the same pattern as in submitBid: it is shown here and hidden on both
        // the result and the error path.
        getView().showLoading();
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().checkBidStatus(bid))
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onError(Throwable e) {
                                getView().hideLoading();
                                // Errors go to showBidOutcome, not showBidStatusMessage, so a
                                // failed status check is reported through the same callback as a
                                // failed submission.
                                getView().showBidOutcome(false, e.toString());
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(Object o) {

                                handleResult((BidStatusResultModel) o);
                            }



                            public void handleResult(BidStatusResultModel model) {
                                getView().hideLoading();
                                if (model.getResultCode() == 1) {
                                    // On success, checkstatus becomes the notice title and
                                    // checkmsg its message, following showNotice's parameter
                                    // order.
                                    getView().showNotice(model.getData().getCheckstatus(), model.getData().getCheckmsg());
                                } else {
                                    final String errorMsg = model.getErrmsg();
                                    // A server failure here uses showBidStatusMessage with
                                    // fromServer true rather than showError.
                                    getView().showBidStatusMessage(true, errorMsg);
                                }
                            }

                        })
        );
    }



}
