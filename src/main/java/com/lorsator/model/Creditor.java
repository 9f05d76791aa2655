package com.lorsator.model;

import org.json.JSONObject;

/**
 * 债权承接人
 */
public class Creditor {

	private String uname;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * Fills uname from json and returns this. A null json (no "user" object in the
	 * reply) leaves uname as it was.
	 */
	public Creditor getCreditor(JSONObject json){
		if (json == null) {
			return this;
		}
		uname = json.optString("uname");
		return this;
	}
}
