package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * The bonus offered with a recharge: the amount still open, the bonus id and its money.
 */
public class BindInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String amount = empty;
	private String blid = empty;
	private String bmoney = empty;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBlid() {
		return blid;
	}

	public void setBlid(String blid) {
		this.blid = blid;
	}

	public String getBmoney() {
		return bmoney;
	}

	public void setBmoney(String bmoney) {
		this.bmoney = bmoney;
	}

}
