/*
 * Callbacks the presenter makes on the activity for the loading dialog, loaded settings, load
 * errors and save outcomes; showError gets 1002 for server-rejected loads.
 */
package com.lorsator.ui.tabmore.messageSetting;

import com.lorsator.model.MessageSettingModel;
import com.lorsator.ui.base.IView;

import java.util.List;

public interface MessageSettingView extends IView {
    void showLoading(String msg);

    void hideLoading();

    void showSettings(List<MessageSettingModel> settings);

    void showError(int errorCode, String errorMessage);

    //保存成功，无反应
    void onSaveSuccess();

    //type：设置项，resultCode：为true时显示message（服务器返回的提示信息），为false时显示默认的失败提示
    void showSaveResult(String type,boolean resultCode,String message);
}
