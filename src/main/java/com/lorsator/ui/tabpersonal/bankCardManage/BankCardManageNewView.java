package com.lorsator.ui.tabpersonal.bankCardManage;

import com.lorsator.model.BankCardListModel;
import com.lorsator.ui.base.IView;

public interface BankCardManageNewView extends IView {
    void showBankCards(BankCardListModel bankCardListModel);

    void showDeleteResult(boolean fromServer,String message);

    void showLoading(String message);

    void hideLoading();

    void showDeleteSuccess();

    /**
     * fromServer is true when the server answered with a code other than 1, and false when the
     * request threw. errorCode is then 1002 or ErrorHandler's code.
     */
    void showBankCardsError(boolean fromServer,int errorCode, String errorMsg);

    void showSetDefaultSuccess();

    /**
     * fromServer follows the same rule: true for a server rejection, false for a thrown error.
     */
    void showSetDefaultResult(boolean fromServer,String errorMsg);
}
