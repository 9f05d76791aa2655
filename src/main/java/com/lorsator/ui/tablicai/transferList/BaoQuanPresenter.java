package com.lorsator.ui.tablicai.transferList;

import c.l;

import com.lorsator.app.api.ApiService;
import com.lorsator.model.BaoquanResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class BaoQuanPresenter extends BasePresenter<BaoQuanView> {
    /**
     * Fetches the record for one invest/transfer pair. The request runs through
     * RxUtils.applyReloginAndSchedulers and is registered with addSubscription.
     */
    public void loadBaoQuan(final String investId, final String transferId) {
        addSubscription(RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getBaoquan(investId,transferId))
                .b(new l<BaoquanResultModel>() {
                    @Override
                    public void a_(BaoquanResultModel result) {
                        // Result code 1 means success. Any other code is a server-reported error
                        // and is passed on with all set to true.
                        if (result.getResultCode() ==  1) {
                            getView().showBaoQuan(result.getData());
                        } else {
                            String error = result.getErrmsg();
                            getView().showError(true, error);
                        }
                    }

                    @Override
                    public void j_() {
                    }

                    @Override
                    public void a(Throwable e) {
                        // A failure of the request itself passes all as false, so the view can
                        // tell it apart from a server error.
                        getView().showError(false, e.toString());
                    }
                }));
    }
}
