package com.lorsator.ui.tablicai.transferList;

import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.IView;

public interface BaoQuanView extends IView{
    /**
     * As the presenters call it, all is true for server-reported errors and false when the request
     * itself failed.
     */
    void showError(boolean all, String error);

    void showBaoQuan(BaoQuanModel baoQuanModel);
}
