/*
 * Represents one transfer entry parsed from JSON, with nine string fields and an optional nested
 * RuserModel. getMyTransferList copies the strings into the receiver. When a "ruser" object is
 * present, it hands that object to RuserModel's own parser. getMyTransferLists repeats this for
 * each array element, using a fresh instance each time.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的转让标列表
 *
 */
public class MyTransferListModel {
	private String id;
	private String add_date;
	private String trans_num;
	private String lid;
	private String trans_amount;
	private String trans_money;
	private String statusname;
	private String tid;
	private String trans_date;
	/**
	 * Stays null on a fresh instance when the JSON has no "ruser" object.
	 */
	private RuserModel ruser;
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
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getTrans_date() {
		return trans_date;
	}
	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}
	public RuserModel getRuser() {
		return ruser;
	}
	public void setRuser(RuserModel ruser) {
		this.ruser = ruser;
	}
	public MyTransferListModel getMyTransferList(JSONObject json){
		this.id=json.optString("id");
		this.trans_num=json.optString("trans_num");
		this.add_date=json.optString("add_date");
		this.lid=json.optString("lid");
		this.trans_amount=json.optString("trans_amount");
		this.trans_money=json.optString("trans_money");
		this.statusname=json.optString("statusname");
		this.tid=json.optString("tid");
		this.trans_date=json.optString("trans_date");
		// The check skips parsing when "ruser" is absent or not an object, so getRuserModel only
		// receives a non-null JSON object. On a reused instance, the previous ruser is kept in
		// that case.
		if(json.optJSONObject("ruser")!=null)
			this.ruser=new RuserModel().getRuserModel(json.optJSONObject("ruser"));
		return this;
	}
	/**
	 * An empty array yields an empty list, and element order is preserved.
	 */
	public List<MyTransferListModel> getMyTransferLists(JSONArray json){
		List<MyTransferListModel> list = new ArrayList<MyTransferListModel>();
		for(int i=0;i<json.length();i++){
			list.add(new MyTransferListModel().getMyTransferList(json.optJSONObject(i)));
		}
		return list;
	}
	/**
	 * ruser is printed through its own toString, or as "null" when unset.
	 */
	@Override
	public String toString() {
		return "MyTransferListModel [id=" + id + ", trans_num=" + trans_num
				+ ", add_date=" + add_date + ", lid=" + lid + ", trans_amount="
				+ trans_amount + ", trans_money=" + trans_money
				+ ", statusname=" + statusname + ", tid=" + tid
				+ ", trans_date=" + trans_date + ", ruser=" + ruser + "]";
	}
	
	
}
