package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.model.SmartInvestedResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

public class SmartInvestedPresenter2 extends BasePresenter<SmartInvestedView2> {

    /**
     * A result code other than 1 is dropped without telling the view. In that case loading is
     * cleared only by onCompleted or onError.
     */
    public void loadSmartInvested(HashMap<String, String> params) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getSmartInvested(params))
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((SmartInvestedResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorHandler.ErrorInfo info = ErrorHandler.handle(e);
                        getView().hideLoading();
                        // The code comes from ErrorHandler, but the text is the raw exception
                        // string.
                        getView().showError(info.code, e.toString());
                    }

                    public void handleResult(SmartInvestedResultModel resultModel) {
                        if (resultModel.getResultCode() == 1) {
                            // hideLoading runs again in onCompleted, so the view must tolerate
                            // repeated calls.
                            getView().hideLoading();
                            getView().showSmartInvested(resultModel.getData());
                        }
                    }
                }));
    }
}
