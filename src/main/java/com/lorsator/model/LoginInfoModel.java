/*
 * Holds user profile fields filled from a JSON object by getLoginInfo. That method overwrites all
 * six fields and returns the same instance, so it can be chained straight after construction.
 */
package com.lorsator.model;

import org.json.JSONObject;

/**
 * 个人中心信息
 *
 */
public class LoginInfoModel {
	private String uid;
	private String uname;
	private String vip;
	private String realName;
	private String recharged;
	private String auth_idcard;
	public String getRecharged() {
		return recharged;
	}
	
	public void setRecharged(String recharged) {
		this.recharged = recharged;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getVip() {
		return vip;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getAuth_idcard() {
		return auth_idcard;
	}
	public void setAuth_idcard(String auth_idcard) {
		this.auth_idcard = auth_idcard;
	}
	/**
	 * The JSON key is lower-case "realname" while the field is realName. optString without a
	 * default gives an empty string for a missing key.
	 */
	public LoginInfoModel getLoginInfo(JSONObject json){
		this.uid=json.optString("uid");
		this.uname=json.optString("uname");
		this.vip=json.optString("vip");
		this.realName=json.optString("realname");
		this.recharged=json.optString("recharged");
		this.auth_idcard=json.optString("auth_idcard");
		return this;
	}
	/**
	 * Only uid, uname and vip appear; realName, recharged and auth_idcard are left out of the
	 * text.
	 */
	@Override
	public String toString() {
		return "LoginInfoModel [uid=" + uid + ", uname=" + uname + ", vip=" + vip
				+ "]";
	}
	
}
