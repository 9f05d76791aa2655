/*
 * Contract for a withdrawal info screen: it receives the apply info and the withdraw info models,
 * shows errors with a code, and controls a progress dialog and a pull-to-refresh indicator.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import com.lorsator.model.WithdrawApplyInfoModel;
import com.lorsator.model.WithdrawInfoModel;
import com.lorsator.ui.base.IView;

public interface WithdrawInfoView extends IView{

    void showError(int code, String msg);

    void showApplyInfo(WithdrawApplyInfoModel withdrawApplyInfoModel);

    void showWithdrawInfo(WithdrawInfoModel withdrawApplyInfoModel);

    void showLoadingMessage(String message);

    void showResult(boolean fromServer, String message);

    void dismissLoading();
    void endRefresh();
}
