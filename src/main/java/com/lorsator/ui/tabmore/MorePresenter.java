/*
 * Fetches the notice list from dataManager, wraps the request with
 * RxUtils.applyReloginAndSchedulers and registers the subscription with addSubscription. A success
 * code with a non-empty list passes only the first notice to showNotice. An empty list produces no
 * callback at all. A thrown error reaches showError with false and the exception text.
 */
package com.lorsator.ui.tabmore;

import rx.Subscriber;

import com.lorsator.model.NoticeResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class MorePresenter extends BasePresenter<MoreView> {

    public void loadNotice() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getNoticeList())
                .subscribe(new Subscriber<NoticeResultModel>() {
                    @Override
                    public void onNext(NoticeResultModel result) {
                        onResult(result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(false, e.toString());
                    }

                    public void onResult(NoticeResultModel result) {
                        // Code 1 is success. Other codes report the server message with fromServer
                        // set to true, while request failures use false.
                        if (result.getResultCode() == 1) {
                            // Only index 0 is used; MoreFragment compares its add time with the
                            // saved one to decide the dot.
                            if (!result.getData().getList().isEmpty()) {
                                getView().showNotice(result.getData().getList().get(0));
                            }
                        } else {
                            getView().showError(true, result.getErrmsg());
                        }
                    }
                }));
    }
}
