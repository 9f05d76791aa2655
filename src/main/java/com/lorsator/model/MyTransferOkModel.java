/*
 * Represents one completed transfer entry parsed from JSON, with eight string fields and a nested
 * Creditor built from the "user" object. getMyTransferOk fills the receiver and returns it.
 * getMyTransferOkList builds one new instance per array element and keeps array order.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的投资—转出已成功投资列表
 *
 */
public class MyTransferOkModel {
	private String id;
	private String trans_num;
	private String add_date;
	private String lid;
	private String trans_amount;
	private String trans_money;
	private String trans_date;
	private String statusname;
	/**
	 * Replaced on every getMyTransferOk call with whatever getCreditor returns.
	 */
	private Creditor user;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTrans_num() {
		return trans_num;
	}
	public void setTrans_num(String trans_num) {
		this.trans_num = trans_num;
	}
	public String getAdd_date() {
		return add_date;
	}
	public void setAdd_date(String add_date) {
		this.add_date = add_date;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getTrans_amount() {
		return trans_amount;
	}
	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}
	public String getTrans_money() {
		return trans_money;
	}
	public void setTrans_money(String trans_money) {
		this.trans_money = trans_money;
	}
	public String getTrans_date() {
		return trans_date;
	}
	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public Creditor getUser() {
		return user;
	}
	public void setUser(Creditor user) {
		this.user = user;
	}
	public MyTransferOkModel getMyTransferOk(JSONObject json){
		this.id=json.optString("id");
		this.trans_num=json.optString("trans_num");
		this.add_date=json.optString("add_date");
		this.lid=json.optString("lid");
		this.trans_amount=json.optString("trans_amount");
		this.trans_money=json.optString("trans_money");
		this.trans_date=json.optString("trans_date");
		this.statusname=json.optString("statusname");
		// Unlike ruser in MyTransferListModel, there is no presence check here: a new Creditor is
		// always created. When "user" is absent or not an object, optJSONObject yields null, and
		// that null is passed to getCreditor as is.
		this.user=new Creditor().getCreditor(json.optJSONObject("user"));
		return this;
	}
	/**
	 * The receiver's fields are untouched; an empty array returns an empty list.
	 */
	public List<MyTransferOkModel> getMyTransferOkList(JSONArray json){
		List<MyTransferOkModel> list = new ArrayList<MyTransferOkModel>();
		for(int i=0;i<json.length();i++){
			list.add(new MyTransferOkModel().getMyTransferOk(json.optJSONObject(i)));
		}
		return list;
	}
	/**
	 * user is appended through its own toString, or as "null" if unset.
	 */
	@Override
	public String toString() {
		return "MyTransferOkModel [id=" + id + ", trans_num=" + trans_num
				+ ", add_date=" + add_date + ", lid=" + lid + ", trans_amount="
				+ trans_amount + ", trans_money=" + trans_money
				+ ", trans_date=" + trans_date + ", statusname=" + statusname
				+ ", user=" + user + "]";
	}
	
	
}
