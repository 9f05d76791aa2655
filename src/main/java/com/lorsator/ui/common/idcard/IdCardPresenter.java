/*
 * Sends a real-name certification request and reports its outcome to an IdCardView. submitIdCard
 * shows a loading dialog and subscribes to the data-manager request. Each reply calls
 * onSubmitSuccess or showSubmitResult with true, and a failed request calls showSubmitResult with
 * false.
 */
package com.lorsator.ui.common.idcard;

import rx.Subscriber;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class IdCardPresenter extends BasePresenter<IdCardView> {


    public void submitIdCard(String name, String idCard) {
        // This loading dialog is closed in onCompleted and in onError, never in handleSubmitResult.
        getView().showLoading("提交实名认证信息中");

        addSubscription(RxUtils.applySchedulers(dataManager.certifyIdCard(1, name, idCard))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {

                        // The raw item is cast, so the request must emit an HttpResultModel.
                        handleSubmitResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the failure toast is shown.
                        getView().dismissLoading();
                        getView().showSubmitResult(false, e.toString());
                    }

                    public void handleSubmitResult(HttpResultModel model) {
                        // Only resultCode 1 is success; other codes reach the view with fromServer
                        // true and the server's errmsg.
                        if (model.getResultCode() == 1) {
                            getView().onSubmitSuccess();
                        } else {
                            getView().showSubmitResult(true, model.getErrmsg());
                        }
                    }
                }));
    }
}
