package com.lorsator.ui.tabpersonal.recharge;

import com.lorsator.model.DepRechargeAuthPayModel;
import com.lorsator.model.RechargeInfoModel;
import com.lorsator.ui.base.IView;

/**
 * View for DepRechargePresenter. In the result methods, fromServer true means errmsg came from the
 * server and false means it is exception text.
 */
public interface DepRechargeView extends IView {

    void showError(int code, String message);

    void showDepRechargeAuthPay(DepRechargeAuthPayModel authPayModel);

    void showRechargeInfo(RechargeInfoModel rechargeInfo);

    void showLoadingMessage(String message);

    void showAuthPayResult(boolean fromServer, String errmsg);

    void showRechargeAuthResult(DepRechargeAuthPayModel authPayModel);

    void showRechargeResult(boolean fromServer, String errmsg);

    void dismissLoading();

    void endRefresh();
}
