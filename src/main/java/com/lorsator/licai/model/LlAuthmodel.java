package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * Reply of /user/authpay/info for the LianLian channel: query is the order text handed to the
 * secure payer, backurl the path called with its result.
 */
public class LlAuthmodel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String backurl = empty;
	private String query = empty;

	public String getBackurl() {
		return backurl;
	}

	public void setBackurl(String backurl) {
		this.backurl = backurl;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

}
