package com.lorsator.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * toString prints every field, including the ID number, real name, phone and email.
 */
public class PAuthInfoModel implements Serializable {
	/**
	 * Serialized copies carry this ID. Changing it makes older copies fail to deserialize.
	 */
	private static final long serialVersionUID = 8176659182089913516L;
	private String empty = "";
	
	private String idcard = empty;//证件号码
	private String auth_idcard = empty;//证件认证情况
	private String realname = empty;//证件真实姓名
	private String idcard_img = empty;//证件图片
	private String umobile = empty;//电话号码
	private String uemail= empty;//邮箱
	private String msg_bid_sms = empty;
	private String msg_repay_sms = empty;
	private String msg_push_sms = empty;
	private String use_auto_audit = empty;
	
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getAuth_idcard() {
		return auth_idcard;
	}
	public void setAuth_idcard(String auth_idcard) {
		this.auth_idcard = auth_idcard;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public String getIdcard_img() {
		return idcard_img;
	}
	public void setIdcard_img(String idcard_img) {
		this.idcard_img = idcard_img;
	}
	public String getUmobile() {
		return umobile;
	}
	public void setUmobile(String umobile) {
		this.umobile = umobile;
	}
	public String getUemail() {
		return uemail;
	}
	public void setUemail(String uemail) {
		this.uemail = uemail;
	}
	public String getMsg_bid_sms() {
		return msg_bid_sms;
	}
	public void setMsg_bid_sms(String msg_bid_sms) {
		this.msg_bid_sms = msg_bid_sms;
	}
	public String getMsg_repay_sms() {
		return msg_repay_sms;
	}
	public void setMsg_repay_sms(String msg_repay_sms) {
		this.msg_repay_sms = msg_repay_sms;
	}
	public String getMsg_push_sms() {
		return msg_push_sms;
	}
	public void setMsg_push_sms(String msg_push_sms) {
		this.msg_push_sms = msg_push_sms;
	}
	public String getUse_auto_audit() {
		return use_auto_audit;
	}
	public void setUse_auto_audit(String use_auto_audit) {
		this.use_auto_audit = use_auto_audit;
	}
	
	/**
	 * Fills this instance in place and returns it, so new PAuthInfoModel().getPAuthInfo(json) can
	 * be used in one expression. All ten fields are overwritten on each call, and a key missing
	 * from the JSON gives "". A null json throws NullPointerException.
	 */
	public PAuthInfoModel getPAuthInfo(JSONObject json){
		idcard = json.optString("idcard");
		auth_idcard = json.optString("auth_idcard");
		realname = json.optString("realname");
		idcard_img = json.optString("idcard_img");
		umobile = json.optString("umobile");
		uemail= json.optString("uemail");
		msg_bid_sms = json.optString("msg_bid_sms");
		msg_repay_sms = json.optString("msg_repay_sms");
		msg_push_sms = json.optString("msg_push_sms");
		use_auto_audit = json.optString("use_auto_audit");
		return this;
	}
	@Override
	public String toString() {
		return "PAuthInfoModel [idcard=" + idcard + ", auth_idcard="
				+ auth_idcard + ", realname=" + realname + ", idcard_img="
				+ idcard_img + ", umobile=" + umobile + ", uemail=" + uemail
				+ ", msg_bid_sms=" + msg_bid_sms + ", msg_repay_sms="
				+ msg_repay_sms + ", msg_push_sms=" + msg_push_sms
				+ ", use_auto_audit=" + use_auto_audit + "]";
	}
	
}
