package com.lorsator.licai.ui.pushService.message;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推送信息类
 *
 * One pushed message, also a row of the local message table keyed by msgid. type "noop" means
 * nothing is shown; url names the screen or page a tap opens ("changemobile" asks for a dialog);
 * lid is the loan it is about. read is kept on the phone only.
 */
@DatabaseTable(tableName = "push_message")
public class PushMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(id = true)
	private String msgid;
	@DatabaseField
	private String type;
	@DatabaseField
	private String title;
	@DatabaseField
	private String content;
	@DatabaseField
	private String url;
	@DatabaseField
	private String lid;
	@DatabaseField
	private boolean read;

	/** For the database. */
	public PushMessage() {
	}

	/**
	 * Reads a message of the push channel; absent keys give "".
	 */
	public PushMessage(JSONObject jo) {
		msgid = jo.optString("msgid", "");
		type = jo.optString("type", "");
		title = jo.optString("title", "");
		content = jo.optString("content", "");
		url = jo.optString("url", "");
		lid = jo.optString("lid", "");
	}

	public String getMsgid() {
		return msgid;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getLid() {
		return lid;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
