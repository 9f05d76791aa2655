/*
 * Fetches the config through the data manager and, when the result code is 1, passes its data to
 * the view for storage.
 */
package com.lorsator.ui.tablicai;

import rx.Subscriber;

import com.lorsator.model.LicaiConfigResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class LicaiPresenter extends BasePresenter<LicaiView> {

    /**
     * 获取理财配置
     */
    public void loadConfig() {
        // The request goes through RxUtils.applyReloginAndSchedulers, and the subscription is kept
        // through addSubscription.
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getLicaiConfig()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleConfig((LicaiConfigResultModel) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    public void handleConfig(LicaiConfigResultModel config) {
        // Any other result code is ignored.
        if (config.getResultCode() == 1) {
            getView().showConfig(config.getData());
        }
    }
}
