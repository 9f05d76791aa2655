/*
 * Wraps one push notification parsed from a JSONObject: the constructor copies the text fields and
 * the two button arrays into fields, and the getters only read them back. The text fields default
 * to an empty string when a key is absent, while the four button fields stay null unless their
 * array has entries.
 */
package com.lorsator.ui.pushService.message;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送信息类
 */
public class PushMessage implements Serializable{
	
	private String type;
	private String title;
	private String content;
	private String url;
	private String lid;
	private String cancelStr;
	private String cancelAction;
	private String confirmStr;
	private String confirmAction;
	
	public PushMessage(JSONObject jo) throws JSONException{
		type = jo.optString("type", "");
		title = jo.optString("title", "");
		content = jo.optString("content", "");
		url = jo.optString("url", "");
		lid = jo.optString("lid", "");	
		
		// getJSONArray throws JSONException when "cancel" is absent or not an array, so both
		// button keys are required; a non-empty array is read as [label, action] and needs at
		// least two entries, or get(1) throws.
		JSONArray cancel = jo.getJSONArray("cancel");
		if(null != cancel && cancel.length() > 0){
			cancelStr = cancel.get(0).toString();
			cancelAction = cancel.get(1).toString();			
		}

		JSONArray confirm = jo.getJSONArray("confirm");
		if(null != confirm && confirm.length() > 0){
			confirmStr = confirm.get(0).toString();
			confirmAction = confirm.get(1).toString();			
		}		
	}

	/**
	 * 获取类型
	 * @return 类型
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * 获取标题
	 * @return 标题
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * 获取内容
	 * @return 内容
	 */
	public String getContent() {
		return content;
	}
	
	/**
	 * 获取URL
	 * @return 链接地址
	 */
	public String getUrl() {
		return url;
	}
	
	/**
	 * 获取lid
	 * @return lid
	 */
	public String getLid() {
		return lid;
	}
	
	/**
	 * 获取取消操作描述
	 * @return 取消操作描述
	 */
	public String getCancelStr() {
		return cancelStr;
	}
	
	/**
	 * 获取确认操作描述
	 * @return 确认操作描述
	 */
	public String getConfirmStr() {
		return confirmStr;
	}
	
	/**
	 * 获取取消操作动作
	 * @return 取消操作动作
	 */
	public String getCancelAction() {
		return cancelAction;
	}
	
	/**
	 * 获取确认操作动作
	 * @return 确认操作动作
	 */
	public String getConfirmAction() {
		return confirmAction;
	}

	@Override
	public String toString() {
		// Leaves out the four button fields.
		return "Content [type=" + type + ", title=" + title + ", content="
				+ content + ", url=" + url + ", lid=" + lid + "]";
	}
}
