/*
 * Backs a bid screen that takes over a transfer: it loads the item's detail, fetches a captcha
 * image and submits the take request. Each request comes from ApiService, is wrapped by
 * RxUtils.applyReloginAndSchedulers and is registered with addSubscription. In onNext each
 * subscriber casts the Object to its model type and routes it to UndertakeTransferView. Only
 * submitTake shows and hides a loading state, and onCompleted is empty in all three subscribers.
 */
package com.lorsator.ui.tablicai.transferList;

import okhttp3.ResponseBody;

import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UndertakeDetailResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

/**
 * Sends the detail, captcha and submit requests, reporting through UndertakeTransferView. A result
 * code of 1 means success.
 */
public class UndertakeBidPresenter extends BasePresenter<UndertakeTransferView> {
    /**
     * Transport errors report ErrorHandler's code with the throwable's text; a result code other
     * than 1 reports the fixed code 1002 with the server's errmsg.
     */
    public void loadDetail(String id) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getUndertakeDetail(id))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(throwable);
                        getView().showStatus(errorInfo.code, throwable.toString());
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
                            getView().showUndertakeDetail(undertakeDetailResultModel.getData());
                        } else {
                            String errmsg = undertakeDetailResultModel.getErrmsg();
                            getView().showStatus(1002, errmsg);
                        }
                    }
                }));
    }

    public void loadCaptcha() {
        // Sends the arguments "bid" and a color string to getCaptcha and passes the raw
        // ResponseBody straight to showCaptcha.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getCaptcha("bid", "#ff6e00"))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed captcha request shows the image error toast.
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

    public void submitTake(Map<String, String> params) {
        // The loading state is shown before the request and hidden on error or when the result
        // arrives, not in onCompleted.
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().takeTransfer(params))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoading();
                        // false marks the text as the throwable's description rather than a server
                        // message; the server branches below pass true.
                        getView().showResult(false, throwable.toString());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleSubmitResult((HttpResultModel) o);
                    }

                    public void handleSubmitResult(HttpResultModel httpResultModel) {
                        getView().hideLoading();
                        // Code 1 hands the taker id and message to showTransferResult, code 2
                        // shows msg as an operation result, and any other code shows the server's
                        // errmsg.
                        if (httpResultModel.getResultCode() == 1) {
                            getView().showTransferResult(httpResultModel.getTakerid(), httpResultModel.getMsg());
                        } else if (httpResultModel.getResultCode() == 2) {
                            String msg = httpResultModel.getMsg();
                            getView().showOperationResult(true, msg);
                        } else {
                            String errmsg = httpResultModel.getErrmsg();
                            getView().showResult(true, errmsg);
                        }
                    }
                }));
    }
}
