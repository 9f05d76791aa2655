package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.IView;

public interface BaoQuanView extends IView {
    void showBaoQuan(BaoQuanModel baoQuan);
    /**
     * isResultCode is false with a Throwable's text and true with the server's errmsg.
     */
    void showMessage(boolean isResultCode, String message);

}
