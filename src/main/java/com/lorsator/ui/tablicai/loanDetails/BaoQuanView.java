package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.IView;

public interface BaoQuanView extends IView {
    void showBaoQuan(BaoQuanModel baoQuan);
    /**
     * fromServer is false with a Throwable's text and true with the server's errmsg.
     */
    void showMessage(boolean fromServer, String message);

}
