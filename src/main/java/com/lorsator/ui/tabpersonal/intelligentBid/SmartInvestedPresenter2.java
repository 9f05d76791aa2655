/*
 * Loads the invested summary once per call and hands it to a SmartInvestedView2. On success it
 * switches the view to its content state and shows the data; on failure it reports an error code
 * and message through showError.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.SmartInvestedResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

public class SmartInvestedPresenter2 extends BasePresenter<SmartInvestedView2> {

    /**
     * A result code other than 1 is reported to the view through showError with the server's
     * errmsg. onCompleted leaves the view as it is, so that error state stays.
     */
    public void loadSmartInvested(HashMap<String, String> params) {
        // RxUtils wraps the request with re-login and thread scheduling. The subscription is
        // registered through addSubscription along with the presenter's other subscriptions.
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getSmartInvested(params))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((SmartInvestedResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo info = ErrorHandler.handle(e);
                        // A failed request still switches the view to content before reporting the
                        // error. The code comes from ErrorHandler and the message is the
                        // exception's text.
                        getView().showContent();
                        getView().showError(info.code, e.toString());
                    }

                    public void handleResult(SmartInvestedResultModel resultModel) {
                        if (resultModel.getResultCode() == 1) {
                            // Content is shown first, then the summary data is bound.
                            getView().showContent();
                            getView().showSmartInvested(resultModel.getData());
                        } else {
                            getView().showError(1002, resultModel.getErrmsg());
                        }
                    }
                }));
    }
}
