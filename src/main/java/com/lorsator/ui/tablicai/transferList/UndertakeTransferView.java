package com.lorsator.ui.tablicai.transferList;

import okhttp3.ResponseBody;

import com.lorsator.model.UndertakeDetailModel;
import com.lorsator.ui.base.IView;

/**
 * Callbacks a presenter uses to drive the undertake-transfer screen: loading, the captcha, status,
 * results and detail.
 */
public interface UndertakeTransferView extends IView {

    void showLoading();

    void hideLoading();

    void showCaptchaError();

    void showOperationResult(boolean resultCode, String message);

    void showStatus(int status, String information);

    void showCaptcha(ResponseBody data);

    void showResult(boolean fromServer, String message);

    void showUndertakeDetail(UndertakeDetailModel data);

    void showTransferResult(String resultCode, String errorMsg);
}
