/*
 * Models one recharge record and turns JSON into such records. getRechargeRecordList walks a
 * JSONArray and, for each element, creates a fresh instance. getRechargeRecord then copies
 * twenty-one string keys into it and passes the nested oplist array to
 * RechargeOplistModel.getRechargeOplists. The object the list method is called on is neither read
 * nor changed, so any instance, even a blank one, can serve as the entry point. isOpen is never
 * taken from JSON; it starts false and changes only through setOpen. Unlike the other models here,
 * the class is not Serializable.
 */
package com.lorsator.licai.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeRecordModel {
	private String empty = "";
	
	private String uid = empty;
	private String trade_no = empty;
	private String trade_account = empty;
	private String statusname = empty;
	private String status = empty;
	private String addip = empty;
	private String remark = empty;
	private String no = empty;
	private String uptime = empty;
	private String aid = empty;
	private String type = empty;//充值类型
	private String upip = empty;
	private String oktime = empty;
	private String fee = empty;//手续费
	private String id = empty;
	private String addtime = empty;//充值时间
	private String payurl = empty;
	private String money = empty;//充值金额
	private String datetime = empty;
	private String ancun_no = empty;//安存保全编号
	private String ancun_url = empty;
	/**
	 * Starts as null rather than an empty list, so it stays null until getRechargeRecord or
	 * setOplist assigns it.
	 */
	private List<RechargeOplistModel> oplist;
	
	private boolean isOpen = false;
	
	public boolean isOpen() {
		return isOpen;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public String getTrade_account() {
		return trade_account;
	}
	public void setTrade_account(String trade_account) {
		this.trade_account = trade_account;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAddip() {
		return addip;
	}
	public void setAddip(String addip) {
		this.addip = addip;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getUptime() {
		return uptime;
	}
	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUpip() {
		return upip;
	}
	public void setUpip(String upip) {
		this.upip = upip;
	}
	public String getOktime() {
		return oktime;
	}
	public void setOktime(String oktime) {
		this.oktime = oktime;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getPayurl() {
		return payurl;
	}
	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	/**
	 * ancun_no and ancun_url have getters but no setters, so getRechargeRecord is the only way to
	 * fill them.
	 */
	public String getAncun_no() {
		return ancun_no;
	}
	public String getAncun_url() {
		return ancun_url;
	}
	public List<RechargeOplistModel> getOplist() {
		return oplist;
	}
	public void setOplist(List<RechargeOplistModel> oplist) {
		this.oplist = oplist;
	}
	
	/**
	 * Overwrites every field except isOpen and returns this. optJSONArray gives null when oplist
	 * is absent or not an array, and that null is passed on to getRechargeOplists as it is. A null
	 * json throws NullPointerException on the first read.
	 */
	public RechargeRecordModel getRechargeRecord(JSONObject json){
		uid = json.optString("uid");
		trade_no = json.optString("trade_no");
		trade_account = json.optString("trade_account");
		statusname = json.optString("statusname");
		status = json.optString("status");
		addip = json.optString("addip");
		remark = json.optString("remark");
		no = json.optString("no");
		uptime = json.optString("uptime");
		aid = json.optString("aid");
		type = json.optString("type");
		upip = json.optString("upip");
		oktime = json.optString("oktime");
		fee = json.optString("fee");
		id = json.optString("id");
		addtime = json.optString("addtime");
		payurl = json.optString("payurl");
		money = json.optString("money");
		datetime = json.optString("datetime");
		ancun_no = json.optString("ancun_no");
		ancun_url = json.optString("ancun_url");
		oplist = new RechargeOplistModel().getRechargeOplists(json.optJSONArray("oplist"));
		return this;
	}
	
	/**
	 * Produces one new model per array index, in array order: an array of three objects gives a
	 * list of three, and an empty array gives an empty list. Each element must be a JSON object,
	 * because optJSONObject returns null otherwise and getRechargeRecord would then dereference
	 * that null.
	 */
	public List<RechargeRecordModel> getRechargeRecordList(JSONArray json){
		List<RechargeRecordModel> list = new ArrayList<RechargeRecordModel>();
		for (int i = 0; i < json.length(); i++) {
			list.add(new RechargeRecordModel().getRechargeRecord(json.optJSONObject(i)));
		}
		return list;
	}
	@Override
	public String toString() {
		// Leaves out ancun_no and ancun_url while including isOpen, and prints oplist through the
		// list's own toString.
		return "RechargeRecordModel [uid=" + uid + ", trade_no=" + trade_no
				+ ", trade_account=" + trade_account + ", statusname="
				+ statusname + ", status=" + status + ", addip=" + addip
				+ ", remark=" + remark + ", no=" + no + ", uptime=" + uptime
				+ ", aid=" + aid + ", type=" + type + ", upip=" + upip
				+ ", oktime=" + oktime + ", fee=" + fee + ", id=" + id
				+ ", addtime=" + addtime + ", payurl=" + payurl + ", money="
				+ money + ", datetime=" + datetime + ", oplist=" + oplist
				+", isOpen=" + isOpen + "]";
	}
}
