package com.lorsator.ui.tablicai.transferList;

import okhttp3.ResponseBody;

import com.lorsator.model.UndertakeDetailModel;
import com.lorsator.ui.base.IView;

/**
 * Callbacks a presenter uses to drive the undertake-transfer screen: loading, the bid ad, status,
 * results and detail.
 */
public interface UndertakeTransferView extends IView {

    void showLoading();

    void hideLoading();

    void showBidAdError();

    void showOperationResult(boolean resultCode, String message);

    void showStatus(int status, String information);

    void showBidAd(ResponseBody data);

    void showResult(boolean fromServer, String message);

    void showUndertakeDetail(UndertakeDetailModel data);

    void showTransferResult(String resultCode, String errorMsg);
}
