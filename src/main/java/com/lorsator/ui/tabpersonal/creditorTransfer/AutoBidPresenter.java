/*
 * Sends a cancel request for one transfer id and reports the outcome to an AutoBidView. The call
 * is wrapped by RxUtils.applyReloginAndSchedulers, and its subscription is handed to
 * addSubscription. The view's loading state is shown before the request and hidden again on both
 * the result path and the error path.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class AutoBidPresenter extends BasePresenter<AutoBidView> {


    /**
     * Cancels the transfer with this id. Success shows the server's msg; failure shows errmsg with true,
     * or a thrown error's text with false.
     */
    public void cancelTransfer(String id) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().cancelTransfer(id)).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HttpResultModel) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                getView().showCancelError(false, e.toString());
            }

            public void handleResult(HttpResultModel result) {
                getView().hideLoading();
                // Only a result code of 1 counts as success. Any other code is passed on as a
                // server error with fromServer set to true.
                if (result.getResultCode() == 1) {
                    getView().showCancelSuccess(result.getMsg());
                } else {
                    String errmsg = result.getErrmsg();
                    getView().showCancelError(true, errmsg);
                }
            }
        }));
    }
}
