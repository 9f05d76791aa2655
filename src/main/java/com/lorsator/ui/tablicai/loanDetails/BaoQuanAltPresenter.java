/*
 * Requests a record by id and type through ApiService, wrapped by
 * RxUtils.applyReloginAndSchedulers, and reports the outcome to a BaoQuanAltView. The Subscriber
 * is registered with the base presenter through addSubscription. A result code of 1 sends the data
 * to showBaoQuan, and any other code sends the server's errmsg with fromServer true. A thrown
 * error sends its toString with fromServer false.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.BaoquanResultModel;
import com.lorsator.app.api.ApiService;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BaoQuanAltPresenter extends BasePresenter<BaoQuanAltView> {
    public void loadBaoQuan(String id ,String type) {
        addSubscription(
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getBaoQuan(id,type))
                        .subscribe(new rx.Subscriber(){
                            @Override
                            public void onError(Throwable e) {
                                getView().showMessage(false, e.toString());
                            }
                            // Completion does nothing, so no loading state is cleared on this
                            // path.
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onNext(Object o) {
                                handleResult((BaoquanResultModel) o);
                            }
                            public void handleResult(BaoquanResultModel model) {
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
