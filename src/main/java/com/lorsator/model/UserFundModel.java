/*
 * Mutable holder for a user's account fund figures, all kept as text. getUserFund copies eight
 * keys from a JSON object into the fields and returns this instance for chaining, while the
 * setters allow single fields to be changed.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class UserFundModel {
	/** 授信总额**/
	private String avcredit;
	/** 账户余额**/
	private String amount;
	/** 投资总额**/
	private String total ;
	/** 累计充值**/
	private String recharge;
	/** 待收款金额**/
	private String wait_repay ;
	/** 回购金额**/
	private String remain  ;
	/** 冻结金额**/
	private String freeze ;
	/** 累计提现**/
	private String drawcash ;
	public String getAvcredit() {
		return avcredit;
	}
	public void setAvcredit(String avcredit) {
		this.avcredit = avcredit;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getRecharge() {
		return recharge;
	}
	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}
	public String getWait_repay() {
		return wait_repay;
	}
	public void setWait_repay(String wait_repay) {
		this.wait_repay = wait_repay;
	}
	public String getRemain() {
		return remain;
	}
	public void setRemain(String remain) {
		this.remain = remain;
	}
	public String getFreeze() {
		return freeze;
	}
	public void setFreeze(String freeze) {
		this.freeze = freeze;
	}
	public String getDrawcash() {
		return drawcash;
	}
	public void setDrawcash(String drawcash) {
		this.drawcash = drawcash;
	}
	
	/**
	 * Each call replaces all eight fields in place; a key absent from the JSON turns its field
	 * into "" instead of leaving the previous value. The figures are not parsed, so a value like
	 * "1000.00" must be converted by the caller before any sum.
	 */
	public UserFundModel getUserFund(JSONObject json) {
		avcredit = json.optString("avcredit");
		amount = json.optString("amount");
		total = json.optString("total");
		recharge = json.optString("recharge");
		wait_repay = json.optString("wait_repay");
		remain = json.optString("remain");
		freeze = json.optString("freeze");
		drawcash = json.optString("drawcash");
		return this;
	}
	
	@Override
	public String toString() {
		return "UserFundModel [avcredit=" + avcredit + ", amount=" + amount
				+ ", total=" + total + ", recharge=" + recharge
				+ ", wait_repay=" + wait_repay + ", remain=" + remain
				+ ", freeze=" + freeze + ", drawcash=" + drawcash + "]";
	}
}
