package com.lorsator.ui.tabpersonal.withdraw;

import com.lorsator.ui.base.IView;

/**
 * Contract for cancelling a withdrawal: a progress dialog, the outcome and the cancel success.
 */
public interface WithdrawCommonView extends IView{

    void showLoadingMessage(String message);

    void showResult(boolean fromServer, String message);

    void dismissLoading();
    void showCancelSuccess();
}
