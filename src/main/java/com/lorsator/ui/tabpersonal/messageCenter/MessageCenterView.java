package com.lorsator.ui.tabpersonal.messageCenter;

import com.lorsator.model.MessageInfoModel;
import com.lorsator.ui.base.DataView;

import java.util.List;

public interface MessageCenterView extends DataView<List<MessageInfoModel>> {

    /**
     * When fromServer is false, the view shows its own text instead of message.
     */
    void showResultToast(boolean fromServer, String message);

    void showLoading();

    void dismissLoading();

    void onOperationSucceeded();
}
