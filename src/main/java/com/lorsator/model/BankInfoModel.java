/*
 * Holds one of the user's saved bank cards as strings and builds it from the server's JSON.
 * getBankInfo fills the instance it is called on from one object. getBankInfos maps an array to a
 * list of new instances, leaving its own receiver untouched. Being Serializable, the model can be
 * put into an Intent or Bundle.
 */
package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户银行卡（旧版）
 *
 * isdef is "1" for the default card; area and city are the province and city ids.
 */
public class BankInfoModel implements Serializable {

	private String id;
	private String bank;
	private String code;
	private String card;
	private String area;
	private String city;
	private String branch;
	private String isdef;
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getIsdef() {
		return isdef;
	}

	public void setIsdef(String isdef) {
		this.isdef = isdef;
	}

	/** The mobile number registered with the card (older version). */
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public BankInfoModel getBankInfo(JSONObject json){
		// Values that are not strings come back as their text, so a numeric "isdef": 1 is stored
		// as "1" and still matches the default-card check.
		id = json.optString("id");
		bank = json.optString("bank");
		code = json.optString("code");
		card = json.optString("card");
		area = json.optString("area");
		city = json.optString("city");
		branch = json.optString("branch");
		isdef = json.optString("isdef");
		phone = json.optString("phone");
		return this;
	}

	public List<BankInfoModel> getBankInfos(JSONArray json){
		List<BankInfoModel> list = new ArrayList<BankInfoModel>();
		// Each element must be a JSON object: otherwise optJSONObject gives null and getBankInfo
		// throws NullPointerException on its first optString. An empty array gives an empty list,
		// and the list keeps the array's order.
		for (int i = 0; i < json.length(); i++) {
			list.add(new BankInfoModel().getBankInfo(json.optJSONObject(i)));
		}
		return list;
	}
}
