/*
 * Represents one entry in a repayment list, parsed from JSON, plus a UI flag for whether the entry
 * is expanded. getMyInvestRepay fills the receiver's nine string fields and returns it.
 * getInvestRepayList builds a fresh instance for each array element, so any instance can act as
 * the parser without its own fields changing. Instances can be written with Java serialization.
 */
package com.lorsator.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的投资—还款中的名单列表
 *
 */
public class MyInvestRepayModel implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -1640466798463298381L;
	private String tid;
	private String repay_date;
	private String lid;
	private String now_amount;
	private String uname;
	private String now_remain;
	private String cantrans;
	private String num;
	private String no;
	/**
	 * Not read from JSON: parsing leaves it unchanged, and toString omits it.
	 */
	private  boolean isOpen=false;// 判断是否展开 
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getRepay_date() {
		return repay_date;
	}
	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getNow_amount() {
		return now_amount;
	}
	public void setNow_amount(String now_amount) {
		this.now_amount = now_amount;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getNow_remain() {
		return now_remain;
	}
	public void setNow_remain(String now_remain) {
		this.now_remain = now_remain;
	}
	public String getCantrans() {
		return cantrans;
	}
	public void setCantrans(String cantrans) {
		this.cantrans = cantrans;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	/**
	 * Overwrites every parsed field even when its key is absent, setting it to an empty string, so
	 * a reused instance keeps no old values except isOpen.
	 */
	public MyInvestRepayModel getMyInvestRepay(JSONObject json){
		this.tid=json.optString("tid");
		this.repay_date=json.optString("repay_date");
		this.lid=json.optString("lid");
		this.now_amount=json.optString("now_amount");
		this.uname=json.optString("uname");
		this.now_remain=json.optString("now_remain");
		this.cantrans=json.optString("cantrans");
		this.num=json.optString("num");
		this.no=json.optString("no");
		return this;
	}
	/**
	 * An empty array gives an empty list. Elements are read in order, so list index i matches
	 * array index i.
	 */
	public List<MyInvestRepayModel> getInvestRepayList(JSONArray json){
		List<MyInvestRepayModel> list = new ArrayList<MyInvestRepayModel>();
		for(int i=0;i<json.length();i++){
			list.add(new MyInvestRepayModel().getMyInvestRepay(json.optJSONObject(i)));
		}
		return list;
	}
	@Override
	public String toString() {
		return "MyInvestRepayModel [tid=" + tid + ", repay_date=" + repay_date
				+ ", lid=" + lid + ", now_amount=" + now_amount + ", uname="
				+ uname + ", now_remain=" + now_remain + ", cantrans="
				+ cantrans + ", num=" + num + ", no=" + no + "]";
	}
	
	
}
