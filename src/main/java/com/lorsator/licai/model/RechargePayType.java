package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One recharge channel: paytype is sent back with the request, channel is its name.
 */
public class RechargePayType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String paytype = empty;
	private String channel = empty;

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

}
