package com.lorsator.ui.tabpersonal.recharge;

import com.lorsator.model.AuthPayInfoModel;
import com.lorsator.model.RechargeCallBackResultModel;
import com.lorsator.model.RechargeInfoModel;
import com.lorsator.ui.base.IView;

/**
 * In onAuthPayError and onRechargeError, fromServer true means errmsg came from the server and
 * false means exception text.
 */
@Deprecated
public interface RechargeView extends IView {

    void showError(int code, String message);

    void showAuthPayInfo(AuthPayInfoModel authPayInfoModel);

    void showRechargeInfo(RechargeInfoModel rechargeInfo);

    void showLoadingMessage(String message);

    void onAuthPayError(boolean fromServer, String errmsg);

    void onRechargeError(boolean fromServer, String errmsg);

    /**
     * rechargeType is the value passed to requestPayResult, returned unchanged.
     */
    void onRechargeCallback(int rechargeType, RechargeCallBackResultModel resultModel);

    void dismissLoading();

    void endRefresh();
}
