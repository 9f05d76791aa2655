/*
 * Requests a record by id and type from ApiService and forwards the outcome to the view. A result
 * code of 1 sends the data to showBaoQuan. Any other code sends the server's errmsg to showError
 * with true. An error thrown by the request itself sends its toString text to showError with
 * false.
 */
package com.lorsator.ui.tablicai.transferList;

import rx.Subscriber;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.BaoquanResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BaoQuanPresenter extends BasePresenter<BaoQuanView> {
    /**
     * Fetches the record for an id and record type. The request runs through
     * RxUtils.applyReloginAndSchedulers and is registered with addSubscription.
     */
    public void loadBaoQuan(final String id, final String type) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getBaoQuan(id,type))
                .subscribe(new Subscriber<BaoquanResultModel>() {
                    @Override
                    public void onNext(BaoquanResultModel result) {
                        // Only code 1 counts as success, so a code of 0 or -1 takes the error
                        // branch and shows the server's message.
                        if (result.getResultCode() ==  1) {
                            getView().showBaoQuan(result.getData());
                        } else {
                            String error = result.getErrmsg();
                            getView().showError(true, error);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(false, e.toString());
                    }
                }));
    }
}
