/*
 * Serves the recharge result page with two requests through dataManager: fetching user info and
 * setting the payment password, each wrapped by RxUtils.applyReloginAndSchedulers and registered
 * with addSubscription.
 */
package com.lorsator.ui.tabpersonal.recharge;

import rx.Subscriber;

import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.util.RxUtils;

/**
 * 充值结果页
 */
@Deprecated
public class RechargeSuccessPresenter extends BasePresenter<RechargeSuccessView> {


    public void loadUserInfo() {
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.getUserInfo()).subscribe(new Subscriber<UserInfoResultModel>() {
            @Override
            public void onNext(UserInfoResultModel userInfoResultModel) {
                handleUserInfo(userInfoResultModel);
            }


            // Loading user info is silent: completion and errors do nothing, and a result code
            // other than 1 is dropped, so the view hears only of success.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            void handleUserInfo(UserInfoResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    getView().onUserInfoLoaded(resultModel.getData());
                }
            }
        }));

    }


    /**
     * 设置支付密码
     *
     * @param oldPassword     原密码
     * @param newPassword     新密码
     * @param comformPassword 确认密码
     */
    public void submitSetPayPassword(String oldPassword, String newPassword, String comformPassword) {
        // Loading is shown before the request and hidden from onCompleted or onError, whichever
        // ends the stream.
        getView().showLoading();
        addSubscription(RxUtils.applyReloginAndSchedulers(dataManager.modifyPayPwd(oldPassword, newPassword, comformPassword)).subscribe(new Subscriber<HttpResultModel>() {
            @Override
            public void onNext(HttpResultModel resultModel) {
                handleSetPwdResult(resultModel);
            }

            @Override
            public void onCompleted() {
                getView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideLoading();
                getView().onPwdSetResult(false, e.toString());
            }

            void handleSetPwdResult(HttpResultModel resultModel) {
                if (resultModel.getResultCode() == 1) {
                    // Result code 1 counts as success; any other code is reported with the
                    // server's errmsg.
                    getView().onPwdSetSuccess();
                } else {
                    getView().onPwdSetResult(true, resultModel.getErrmsg());
                }
            }
        }));
    }

}
