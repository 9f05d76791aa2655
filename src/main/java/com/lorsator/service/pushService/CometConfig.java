/*
 * Groups the push URL and the message and error listeners that CometClient.start reads.
 */
package com.lorsator.service.pushService;

public class CometConfig {

	/** 推送服务的url */
	public String url;
	/** 推送消息的监听器 */
	public PushMessageListener messageListener;
	/** 错误消息的监听器 */
	public ErrorListener errorListener;

}
