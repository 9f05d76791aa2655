/*
 * Loads the event list for an EventView. loadEvents optionally shows the loading state, then
 * subscribes to dataManager.getEventList() wrapped by RxUtils.applyReloginAndSchedulers and
 * registers the subscription with addSubscription. A result code of 1 shows the events, and any
 * other code shows error 1002 with the server's message. A thrown error is mapped to a code by
 * ErrorHandler.
 */
package com.lorsator.ui.tabmore.eventCenter;

import rx.Subscriber;

import com.lorsator.model.EventResultModel;
import com.lorsator.app.api.ErrorHandler;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class EventPresenter extends BasePresenter<EventView> {
    /**
     * 加载活动数据
     */
    public void loadEvents(boolean withLoadingIndicator){
        // The pull-to-refresh path passes false, so only the pull animation shows.
        if (withLoadingIndicator) {
            getView().showLoading();
        }
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getEventList()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object eventResult) {
                handleResult((EventResultModel) eventResult);
            }

            @Override
            public void onCompleted() {
                // hideLoading runs on both completion and error, so the pull animation always
                // stops.
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                // Handle API errors
                ErrorHandler.ErrorInfo error = ErrorHandler.handle(e);
                // Only the code comes from ErrorInfo; the message shown is the exception's
                // toString.
                getView().showError(error.code, e.toString());
            }

            // OK
            public void handleResult(EventResultModel banners) {
                if (banners.getResultCode() == 1) {
                    getView().showEvents(banners.getData());
                }
                // Handle server errors
                else {
                    getView().showError(1002, banners.getErrmsg());
                }
            }
        }));
    }
}
