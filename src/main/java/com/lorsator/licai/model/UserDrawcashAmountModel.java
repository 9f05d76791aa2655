/*
 * Serializable holder for five withdrawal totals kept as Strings that start empty and pass through
 * the setters and getters unchanged. toString prints all five, so an untouched instance shows
 * amount= with nothing after it.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

public class UserDrawcashAmountModel implements Serializable {
	
	private static final long serialVersionUID = -122669528177145431L;
	/**
	 * Must precede the five fields that use it as their initial value; a null later passed to a
	 * setter replaces that default.
	 */
	private String empty = "";
	
	private String amount = empty;//累计提现
	private String okdraw = empty;//成功提现总额
	private String nofeedraw = empty;
	private String feedraw = empty;
	private String nodraw = empty;
	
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
	@Override
	public String toString() {
		return "UserDrawcashAmountModel [amount=" + amount + ", okdraw="
				+ okdraw + ", nofeedraw=" + nofeedraw + ", feedraw=" + feedraw
				+ ", nodraw=" + nodraw + "]";
	}
}
