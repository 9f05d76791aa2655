/*
 * Holds the totals still to be collected: remaining interest, remaining principal and their
 * combined amount. The class only stores the three strings. remain_amount is not computed from the
 * other two, and nothing here checks that it equals their sum.
 */
package com.lorsator.licai.model.myInvestRecord;

/**
 * 
 *待收统计
 *
 */
public class RepayingFundInfoModel {

	private String empty = "";
	//利息
	private String remain_interest = empty;
	//本金
	private String remain_money = empty;
	//待收本息和	
	private String remain_amount = empty;
	
	
	public String getRemain_interest() {
		return remain_interest;
	}
	public void setRemain_interest(String remain_interest) {
		this.remain_interest = remain_interest;
	}
	public String getRemain_money() {
		return remain_money;
	}
	public void setRemain_money(String remain_money) {
		this.remain_money = remain_money;
	}
	public String getRemain_amount() {
		return remain_amount;
	}
	public void setRemain_amount(String remain_amount) {
		this.remain_amount = remain_amount;
	}
	@Override
	public String toString() {
		return "RepayingFundInfoModel [remain_interest=" + remain_interest
				+ ", remain_money=" + remain_money + ", remain_amount="
				+ remain_amount + "]";
	}
	
	
	
}
