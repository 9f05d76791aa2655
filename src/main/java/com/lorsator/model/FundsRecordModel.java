/*
 * Holds one entry of the user's fund record (type, money, amount, lid and datetime, all kept as
 * text) and builds it from JSON. getFundsRecordList walks the array in order and fills a new
 * instance for each element through getFundsRecord. The instance it is called on only serves as a
 * factory, and its own fields stay unchanged.
 */
package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录
 */
public class FundsRecordModel {

	private String type;
	private String money;
	private String amount;
	private String lid;
	private String datetime;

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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public FundsRecordModel getFundsRecord(JSONObject json){
		type = json.optString("type");
		money = json.optString("money");
		amount = json.optString("amount");
		lid = json.optString("lid");
		datetime = json.optString("datetime");
		return this;
	}

	public List<FundsRecordModel> getFundsRecordList(JSONArray json){
		List<FundsRecordModel> list = new ArrayList<FundsRecordModel>();
		// An empty array gives an empty list. Each element must be a JSON object, since a null
		// from optJSONObject would fail on the first optString in getFundsRecord.
		for (int i = 0; i < json.length(); i++) {
			list.add(new FundsRecordModel().getFundsRecord(json.optJSONObject(i)));
		}
		return list;
	}
}
