package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 *
 * open is not read from JSON: the list keeps whether the record's detail row is
 * expanded.
 */
public class DrawcashRecordModel {

	private String money;
	private String bank;
	private String card;
	private String statusname;
	private String datetime;
	/**
	 * Actions offered for the record; null when the reply has no oplist.
	 */
	private List<OplistModel> oplist;
	private boolean open;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public List<OplistModel> getOplist() {
		return oplist;
	}

	public void setOplist(List<OplistModel> oplist) {
		this.oplist = oplist;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public DrawcashRecordModel getDrawcashRecord(JSONObject json){
		money = json.optString("money");
		bank = json.optString("bank");
		card = json.optString("card");
		statusname = json.optString("statusname");
		datetime = json.optString("datetime");
		JSONArray ops = json.optJSONArray("oplist");
		oplist = ops == null ? null : new OplistModel().getOplists(ops);
		return this;
	}

	/**
	 * New model per element in array order; an empty array gives an empty list.
	 */
	public List<DrawcashRecordModel> getDrawcashRecordList(JSONArray json){
		List<DrawcashRecordModel> list = new ArrayList<DrawcashRecordModel>();
		for (int i = 0; i < json.length(); i++) {
			list.add(new DrawcashRecordModel().getDrawcashRecord(json.optJSONObject(i)));
		}
		return list;
	}
}
