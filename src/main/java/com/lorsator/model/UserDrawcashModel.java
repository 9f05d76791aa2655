/*
 * Mutable holder for a user's withdrawal totals, kept as strings. It is set either through setters
 * or by getUserDrawcashModel, which copies five keys from JSON and returns this.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class UserDrawcashModel {
	/** 提现总额**/
	private String amount;
	/** 成功提现金额**/
	private String okdraw;
	/** 待提现总金额**/
	private String nofeedraw;
	/** 已提现总金额**/
	private String feedraw;
	/** 无提现总金额**/
	private String nodraw;
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getOkdraw() {
		return okdraw;
	}
	public void setOkdraw(String okdraw) {
		this.okdraw = okdraw;
	}
	public String getNofeedraw() {
		return nofeedraw;
	}
	public void setNofeedraw(String nofeedraw) {
		this.nofeedraw = nofeedraw;
	}
	public String getFeedraw() {
		return feedraw;
	}
	public void setFeedraw(String feedraw) {
		this.feedraw = feedraw;
	}
	public String getNodraw() {
		return nodraw;
	}
	public void setNodraw(String nodraw) {
		this.nodraw = nodraw;
	}
	/**
	 * Overwrites all five fields on this same instance; a key missing from the JSON becomes ""
	 * rather than keeping the old value.
	 */
	public UserDrawcashModel getUserDrawcashModel(JSONObject json){
		amount = json.optString("amount");
		okdraw = json.optString("okdraw");
		nofeedraw = json.optString("nofeedraw");
		feedraw = json.optString("feedraw");
		nodraw = json.optString("nodraw");
		return this;
	}
	@Override
	public String toString() {
		return "UserDrawcashModel [amount=" + amount + ", okdraw=" + okdraw
				+ ", nofeedraw=" + nofeedraw + ", feedraw=" + feedraw
				+ ", nodraw=" + nodraw + "]";
	}
}
