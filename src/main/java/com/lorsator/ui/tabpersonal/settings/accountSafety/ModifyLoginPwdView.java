package com.lorsator.ui.tabpersonal.settings.accountSafety;

import com.lorsator.ui.base.IView;

public interface ModifyLoginPwdView extends IView {

    void onSuccess();

    /**
     * fromServer true: msg is the server's errmsg; false: msg is a thrown error's text.
     */
    void onResult(boolean fromServer, String msg);

    void showLoading();
    void hideLoading();
}
