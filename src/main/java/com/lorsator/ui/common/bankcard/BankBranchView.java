package com.lorsator.ui.common.bankcard;

import com.lorsator.model.BankBranchInfoModel;
import com.lorsator.model.BankCardListModel;
import com.lorsator.ui.base.IView;

import java.util.List;

/**
 * View contract for branch lookup and card management. Each show...Result method pairs a success
 * flag with a message.
 */
public interface BankBranchView extends IView {
    void showBankCardList(BankCardListModel bankCardList);
    void showMessage(String message);
    void showBankBranches(List<BankBranchInfoModel> bankBranches);
    void showQueryResult(boolean success, String message);
    void showBindResult(boolean success, String message);
    void showUnbindResult(boolean success, String message);
    void showSetDefaultResult(boolean success, String message);
    void showDeleteResult(boolean success, String message);
    void hideLoading();
    void onSuccess();
    void onStart2();
    void onFinish();
}
