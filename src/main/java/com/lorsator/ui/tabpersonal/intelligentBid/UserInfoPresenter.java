/*
 * Loads user info from dataManager and passes getData() to showUserInfo when the result code is 1.
 * Progress is hidden on completion or failure, though loadUserInfo itself never shows it.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public void loadUserInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getUserInfo())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onUserInfoResult((UserInfoResultModel) o);
                    }

                    @Override
                    public void onCompleted() {
                        getView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgress();
                    }

                    public void onUserInfoResult(UserInfoResultModel model) {
                        // Other codes leave the view without data, since UserInfoView declares no
                        // error callback.
                        if (model.getResultCode() == 1) {
                            getView().showUserInfo(model.getData());
                        }
                    }
                }));
    }
}
