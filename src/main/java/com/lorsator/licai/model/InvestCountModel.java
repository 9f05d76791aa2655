/*
 * Keeps one month's figures as strings behind getters and setters; amount, total, wait and remain
 * are never parsed here, so adding or comparing them is left to the caller.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One month of the investment statistics: amount lent, total received, still to receive and
 * balance left.
 */
public class InvestCountModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared ahead of the five fields so they start as ""; moved below them, they would start as
	 * null.
	 */
	private String empty = "";

	private String datetime = empty;
	private String amount = empty;
	private String total = empty;
	private String wait = empty;
	private String remain = empty;

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getWait() {
		return wait;
	}

	public void setWait(String wait) {
		this.wait = wait;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

}
