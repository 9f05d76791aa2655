package com.lorsator.ui.tabpersonal.bankCardManage;

import com.lorsator.model.BankCardListModel;
import com.lorsator.ui.base.IView;

public interface BankCardManageView extends IView {
    void showBankCards(BankCardListModel bankCardListModel);

    void showError(int errorCode, String msg);

    /**
     * fromServer is false when the request threw and true when the server returned a result code
     * other than 1.
     */
    void showUnbindResult(boolean fromServer, String message);

    void showUnbindSuccess(String message);

    void showLoading(String message);

    void hideLoading();
}
