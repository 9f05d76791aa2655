/*
 * Backs the transfer detail screen. It requests the detail and its is_allow_throw flag, a captcha
 * image, the take submission, the take's check status and auto-bid info, each as an RxJava
 * subscription passed through RxUtils.applyReloginAndSchedulers and registered with
 * addSubscription. Every subscriber casts the Object from onNext to its model and treats
 * getResultCode() == 1 as success, reporting other codes with the server's errmsg. submitTake and
 * loadTakeStatus show loading before the request and hide it when a result or error arrives;
 * loadAutoBidInfo hides it on error and on completion.
 */
package com.lorsator.ui.tablicai.transferList;

import okhttp3.ResponseBody;

import com.lorsator.model.AutoBidResultInfoModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.TransTakeStatusResultModel;
import com.lorsator.model.UndertakeDetailResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class UndertakeDetailPresenter extends BasePresenter<UndertakeDetailView> {

    /**
     * Transport errors go to showError with ErrorHandler's code and the throwable's text; a
     * non-success result uses code 1002 and the server's errmsg.
     */
    public void loadDetail(String id) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUndertakeDetail(id))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showError(errorInfo.code, throwable.toString());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleDetail((UndertakeDetailResultModel) o);
                    }

                    public void handleDetail(UndertakeDetailResultModel undertakeDetailResultModel) {
                        if (undertakeDetailResultModel.getResultCode() == 1) {
                            getView().showDetail(undertakeDetailResultModel.getData());
                        } else {
                            String errmsg = undertakeDetailResultModel.getErrmsg();
                            getView().showError(1002, errmsg);
                        }
                    }
                }));
    }

    /**
     * Sends the same detail request as loadDetail but forwards only the is_allow_throw string, so
     * a caller that uses both methods makes two requests.
     */
    public void loadAllowThrow(String id) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUndertakeDetail(id))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showError(errorInfo.code, throwable.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleAllowThrow((UndertakeDetailResultModel) o);
                    }

                    public void handleAllowThrow(UndertakeDetailResultModel undertakeDetailResultModel) {
                        if (undertakeDetailResultModel.getResultCode() == 1) {
                            // getData() is read only on success, so a failed response goes to
                            // showError without touching its data.
                            getView().showAllowThrow(undertakeDetailResultModel.getData().getIs_allow_throw());
                        } else {
                            String errmsg = undertakeDetailResultModel.getErrmsg();
                            getView().showError(1002, errmsg);
                        }
                    }
                }));
    }

    /**
     * A failed captcha request calls showCaptchaError without any message or code.
     */
    public void loadCaptcha() {
        // The arguments "bid" and a color string go to getCaptcha, and the ResponseBody is passed
        // to showCaptcha unchanged.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCaptcha("bid", "#ff6e00"))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().showCaptchaError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleCaptcha((ResponseBody) o);
                    }

                    public void handleCaptcha(ResponseBody captcha) {
                        getView().showCaptcha(captcha);
                    }
                }));
    }

    /**
     * The loading state brackets the request: it is shown here and hidden in both onError and
     * handleSubmitResult.
     */
    public void submitTake(Map<String, String> params){
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().takeTransfer(params))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        // false tells showSubmitError that the text is the throwable's
                        // description; the server error branch below passes true.
                        getView().showSubmitError(false, throwable.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((HttpResultModel) o);
                    }
                    public void handleSubmitResult(HttpResultModel httpResultModel) {
                        // hideLoading runs before the branch so every result code clears the
                        // loading state.
                        getView().hideLoading();
                        // Code 1 passes takerid, msg and url to showSubmitSuccess, code 2 shows
                        // msg through showSubmitWarning, and any other code shows errmsg through
                        // showSubmitError.
                        if (httpResultModel.getResultCode() == 1) {
                            getView().showSubmitSuccess(httpResultModel.getTakerid(),
                                    httpResultModel.getMsg(), httpResultModel.getUrl());
                        } else if (httpResultModel.getResultCode() == 2) {
                            String msg = httpResultModel.getMsg();
                            getView().showSubmitWarning(true, msg);
                        } else {
                            String errmsg = httpResultModel.getErrmsg();
                            getView().showSubmitError(true, errmsg);
                        }
                    }
                }));
    }

    /**
     * Looks up the check status of a take by takerId and, on result code 1, passes checkstatus and
     * checkmsg to showTakeStatus.
     */
    public void loadTakeStatus(String takerId) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getTakeStatus(takerId))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        // As with submit errors, false marks the throwable's text and true a
                        // server errmsg.
                        getView().showTakeStatusError(false, throwable.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleTakeStatus((TransTakeStatusResultModel) o);
                    }

                    public void handleTakeStatus(TransTakeStatusResultModel transTakeStatusResultModel) {
                        getView().hideLoading();
                        if (transTakeStatusResultModel.getResultCode() == 1) {
                            // checkstatus and checkmsg are forwarded as received; this presenter
                            // does not interpret them.
                            getView().showTakeStatus(transTakeStatusResultModel.getData().getCheckstatus(), transTakeStatusResultModel.getData().getCheckmsg());
                        } else {
                            String errmsg = transTakeStatusResultModel.getErrmsg();
                            getView().showTakeStatusError(true, errmsg);
                        }
                    }
                }));
    }

    public void loadAutoBidInfo(){
        // This request comes from dataManager rather than ApiService.getInstance().
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getAutoBidInfo())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Loading is hidden on error as well as in onCompleted, so either ending
                        // clears it.
                        getView().hideLoading();
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showAutoBidError(errorInfo.code, throwable.toString());
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleAutoBidInfo((AutoBidResultInfoModel) o);
                    }

                    public void handleAutoBidInfo(AutoBidResultInfoModel autoBidResultInfoModel) {
                       // Success hands the data to showAutoBidInfo; other codes go to
                       // showAutoBidError with the fixed code 1002.
                       if (autoBidResultInfoModel.getResultCode() == 1) {
                           getView().showAutoBidInfo(autoBidResultInfoModel.getData());
                       }else {
                           getView().showAutoBidError(1002, autoBidResultInfoModel.getErrmsg());
                       }
                    }
                }));
    }
}
