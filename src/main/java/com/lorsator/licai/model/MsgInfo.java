/*
 * Keeps one message as strings behind getters and setters; tostatus is the only read flag and is
 * stored as text, so a check on it compares strings, not numbers.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One message of the message center. tostatus is "5" while unread and "6" once read.
 */
public class MsgInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept above the six fields so each starts as "" rather than null; type and msg hold whatever
	 * text was set, with no checks.
	 */
	private String empty = "";

	private String id = empty;
	private String type = empty;
	private String title = empty;
	private String msg = empty;
	private String datetime = empty;
	private String tostatus = empty;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getTostatus() {
		return tostatus;
	}

	public void setTostatus(String tostatus) {
		this.tostatus = tostatus;
	}

}
