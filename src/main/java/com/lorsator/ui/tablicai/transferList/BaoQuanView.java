package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.IView;

public interface BaoQuanView extends IView{
    /**
     * As the presenters call it, fromServer is true for server-reported errors and false when the
     * request itself failed.
     */
    void showError(boolean fromServer, String error);

    void showBaoQuan(BaoQuanModel baoQuanModel);
}
