package com.lorsator.ui.tabpersonal.creditorTransfer;

import com.lorsator.ui.base.IView;

public interface AutoBidView extends IView {
    void showMessage(String string);

    /**
     * b is true for a server errmsg and false for a thrown error.
     */
    void showResult(boolean b, String string);

    void showLoading();

    void hideLoading();
}
