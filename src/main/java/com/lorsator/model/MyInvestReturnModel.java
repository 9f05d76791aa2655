/*
 * Represents one row of an investment-return list read from JSON, with all six fields kept as raw
 * strings. getMyInvestReturn copies the keys into the receiver and returns it.
 * getMyInvestReturnList applies it to a new instance for each array element and collects the
 * results in array order.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的投资—回款中投资列表
 *
 */
public class MyInvestReturnModel {
	private String begin_date;
	private String apr;
	private String lid;
	private String return_amount;
	private String uname;
	private String money;
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public String getApr() {
		return apr;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getReturn_amount() {
		return return_amount;
	}
	public void setReturn_amount(String return_amount) {
		this.return_amount = return_amount;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	/**
	 * A missing key becomes an empty string rather than null. Calling this twice on one instance
	 * replaces every earlier value.
	 */
	public MyInvestReturnModel getMyInvestReturn(JSONObject json){
		this.begin_date=json.optString("begin_date");
		this.apr=json.optString("apr");
		this.lid=json.optString("lid");
		this.return_amount=json.optString("return_amount");
		this.uname=json.optString("uname");
		this.money=json.optString("money");
		return this;
	}
	/**
	 * The receiver only serves to call the method and its fields are never touched; an empty array
	 * gives an empty list.
	 */
	public List<MyInvestReturnModel> getMyInvestReturnList(JSONArray json){
		List<MyInvestReturnModel> list = new ArrayList<MyInvestReturnModel>();
		for(int i=0;i<json.length();i++){
			list.add(new MyInvestReturnModel().getMyInvestReturn(json.optJSONObject(i)));
		}
		return list;
	}
	@Override
	public String toString() {
		return "MyInvestReturnModel [begin_date=" + begin_date + ", apr="
				+ apr + ", lid=" + lid + ", return_amount=" + return_amount
				+ ", uname=" + uname + ", money=" + money + "]";
	}
	
	
}
