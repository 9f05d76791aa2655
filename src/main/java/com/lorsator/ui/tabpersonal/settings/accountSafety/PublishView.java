package com.lorsator.ui.tabpersonal.settings.accountSafety;

import com.lorsator.ui.base.IView;

public interface PublishView extends IView {

    void showLoading();
    void hideLoading();

    void onModifySuccess(String msg);

    /**
     * isFailed true passes the server's errmsg; false passes a thrown error's text.
     */
    void onModifyResult(boolean isFailed, String msg);

    void onSetSuccess(String msg);

    void onSetResult(boolean isFailed, String msg);
}
