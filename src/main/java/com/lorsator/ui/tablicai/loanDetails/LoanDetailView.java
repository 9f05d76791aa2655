/*
 * Callbacks for LoanDetailPresenter. The detail, the bid info and the is_allow_throw string arrive
 * through show methods; errors arrive through showError codes or through showMessage with its
 * fromServer flag.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.LoanBidInfoModel;
import com.lorsator.model.LoanDetailModel;
import com.lorsator.ui.base.IView;

public interface LoanDetailView extends IView {

    void showError(int code, String errorMsg);
    void showLoanBidInfo(LoanBidInfoModel loanbidInfo);
    void showLoanDetail(LoanDetailModel loanDetailModel);
    void showAllowThrow(String  is_allow_throw);

    void showMessage(boolean fromServer, String message);

    void showLoading();

    void hideLoading();

}
