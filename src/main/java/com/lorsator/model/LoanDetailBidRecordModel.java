/*
 * Holds one bid entry as six strings (name, money, auto, datetime, bidrank, status), read from a
 * JSON object by keys equal to the field names. They are fixed once built, since there are no
 * setters.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class LoanDetailBidRecordModel {
	private String uname;
	private String money;
	private String auto;
	private String datetime;
	private String bidrank;
	private String status;
	
	/**
	 * The second argument of optString makes an absent key store an empty string, so no getter
	 * returns null. A null jsonObj throws NullPointerException here.
	 */
	public LoanDetailBidRecordModel(JSONObject jsonObj) {
		uname = jsonObj.optString("uname", "");
		money = jsonObj.optString("money", "");
		auto = jsonObj.optString("auto", "");
		datetime = jsonObj.optString("datetime", "");
		bidrank = jsonObj.optString("bidrank", "");
		status = jsonObj.optString("status", "");
	}

	public String getUname() {
		return uname;
	}

	public String getMoney() {
		return money;
	}

	public String getAuto() {
		return auto;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getBidrank() {
		return bidrank;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return "LoanDetailBidRecordModel [uname=" + uname + ", money=" + money
				+ ", auto=" + auto + ", datetime=" + datetime + ", bidrank="
				+ bidrank + ", status=" + status + "]";
	}
}
