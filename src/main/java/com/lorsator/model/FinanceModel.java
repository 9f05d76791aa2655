/*
 * Holds a flat set of eighteen figures as strings, covering advance, capital, funds, interest,
 * overdue, bad-debt and period bidding amounts. The values arrive in one of two ways:
 * getFinanceModel copies them all at once from a JSON object, reading each by a key equal to the
 * field's name, or the individual setters assign them. The getters hand the values back unchanged.
 * Nothing is parsed or checked, so a caller that needs numbers must convert the strings itself.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class FinanceModel {
	/**
	 * Every field stays null until a setter or getFinanceModel assigns it.
	 */
	private String advance_amount;
	private String advance_wait;
	private String advance_return;
	private String capital_unrepay;
	private String capital_total;
	private String capital_return;
	private String funds_amount;
	private String invest_interest;
	private String overdue_rate;
	private String baddebt_rate;
	private String baddebt_money;
	private String overdue_money;
	private String overdue_unrepay;
	private String thisyear_amount;
	
	private String today_amount;// 今日投标
	private String yesterday_amount; // 昨日投标
	private String thismonth_amount; // 本月投标
	private String prevmonth_amount; //上月投标
	
	
	
	/**
	 * The setters accept any string, including null, without checks. getFinanceModel does not go
	 * through them and writes the fields directly.
	 */
	public String getToday_amount() {
		return today_amount;
	}
	public void setToday_amount(String today_amount) {
		this.today_amount = today_amount;
	}
	public String getYesterday_amount() {
		return yesterday_amount;
	}
	public void setYesterday_amount(String yesterday_amount) {
		this.yesterday_amount = yesterday_amount;
	}
	public String getThismonth_amount() {
		return thismonth_amount;
	}
	public void setThismonth_amount(String thismonth_amount) {
		this.thismonth_amount = thismonth_amount;
	}
	public String getPrevmonth_amount() {
		return prevmonth_amount;
	}
	public void setPrevmonth_amount(String prevmonth_amount) {
		this.prevmonth_amount = prevmonth_amount;
	}
	public String getBaddebt_money() {
		return baddebt_money;
	}
	public void setBaddebt_money(String baddebt_money) {
		this.baddebt_money = baddebt_money;
	}
	public String getOverdue_money() {
		return overdue_money;
	}
	public void setOverdue_money(String overdue_money) {
		this.overdue_money = overdue_money;
	}
	public String getOverdue_unrepay() {
		return overdue_unrepay;
	}
	public void setOverdue_unrepay(String overdue_unrepay) {
		this.overdue_unrepay = overdue_unrepay;
	}
	public String getAdvance_amount() {
		return advance_amount;
	}
	public void setAdvance_amount(String advance_amount) {
		this.advance_amount = advance_amount;
	}
	public String getAdvance_wait() {
		return advance_wait;
	}
	public void setAdvance_wait(String advance_wait) {
		this.advance_wait = advance_wait;
	}
	public String getAdvance_return() {
		return advance_return;
	}
	public void setAdvance_return(String advance_return) {
		this.advance_return = advance_return;
	}
	public String getCapital_unrepay() {
		return capital_unrepay;
	}
	public void setCapital_unrepay(String capital_unrepay) {
		this.capital_unrepay = capital_unrepay;
	}
	public String getCapital_total() {
		return capital_total;
	}
	public void setCapital_total(String capital_total) {
		this.capital_total = capital_total;
	}
	public String getCapital_return() {
		return capital_return;
	}
	public void setCapital_return(String capital_return) {
		this.capital_return = capital_return;
	}
	public String getFunds_amount() {
		return funds_amount;
	}
	public void setFunds_amount(String funds_amount) {
		this.funds_amount = funds_amount;
	}
	public String getInvest_interest() {
		return invest_interest;
	}
	public void setInvest_interest(String invest_interest) {
		this.invest_interest = invest_interest;
	}
	public String getOverdue_rate() {
		return overdue_rate;
	}
	public void setOverdue_rate(String overdue_rate) {
		this.overdue_rate = overdue_rate;
	}
	public String getBaddebt_rate() {
		return baddebt_rate;
	}
	public void setBaddebt_rate(String baddebt_rate) {
		this.baddebt_rate = baddebt_rate;
	}
	public String getThisyear_amount() {
		return thisyear_amount;
	}
	public void setThisyear_amount(String thisyear_amount) {
		this.thisyear_amount = thisyear_amount;
	}
	
	/**
	 * Overwrites every field from json and returns this same instance, so it can be chained onto a
	 * constructor, as in new FinanceModel().getFinanceModel(json). optString gives an empty string
	 * for an absent key, so after this call no field is null, and earlier values are replaced
	 * either way. A null json throws NullPointerException at the first optString, before any field
	 * changes.
	 */
	public FinanceModel getFinanceModel(JSONObject json){
		// Each key string is typed by hand to match its field name, and nothing links the two, so
		// renaming a field does not change the key read here.
		this.advance_amount   = json.optString("advance_amount");
		this.advance_wait     = json.optString("advance_wait");
		this.advance_return   = json.optString("advance_return");
		this.capital_unrepay  = json.optString("capital_unrepay");
		this.capital_total    = json.optString("capital_total");
		this.capital_return   = json.optString("capital_return");
		this.funds_amount     = json.optString("funds_amount");
		this.invest_interest  = json.optString("invest_interest");
		this.overdue_rate     = json.optString("overdue_rate");
		this.baddebt_rate     = json.optString("baddebt_rate");
		this.baddebt_money    = json.optString("baddebt_money");
		this.overdue_money    = json.optString("overdue_money");
		this.overdue_unrepay  = json.optString("overdue_unrepay");
		// These four are assigned in a different order from their declarations. That has no
		// effect, because each assignment is independent of the others.
		this.today_amount     = json.optString("today_amount");
		this.yesterday_amount = json.optString("yesterday_amount");
		this.thismonth_amount = json.optString("thismonth_amount"); 
		this.prevmonth_amount = json.optString("prevmonth_amount");
		this.thisyear_amount  = json.optString("thisyear_amount"); 
		return this;
	}
	@Override
	public String toString() {
		// Prints all eighteen fields in declaration order for logging. A field that was never set
		// prints as null.
		return "FinanceModel [advance_amount=" + advance_amount
				+ ", advance_wait=" + advance_wait + ", advance_return="
				+ advance_return + ", capital_unrepay=" + capital_unrepay
				+ ", capital_total=" + capital_total + ", capital_return="
				+ capital_return + ", funds_amount=" + funds_amount
				+ ", invest_interest=" + invest_interest + ", overdue_rate="
				+ overdue_rate + ", baddebt_rate=" + baddebt_rate
				+ ", baddebt_money=" + baddebt_money + ", overdue_money="
				+ overdue_money + ", overdue_unrepay=" + overdue_unrepay
				+ ", thisyear_amount=" + thisyear_amount + ", today_amount="
				+ today_amount + ", yesterday_amount=" + yesterday_amount
				+ ", thismonth_amount=" + thismonth_amount
				+ ", prevmonth_amount=" + prevmonth_amount + "]";
	}
	
	
}
