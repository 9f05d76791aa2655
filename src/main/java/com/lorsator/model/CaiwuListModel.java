/*
 * Represents one finance record and turns server JSON into lists of them. getCaiwuList walks a
 * JSON array and, for each element, creates a new instance and calls getCaiwuListModel on it. That
 * method copies fifteen string keys onto the instance and returns it. The instance getCaiwuList is
 * called on serves only as an entry point, and its own fields stay untouched.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 财务列表项
 */
public class CaiwuListModel {

	/**
	 * 用户ID
	 */
	private String uid;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 状态
	 */
	private String status;
	/**
	 * 用户名
	 */
	private String uname;
	/**
	 * 编号
	 */
	private String no;
	/**
	 * 图片URL
	 */
	private String picurl;
	/**
	 * 申请时间
	 */
	private String date;
	/**
	 * 发放时间
	 */
	private String paytime;
	/**
	 * 完工时间
	 */
	private String oktime;
	/**
	 * 金额
	 */
	private String amount;
	private String lid;
	/**
	 * 借款链接
	 */
	private String lateurl;
	/**
	 * 申请时间
	 */
	private String time;
	/**
	 * 记录ID
	 */
	private String rid;
	private String slid;
	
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
	
	public CaiwuListModel getCaiwuListModel(JSONObject jsonInfo){
		// Each field is overwritten from its own key and a missing key gives "". date and time,
		// both described as the application time, are therefore filled independently and either
		// may be empty.
		uid = jsonInfo.optString("uid");
		remark = jsonInfo.optString("remark");
		status = jsonInfo.optString("status");
		uname = jsonInfo.optString("uname");
		no = jsonInfo.optString("no");
		picurl = jsonInfo.optString("picurl");
		date = jsonInfo.optString("date");
		paytime = jsonInfo.optString("paytime");
		oktime = jsonInfo.optString("oktime");
		amount = jsonInfo.optString("amount");
		lid = jsonInfo.optString("lid");
		lateurl = jsonInfo.optString("lateurl");
		time = jsonInfo.optString("time");
		rid = jsonInfo.optString("rid");
		slid = jsonInfo.optString("slid");
		return this;
	}

	/**
	 * Output order matches array order; an empty array yields an empty list and a null array
	 * throws NullPointerException.
	 */
	public List<CaiwuListModel> getCaiwuList(JSONArray jsonInfo){
		List<CaiwuListModel> comments = new ArrayList<CaiwuListModel>();
		for(int i = 0;i<jsonInfo.length();i++){
			// Each element must be a JSON object: optJSONObject returns null otherwise, and
			// getCaiwuListModel then throws NullPointerException on it.
			comments.add(new CaiwuListModel().getCaiwuListModel(jsonInfo.optJSONObject(i)));
		}
		return comments;
	}
	
	@Override
	public String toString() {
		// Concatenates all fields for logging; a field set to null through a setter prints as
		// "null".
		return "CaiwuListModel [uid=" + uid + ", remark=" + remark
				+ ", status=" + status + ", uname=" + uname + ", no=" + no
				+ ", picurl=" + picurl + ", date=" + date + ", paytime="
				+ paytime + ", oktime=" + oktime + ", amount=" + amount
				+ ", lid=" + lid + ", lateurl=" + lateurl + ", time=" + time
				+ ", rid=" + rid + ", slid=" + slid + "]";
	}
 
}
