/*
 * Fetches a record by id and type through ApiService, wrapped by
 * RxUtils.applyReloginAndSchedulers, and pushes the result to a BaoQuanView; the Subscriber is
 * tracked through the base presenter's addSubscription. The path matches BaoQuanAltPresenter step
 * for step and differs only in the view interface it targets.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.BaoquanResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BaoQuanPresenter extends BasePresenter<BaoQuanView> {
    /**
     * Requests the record for id and record type; the view's flag is false for a thrown
     * error's text and true for a server message.
     */
    public void loadBaoQuan(String id ,String type) {
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getBaoQuan(id,type))
                        .subscribe(new rx.Subscriber(){
                            @Override
                            public void onError(Throwable e) {
                                getView().showMessage(false, e.toString());
                            }
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onNext(Object o) {
                                handleResult((BaoquanResultModel) o);
                            }
                            public void handleResult(BaoquanResultModel model) {
                                // Result code 1 is the only success value; every other code,
                                // including 0, goes to showMessage with the server's errmsg.
                                if (model.getResultCode() == 1) {
                                    getView().showBaoQuan(model.getData());
                                } else {
                                    final String message = model.getErrmsg();
                                    getView().showMessage(true,message);
                                }
                            }

                        })
        );
    }
}
