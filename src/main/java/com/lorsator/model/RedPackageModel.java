package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包 / 现金券记录
 *
 * redamt and cashamt are the red-packet and cash-coupon parts of money; lid is the loan
 * the packet was used on, empty when unused.
 */
public class RedPackageModel {

	private String type;
	private String money;
	private String redamt;
	private String cashamt;
	private String lid;
	private String datetime;
	private String expdate;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRedamt() {
		return redamt;
	}

	public void setRedamt(String redamt) {
		this.redamt = redamt;
	}

	public String getCashamt() {
		return cashamt;
	}

	public void setCashamt(String cashamt) {
		this.cashamt = cashamt;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getExpdate() {
		return expdate;
	}

	public void setExpdate(String expdate) {
		this.expdate = expdate;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public RedPackageModel getRedPackageModel(JSONObject json){
		type = json.optString("type");
		money = json.optString("money");
		redamt = json.optString("redamt");
		cashamt = json.optString("cashamt");
		lid = json.optString("lid");
		datetime = json.optString("datetime");
		expdate = json.optString("expdate");
		return this;
	}

	/**
	 * New model per element in array order; an empty array gives an empty list.
	 */
	public List<RedPackageModel> getRedPackageModels(JSONArray json){
		List<RedPackageModel> list = new ArrayList<RedPackageModel>();
		for (int i = 0; i < json.length(); i++) {
			list.add(new RedPackageModel().getRedPackageModel(json.optJSONObject(i)));
		}
		return list;
	}
}
