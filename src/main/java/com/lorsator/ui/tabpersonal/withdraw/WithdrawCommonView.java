package com.lorsator.ui.tabpersonal.withdraw;

import com.lorsator.ui.base.IView;

/**
 * Shared contract for withdraw screens: toast, outcome and a progress indicator.
 */
public interface WithdrawCommonView extends IView{

    void showToast(String message);

    void showResult(boolean isSuccess, String message);

    void showLoading();
    void hideLoading();
}
