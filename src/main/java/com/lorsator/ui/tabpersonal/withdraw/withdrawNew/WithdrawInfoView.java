package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.BankBranchInfoModel;
import com.lorsator.model.WithdrawApplyInfoModel;
import com.lorsator.model.WithdrawInfoModel;
import com.lorsator.ui.base.IView;

import java.util.List;

public interface WithdrawInfoView extends IView {
    /**
     * code comes from ErrorHandler for a thrown error, or is 1002 when the server returned a
     * non-success result.
     */
    void showErrorWithCode(int code, String error);
    void showAutoBidInfo(AutoBidInfoModel model);
    void showApplyInfo(WithdrawApplyInfoModel model);
    void showWithdrawInfo(WithdrawInfoModel model);
    void showLoadingMessage(String message);
    void showBankBranches(List<BankBranchInfoModel> infoModels);
    /**
     * For showResult and showSearchError, fromServer is true when the server returned a non-success code
     * and false when the request threw.
     */
    void showResult(boolean fromServer, String msg);
    void showSearchError(boolean fromServer, String error);
    void showBankBranchError(int code, String error);
    void dismissLoading();
    void endRefresh();
}
