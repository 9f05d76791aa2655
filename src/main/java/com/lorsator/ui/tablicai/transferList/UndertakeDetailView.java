/*
 * Callbacks through which UndertakeDetailPresenter reports detail, captcha, submit, take-status
 * and auto-bid outcomes to the screen.
 */
package com.lorsator.ui.tablicai.transferList;

import okhttp3.ResponseBody;

import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.UndertakeDetailModel;
import com.lorsator.ui.base.IView;

public interface UndertakeDetailView extends IView {
    void showDetail(UndertakeDetailModel data);

    /**
     * code is ErrorHandler's code for transport errors, or 1002 for server failures.
     */
    void showError(int code, String errmsg);

    void showAllowThrow(String is_allow_throw);

    void showLoading();

    void hideLoading();

    void showTakeStatus(String checkstatus, String checkmsg);

    void showSubmitSuccess(String takerid, String msg, String url);

    /**
     * fromServer is true when errMsg comes from the server, false when it is the throwable's text.
     */
    void showSubmitError(boolean fromServer, String errMsg);

    void showCaptcha(ResponseBody captcha);

    void showAutoBidInfo(AutoBidInfoModel autoBidInfoModel);

    /**
     * The presenter always passes true for isMsg, together with the server's msg.
     */
    void showSubmitWarning(boolean isMsg, String msg);

    void showAutoBidError(int errorCode, String errMsg);

    /**
     * Same meaning of fromServer as in showSubmitError.
     */
    void showTakeStatusError(boolean fromServer, String errMsg);

    void showCaptchaError();
}
