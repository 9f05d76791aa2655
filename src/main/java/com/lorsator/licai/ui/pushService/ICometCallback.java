package com.lorsator.licai.ui.pushService;

import com.lorsator.licai.ui.pushService.message.PushMessage;

/**
 * 请求信息逻辑处理
 */
public interface ICometCallback {
    /**
     * 结果回调接口
     * @param msg
     */
    public void onMsgArrived(PushMessage msg);
}
