/*
 * Declares the single callback that CometClient invokes with a parsed push message.
 */
package com.lorsator.service.pushService;

/**
 * <strong>功   能： 消息监听服务</strong>
 */
public interface PushMessageListener {

    public void onMessage(PushMessage msg);
}
