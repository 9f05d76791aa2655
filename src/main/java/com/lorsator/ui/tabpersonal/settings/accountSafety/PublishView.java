package com.lorsator.ui.tabpersonal.settings.accountSafety;

import com.lorsator.ui.base.IView;

public interface PublishView extends IView {

    void showLoading();
    void hideLoading();

    void onModifySuccess(String msg);

    /**
     * fromServer true passes the server's errmsg; false passes a thrown error's text.
     */
    void onModifyResult(boolean fromServer, String msg);

    void onSetSuccess(String msg);

    void onSetResult(boolean fromServer, String msg);
}
