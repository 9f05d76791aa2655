package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.CreditorTransferDetailModel;
import com.lorsator.ui.base.IView;

public interface CreditorTransferDetailView extends IView {
    void showError(int code, String message);

    void showDetail(CreditorTransferDetailModel data);

    void showSubmitSuccess(String msg);

    /**
     * fromServer is true for a server-reported errmsg and false for a thrown error's text.
     */
    void showSubmitResult(boolean fromServer, String msg);

    void showLoading();

    void hideLoading();

    void showProgress();
}
