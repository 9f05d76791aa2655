package com.lorsator.ui.tabpersonal.withdraw;

import com.lorsator.ui.base.IView;

/**
 * 描述: 提现
 */

public interface WithdrawApplyView extends IView {
    /**
     * For showCodeSendError and showConfirmResult, the presenter passes fromServer true for any
     * reply with a code other than 1, and false only for a thrown error.
     */
    void showCodeSent(String msg);
    void showCodeSendError(boolean fromServer, String msg);
    void showConfirmResult(boolean fromServer, String msg);
    void showLoading();
    void dismissLoading();
    void onConfirmSuccess();
}
