/*
 * Represents one investment entry in the tendering list, parsed from JSON into fourteen string
 * fields plus a UI expand flag. getMyInvestTendering fills the receiver from a single JSON object
 * and returns it. getMyInvestTenderingList turns a whole array into a list by parsing each element
 * into its own new instance. Amounts, rates and progress stay as the raw strings from the JSON, so
 * any arithmetic on them needs parsing by the caller.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的投资—招标中投资列表
 *
 */
public class MyInvestTenderingModel {
	private String lid;
	private String tender_id;
	private String tender_status;
	private String title;
	private String amount;
	private String deadline;
	private String apr;
	private String progress;
	private String uname;
	private String tender_money;
	private String tender_interest;
	private String tender_date;
	private String days;
	private String statusname;
	/**
	 * View state only. Parsing never sets it, so a freshly parsed entry starts collapsed (false),
	 * while a reused instance keeps whatever value it had.
	 */
	private  boolean isOpen=false;// 判断是否展开 
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getTender_id() {
		return tender_id;
	}
	public void setTender_id(String tender_id) {
		this.tender_id = tender_id;
	}
	public String getTender_status() {
		return tender_status;
	}
	public void setTender_status(String tender_status) {
		this.tender_status = tender_status;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public String getApr() {
		return apr;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getTender_money() {
		return tender_money;
	}
	public void setTender_money(String tender_money) {
		this.tender_money = tender_money;
	}
	public String getTender_interest() {
		return tender_interest;
	}
	public void setTender_interest(String tender_interest) {
		this.tender_interest = tender_interest;
	}
	public String getTender_date() {
		return tender_date;
	}
	public void setTender_date(String tender_date) {
		this.tender_date = tender_date;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	/**
	 * Each key is copied with optString, so an absent key yields an empty string. The assignments
	 * are independent of each other, so their order does not matter.
	 */
	public MyInvestTenderingModel getMyInvestTendering(JSONObject json){
		this.lid=json.optString("lid");
		this.tender_id = json.optString("tender_id");
		this.tender_status=json.optString("tender_status");
		this.title=json.optString("title");
		this.amount=json.optString("amount");
		this.deadline=json.optString("deadline");
		this.apr=json.optString("apr");
		this.progress=json.optString("progress");
		this.uname=json.optString("uname");
		this.tender_money=json.optString("tender_money");
		this.tender_interest=json.optString("tender_interest");
		this.tender_date=json.optString("tender_date");
		this.days=json.optString("days");
		this.statusname=json.optString("statusname");
		return this;
	}
	/**
	 * For an array of three objects this returns three new instances in the same order, each with
	 * isOpen false. An empty array returns an empty list. The receiver is left unchanged in both
	 * cases.
	 */
	public List<MyInvestTenderingModel> getMyInvestTenderingList(JSONArray json){
		List<MyInvestTenderingModel> list = new ArrayList<MyInvestTenderingModel>();
		for(int i=0;i<json.length();i++){
			list.add(new MyInvestTenderingModel().getMyInvestTendering(json.optJSONObject(i)));
		}
		return list;
	}
	/**
	 * Unlike the repayment model, this text includes isOpen, so two entries with equal data can
	 * print differently.
	 */
	@Override
	public String toString() {
		return "MyInvestTenderingModel [lid=" + lid + ", tender_id="
				+ tender_id + ", tender_status=" + tender_status + ", title="
				+ title + ", amount=" + amount + ", deadline=" + deadline
				+ ", apr=" + apr + ", progress=" + progress + ", uname="
				+ uname + ", tender_money=" + tender_money
				+ ", tender_interest=" + tender_interest + ", tender_date="
				+ tender_date + ", days=" + days + ", statusname=" + statusname
				+ ", isOpen=" + isOpen + "]";
	}
	
	
}
