package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * Reply of /user/authpay/info for the withholding channel: the agreement page to open,
 * the contract to show, the order id and the amount authorised.
 */
public class RxAuthModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String url = empty;
	private String contract_url = empty;
	private String payid = empty;
	private String amount = empty;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContract_url() {
		return contract_url;
	}

	public void setContract_url(String contract_url) {
		this.contract_url = contract_url;
	}

	public String getPayid() {
		return payid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

}
