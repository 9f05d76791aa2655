package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * Reply of /user/authpay/info for the Baofoo channel: query is the trade number handed to the
 * Baofoo screen, backurl the path that is called with payid when it returns.
 */
public class BfZuthModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String backurl = empty;
	private String payid = empty;
	private String query = empty;

	public String getBackurl() {
		return backurl;
	}

	public void setBackurl(String backurl) {
		this.backurl = backurl;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

}
