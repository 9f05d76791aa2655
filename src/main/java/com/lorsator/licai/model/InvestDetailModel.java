/*
 * Holds one investment's display fields as strings, each starting empty and filled through
 * setters. getRepay_method does not hand back the stored code but turns it into a label. toString
 * prints only title, contract_url, pay_money and tid.
 */
package com.lorsator.licai.model;

public class InvestDetailModel {
	private String empty = "";

	private String title = empty;
	private String contract_url = empty;
	private String pay_money = empty;
	private String tid = empty;
	private String begin_datestr = empty;
	private String end_datestr = empty;
	private String statusname = empty;
	private String repay_method = empty;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContract_url() {
		return contract_url;
	}

	public void setContract_url(String contract_url) {
		this.contract_url = contract_url;
	}

	public String getPay_money() {
		return pay_money;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	@Override
	public String toString() {
		return "InvestDetailModel [title=" + title + ", contract_url="
				+ contract_url + ", pay_money=" + pay_money + ", tid=" + tid
				+ "]";
	}

	public String getBegin_datestr() {
		return begin_datestr;
	}

	public void setBegin_datestr(String begin_datestr) {
		this.begin_datestr = begin_datestr;
	}

	public String getEnd_datestr() {
		return end_datestr;
	}

	public void setEnd_datestr(String end_datestr) {
		this.end_datestr = end_datestr;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	/**
	 * Matches the stored code case-insensitively against m, i, e and d and returns the fixed label
	 * for the match, so "I" and "i" both give the second label. Any other code, including the
	 * default "", yields "". A null passed to setRepay_method makes this call throw
	 * NullPointerException.
	 */
	public String getRepay_method() {
		String repay_m = "";
		if (repay_method.equalsIgnoreCase("m")) {
			repay_m = "等额本息";// m
		} else if (repay_method.equalsIgnoreCase("i")) {
			repay_m = "先息后本";
		} else if (repay_method.equalsIgnoreCase("e")) {
			repay_m = "到期还本息";
		} else if (repay_method.equalsIgnoreCase("d")) {
			repay_m = "随借随还";
		}
		return repay_m;
	}

	public void setRepay_method(String repay_method) {
		this.repay_method = repay_method;
	}

}
