/*
 * Loads one transfer's detail by id and submits transfer parameters, sending each outcome to a
 * CreditorTransferDetailView. Both calls go through RxUtils.applyReloginAndSchedulers with the
 * subscription registered by addSubscription, and both treat a result code of 1 as success.
 * Server-reported failures and thrown errors reach the view by separate paths, told apart by a
 * code or by a fromServer flag.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.CreditorTransferDetailResultModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.Map;

public class CreditorTransferDetailPresenter extends BasePresenter<CreditorTransferDetailView> {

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
                // ErrorHandler supplies only the code here; the message shown is the throwable's
                // own text.
                ErrorHandler.ErrorInfo errorInfo = ErrorHandler.handle(e);
                getView().showError(errorInfo.code, e.toString());
            }

            public void handleData(CreditorTransferDetailResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().showDetail(resultModel.getData());
                } else {
                    // Server-side failures report the fixed code 1002 together with the server's
                    // errmsg.
                    getView().showError(1002, resultModel.getErrmsg());
                }
            }
        }));
    }

    /**
     * The params map goes to ApiService.submitTransfer as given. The loading shown here is hidden
     * again in both handleSubmitResult and onError.
     */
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
                    getView().showSubmitSuccess(result.getMsg());
                } else {
                    String errmsg = result.getErrmsg();
                    getView().showSubmitResult(true, errmsg);
                }
            }
        }));
    }
}
