/*
 * Callbacks for the record screen: showBaoQuan receives success data, and showMessage receives the
 * error text.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.IView;

public interface BaoQuanAltView extends IView {
    void showBaoQuan(BaoQuanModel baoQuan);
    void showMessage(boolean fromServer, String message);

}
