/*
 * Callbacks driven by WithdrawSubmitPresenter; each error callback's fromServer is true for a
 * server failure code and false for a thrown request error.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import com.lorsator.ui.base.IView;

public interface WithdrawSubmitView extends IView {
    void showCodeSent(String message);
    void showCodeSendError(boolean fromServer, String error);
    void showWithdrawUrl(String url);
    void showWithdrawUrlError(boolean fromServer, String error);
    void showLoading();
    void hideLoading();
}
