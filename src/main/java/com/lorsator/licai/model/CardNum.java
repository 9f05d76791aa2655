/*
 * Wraps a single String, data, that starts as "" rather than null.
 */
package com.lorsator.licai.model;

public class CardNum {
	private String empty="";
	private String data = empty;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
