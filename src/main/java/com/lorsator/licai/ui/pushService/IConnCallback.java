/*
 * Connection status callbacks; ICometClient reports connection failures through onFail with a
 * message text.
 */
package com.lorsator.licai.ui.pushService;

/**
 * http状态接口类
 */
public interface IConnCallback {



    public void onFail(String errorMessage);

    public void onDisconnect();

    public void onStop();
}
