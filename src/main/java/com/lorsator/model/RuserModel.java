package com.lorsator.model;

import org.json.JSONObject;

/**
 * 债权转让人
 */
public class RuserModel {

	private String uname;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public RuserModel getRuserModel(JSONObject json){
		uname = json.optString("uname");
		return this;
	}
}
