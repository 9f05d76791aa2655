/*
 * Fetches the smart list from dataManager, showing progress before the request and hiding it on
 * completion or failure. Only a result code of 1 passes the whole result model to showList; other
 * codes and errors show nothing beyond hiding progress.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.SmartListResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class SmartListPresenter extends BasePresenter<SmartListView> {

    public void loadSmartList() {
        getView().showProgress();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getSmartList())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSmartListResult((SmartListResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                    }

                    public void onSmartListResult(SmartListResultModel model) {
                        if (model.getResultCode() == 1) {
                            // The full result model is passed rather than its data, matching the
                            // HttpResultModel parameter of SmartListView.showList.
                            getView().showList(model);
                        }
                    }
                }));
    }
}
