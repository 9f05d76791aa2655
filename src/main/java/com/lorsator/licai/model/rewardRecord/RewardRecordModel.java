/*
 * Carries one reward as four strings stored exactly as received, with no parsing. Each starts as
 * the empty string, so a field never set reads as "" rather than null.
 */
package com.lorsator.licai.model.rewardRecord;

import java.io.Serializable;

/**
 * One reward for an invited friend.
 */
public class RewardRecordModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The initial value shared by every field below.
	 */
	private String empty = "";

	private String uid = empty;
	private String umobile = empty;
	private String money = empty;
	private String datetime = empty;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUmobile() {
		return umobile;
	}

	public void setUmobile(String umobile) {
		this.umobile = umobile;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

}
