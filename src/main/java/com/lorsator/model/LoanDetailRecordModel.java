/*
 * Holds eight string values read from a JSON object by keys equal to their field names. They are
 * fixed at construction, since there are no setters, and are exposed only through getters.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class LoanDetailRecordModel {
	private String borrow;
	private String repay;
	private String post;
	private String success;
	private String ok;
	private String overdue;
	private String moverdue;
	private String soverdue;

	/**
	 * An absent key falls back to an empty string, so the getters never return null. A numeric
	 * JSON value such as 5 is stored as the text "5" and must be parsed before it is compared or
	 * summed.
	 */
	public LoanDetailRecordModel(JSONObject jsonObject) {
		borrow = jsonObject.optString("borrow", "");
		repay = jsonObject.optString("repay", "");
		post = jsonObject.optString("post", "");
		success = jsonObject.optString("success", "");
		ok = jsonObject.optString("ok", "");
		overdue = jsonObject.optString("overdue", "");
		moverdue = jsonObject.optString("moverdue", "");
		soverdue = jsonObject.optString("soverdue", "");
	}

	public String getBorrow() {
		return borrow;
	}

	public String getRepay() {
		return repay;
	}

	public String getPost() {
		return post;
	}

	public String getSuccess() {
		return success;
	}

	public String getOk() {
		return ok;
	}

	public String getOverdue() {
		return overdue;
	}

	public String getMoverdue() {
		return moverdue;
	}

	public String getSoverdue() {
		return soverdue;
	}

	@Override
	public String toString() {
		return "LoanDetailRecordModel [borrow=" + borrow + ", repay=" + repay
				+ ", post=" + post + ", success=" + success + ", ok=" + ok
				+ ", overdue=" + overdue + ", moverdue=" + moverdue
				+ ", soverdue=" + soverdue + "]";
	}
}
