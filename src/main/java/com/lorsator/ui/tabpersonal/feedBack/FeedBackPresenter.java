/*
 * Sends the feedback map through dataManager after showing the loading state. Result code 1 leads
 * to showSubmitSuccess with the server message. Any other code leads to showSubmitResult(true,
 * errmsg). A stream error hides loading and calls showSubmitResult(false, exception text), which
 * the activity replaces with its fixed failure text.
 */
package com.lorsator.ui.tabpersonal.feedBack;

import rx.Subscriber;

import com.lorsator.model.HttpResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

import java.util.HashMap;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void submitFeedback(HashMap<String,String> map) {
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.submitFeedback(map))
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        getView().showSubmitResult(false,e.toString());
                    }

                    public void handleResult(HttpResultModel model) {
                        if (model.getResultCode() == 1) {
                            getView().showSubmitSuccess(model.getMsg());
                        } else {
                            getView().showSubmitResult(true,model.getErrmsg());
                        }
                    }
                }));
    }
}
