package com.lorsator.service.pushService;

/**
 * <strong>功   能：错误信息监听器</strong>
 */
public interface ErrorListener {
	/** 出错的时候会回调一个错误信息字符串 */
	public void onError(String error);
}
