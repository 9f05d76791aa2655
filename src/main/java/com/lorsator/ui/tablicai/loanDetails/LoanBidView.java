/*
 * Callbacks driven by LoanBidPresenter. Bid info, loan detail, user info, the captcha body and the
 * bid result arrive through the show methods, and errors arrive through showError with a code. In
 * showBidOutcome and showBidStatusMessage, fromServer is true for the server's errmsg text and
 * false for exception text.
 */
package com.lorsator.ui.tablicai.loanDetails;

import okhttp3.ResponseBody;

import com.lorsator.model.BidResultModel;
import com.lorsator.model.LoanBidInfoModel;
import com.lorsator.model.LoanDetailModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.IView;

/**
 * 提交投标表单
 */
public interface LoanBidView extends IView {
    void showError(int code, String errorMsg);
    void showCaptcha(ResponseBody captcha);
    void showBidResult(BidResultModel bidResultModel);
    void showLoanBidInfo(LoanBidInfoModel loanbidInfoModel);
    void showLoanDetail(LoanDetailModel loanDetailModel);
    void showUserInfo(UserInfoModel userInfoModel);
    void showNotice(String title, String message);
    void showBidOutcome(boolean fromServer, String result);
    void showBidStatusMessage(boolean fromServer, String message);

    void showLoading();
    void hideLoading();

    void showImageError();

}
