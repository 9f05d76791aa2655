package com.lorsator.ui.common.idcard;

import com.lorsator.ui.base.IView;

public interface IdCardView extends IView {
    void showLoading(String msg);

    /**
     * fromServer true carries a server message to show; false means the request itself failed.
     */
    void showSubmitResult(boolean fromServer,String msg);

    void dismissLoading();

    void onSubmitSuccess();
}
