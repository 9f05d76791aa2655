/*
 * Holds day_wait and preday_wait as strings that default to empty. Being Serializable with a fixed
 * serialVersionUID, it can be written out and restored, with the helper field empty included.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

public class InvestStatModel implements Serializable{

	private static final long serialVersionUID = 6963075297245126617L;
	private String empty = "";

	private String day_wait = empty;
	private String preday_wait = empty;

	public String getDay_wait() {
		return day_wait;
	}

	public void setDay_wait(String day_wait) {
		this.day_wait = day_wait;
	}

	public String getPreday_wait() {
		return preday_wait;
	}

	public void setPreday_wait(String preday_wait) {
		this.preday_wait = preday_wait;
	}

}
