/*
 * Keeps one earnings line as unparsed strings behind getters and setters; money and interest stay
 * text, so any sum is left to the caller.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One line of the accumulated earnings list: the loan, the money lent and the interest earned.
 */
public class CumulativeProfitList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Declared before the other fields because instance initializers run in textual order; placed
	 * after them, each would start as null rather than "".
	 */
	private String empty = "";

	private String title = empty;
	private String lid = empty;
	private String money = empty;
	private String interest = empty;
	private String datetime = empty;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

}
