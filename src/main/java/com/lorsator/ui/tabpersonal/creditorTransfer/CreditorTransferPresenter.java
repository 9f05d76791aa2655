/*
 * Drives a transfer screen through a CreditorTransferView: it loads a transfer's detail, submits
 * transfer parameters and checks a transfer's post status. Each request goes through
 * RxUtils.applyReloginAndSchedulers and is registered with addSubscription, and a result code of 1
 * is the only success case. The submit and status calls pair showLoading with hideLoading on both
 * outcomes. Detail loading reports errors through showError, with either an ErrorHandler code or
 * 1002.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.CreditorTransferDetailResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.TransPostStatusResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class CreditorTransferPresenter extends BasePresenter<CreditorTransferView> {

    public void loadDetail(String transId) {
        getView().showProgress();

        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getTransferDetail(transId)).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleData((CreditorTransferDetailResultModel) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                // Only the code comes from ErrorHandler; the message is the throwable's text.
                getView().showError(errorInfo.code, e.toString());
            }

            public void handleData(CreditorTransferDetailResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().showDetail(resultModel.getData());
                } else {
                    // Server-side failures use the fixed code 1002 with the server's errmsg.
                    getView().showError(1002, resultModel.getErrmsg());
                }
            }
        }));
    }

    public void submitTransfer(Map<String, String> params) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().submitTransfer(params)).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleSubmitResult((HttpResultModel) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                getView().showSubmitResult(false, e.toString());
            }

            public void handleSubmitResult(HttpResultModel result) {
                getView().hideLoading();
                if (result.getResultCode() == 1) {
                    // Unlike the detail presenter's submit, success here also forwards the url
                    // carried by the result.
                    getView().showSubmitSuccess(result.getMsg(), result.getUrl());
                } else {
                    String errmsg = result.getErrmsg();
                    getView().showSubmitResult(true, errmsg);
                }
            }
        }));
    }

    /**
     * Takes the same kind of transId as loadDetail. It reports through showStatus on success or
     * through showStatusResult on failure.
     */
    public void checkPostStatus(String transId) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getPostStatus(transId)).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleStatusResult((TransPostStatusResultModel) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                getView().showStatusResult(false, e.toString());
            }

            public void handleStatusResult(TransPostStatusResultModel result) {
                getView().hideLoading();
                if (result.getResultCode() == 1) {
                    // On success, both the check status and its message are read from the result's
                    // data object and passed on unchanged.
                    getView().showStatus(result.getData().getCheckstatus(), result.getData().getCheckmsg());
                } else {
                    String errmsg = result.getErrmsg();
                    getView().showStatusResult(true, errmsg);
                }
            }
        }));
    }
}
