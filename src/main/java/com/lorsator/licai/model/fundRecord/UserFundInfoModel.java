/*
 * Carries a user's fund figures as eight strings, each starting as "" so an unset figure reads as
 * empty text rather than null. Nothing here parses or checks the values: each keeps whatever text
 * its setter received, and toString prints all eight.
 */
package com.lorsator.licai.model.fundRecord;

public class UserFundInfoModel {

	/**
	 * Must come before the eight fields below, because Java initializes fields top to bottom and
	 * they copy "" from it; placed after them, they would start null.
	 */
	private String empty = "";
	private String avcredit = empty;	
	private String amount = empty;	
	private String total = empty;		
	private String recharge = empty;		
	private String wait_repay = empty;		
	private String remain = empty;		
	private String freeze = empty;		
	private String drawcash = empty;		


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
	@Override
	public String toString() {
		return "UserFundInfoModel [avcredit=" + avcredit + ", amount="
				+ amount + ", total=" + total + ", recharge=" + recharge
				+ ", wait_repay=" + wait_repay + ", remain=" + remain
				+ ", freeze=" + freeze + ", drawcash=" + drawcash + "]";
	}
}
