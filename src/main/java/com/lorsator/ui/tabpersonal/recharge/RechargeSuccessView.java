package com.lorsator.ui.tabpersonal.recharge;

import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.IView;

/**
 * View for RechargeSuccessActivity. In onPwdSetResult, fromServer true means errmsg came from the
 * server.
 */
@Deprecated
public interface RechargeSuccessView extends IView {
    void onUserInfoLoaded(UserInfoModel userInfoModel);
    void onPwdSetResult(boolean fromServer, String errmsg);
    void showLoading();

    void hideLoading();

    void onPwdSetSuccess();
}
