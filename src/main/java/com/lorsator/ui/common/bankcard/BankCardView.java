/*
 * Callbacks that BankCardPresenter makes on its screen for the card list, user info, SMS binding,
 * submission, loading state and errors.
 */
package com.lorsator.ui.common.bankcard;

import com.lorsator.model.BankCardListModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.IView;

public interface BankCardView extends IView {
    void showError(int errorCode, String errmsg);
    void showBankCardList(BankCardListModel bankCardList);
    void showUserInfo(UserInfoModel userInfo);
    void showLoading(String message);
    /**
     * true carries the response's errmsg when the result code isn't 1; false carries the thrown
     * error's text.
     */
    void showBindSmsError(boolean fromServer, String message);
    void onBindSmsSent(String transId);
    /**
     * fromServer has the same meaning here as in showBindSmsError.
     */
    void showSubmitResult(boolean fromServer, String message);
    void hideLoading();
    void onSubmitSuccess();
}
