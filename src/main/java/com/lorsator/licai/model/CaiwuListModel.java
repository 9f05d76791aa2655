/*
 * Builds models from JSON: getCaiwuListModel copies fifteen keys of one JSONObject into the fields
 * of the receiving instance, and getCaiwuList turns a JSONArray into a list of fresh instances by
 * calling it once per element. Fields start as "" and the accessors store and return values
 * unchanged. The class does not implement Serializable.
 */
package com.lorsator.licai.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaiwuListModel {
	private String empty ="";
	private String uid = empty;
	private String remark = empty;
	private String status = empty;
	private String uname = empty;
	private String no = empty;
	private String picurl = empty;
	private String date = empty;
	private String paytime = empty;
	private String oktime = empty;
	private String amount = empty;
	private String lid = empty;
	private String lateurl = empty;
	private String time = empty;
	private String rid = empty;
	private String slid = empty;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public String getOktime() {
		return oktime;
	}
	public void setOktime(String oktime) {
		this.oktime = oktime;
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
	public String getLateurl() {
		return lateurl;
	}
	public void setLateurl(String lateurl) {
		this.lateurl = lateurl;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getSlid() {
		return slid;
	}
	public void setSlid(String slid) {
		this.slid = slid;
	}
	/**
	 * 借款信息
	 */
	public CaiwuListModel getCaiwuListModel(JSONObject json) {
		// optString returns "" when a key is absent, so every field is overwritten and a missing
		// key yields the same value as the default. The method changes and returns this, so
		// reusing one instance for two objects keeps only the second one's data; a null json
		// throws NullPointerException here.
		uid = json.optString("uid");
		remark = json.optString("remark");
		status = json.optString("status");
		uname =  json.optString("uname");
		no = json.optString("no");
		picurl = json.optString("picurl");
		date = json.optString("date");
		paytime = json.optString("paytime");
		oktime = json.optString("oktime");
		amount = json.optString("amount");
		lid = json.optString("lid");
		lateurl = json.optString("lateurl");
		time = json.optString("time");
		rid = json.optString("rid");
		slid = json.optString("slid");
		return this;

	}
	/**
	 * Reads nothing from the receiver; each element gets its own new instance. An empty array
	 * gives an empty list and two objects give two models in array order, while an element that is
	 * not an object makes optJSONObject return null, which throws NullPointerException at the
	 * first optString call.
	 */
	public List<CaiwuListModel> getCaiwuList(JSONArray json) {
		List<CaiwuListModel> list = new ArrayList<CaiwuListModel>();
		for (int i = 0; i < json.length(); i++) {
			CaiwuListModel caiwuModel = new CaiwuListModel().getCaiwuListModel(json.optJSONObject(i));
			list.add(caiwuModel);
		}
		return list;
		
	}
	@Override
	public String toString() {
		return "CaiwuListModel [uid=" + uid + ", remark=" + remark
				+ ", status=" + status + ", uname=" + uname + ", no=" + no
				+ ", picurl=" + picurl + ", date=" + date + ", paytime="
				+ paytime + ", oktime=" + oktime + ", amount=" + amount
				+ ", lid=" + lid + ", lateurl=" + lateurl + ", time=" + time
				+ ", rid=" + rid + ", slid=" + slid + "]";
	}
	
	
}
