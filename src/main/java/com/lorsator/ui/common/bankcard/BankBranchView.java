package com.lorsator.ui.common.bankcard;

import com.lorsator.model.BankBranchInfoModel;
import com.lorsator.model.BankCardListModel;
import com.lorsator.ui.base.IView;

import java.util.List;

/**
 * View contract for branch lookup and card management. Each show...Error method, and
 * showCodeSendResult, pairs a fromServer flag with a message: true with the server's text, false
 * with the thrown error's text.
 */
public interface BankBranchView extends IView {
    void showBankCardList(BankCardListModel bankCardList);
    void showLoadingMessage(String message);
    void showBankBranches(List<BankBranchInfoModel> bankBranches);
    void showBankListError(boolean fromServer, String message);
    void showBranchSearchError(boolean fromServer, String message);
    void showCodeSendResult(boolean fromServer, String message);
    void showAddCardError(boolean fromServer, String message);
    void showEditCardError(boolean fromServer, String message);
    void hideLoading();
    void showCodeSent();
    void onCardAdded();
    void onCardChanged();
}
