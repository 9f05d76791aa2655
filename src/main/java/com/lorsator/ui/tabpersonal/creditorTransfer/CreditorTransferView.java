package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.model.CreditorTransferDetailModel;
import com.lorsator.ui.base.IView;

public interface CreditorTransferView extends IView {
    void showError(int code, String message);

    void showDetail(CreditorTransferDetailModel data);

    void showSubmitSuccess(String msg, String url);

    /**
     * fromServer is true when message is a server errmsg and false when it is a thrown error's
     * text. showStatusResult follows the same rule.
     */
    void showSubmitResult(boolean fromServer, String message);

    void showStatus(String status, String msg);

    void showStatusResult(boolean fromServer, String message);

    void showLoading();

    void hideLoading();

    void showProgress();
}
