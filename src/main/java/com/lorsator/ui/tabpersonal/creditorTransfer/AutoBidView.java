package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.ui.base.IView;

public interface AutoBidView extends IView {
    void showCancelSuccess(String message);

    /**
     * fromServer is true for a server errmsg and false for a thrown error.
     */
    void showCancelError(boolean fromServer, String message);

    void showLoading();

    void hideLoading();
}
