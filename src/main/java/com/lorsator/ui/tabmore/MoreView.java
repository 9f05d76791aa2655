package com.lorsator.ui.tabmore;

import com.lorsator.model.NoticeModel;
import com.lorsator.ui.base.IView;

public interface MoreView extends IView {
    void showNotice(NoticeModel data);

    /**
     * fromServer is true for server-reported errors and false when the request itself failed.
     */
    void showError(boolean fromServer, String error);

}
