/*
 * Holds a user's account summary as raw strings and fills it from a server JSON object.
 * getAccountInfo writes every field onto the instance it is called on and returns that same
 * instance, so the usual pattern is new AccountInfoModel().getAccountInfo(json). Getters and
 * setters then read or override single fields. No value is parsed or checked: amounts, counts and
 * flags stay text, and a key missing from the JSON becomes an empty string.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class AccountInfoModel {
	//实名认证的时间戳，如果此字段>0时，则表示已经通过实名认证，否则未认证
	private String auth_idcard;
	//用户名
	private String uname;
	/*头像*/
	private String avatar_url;
	/*VIP*/
	private String vip;
	/*可用积分*/
	private String avlscore;
	/*总资产*/
	private String amount;
	/*待收资产*/
	private String wait_return_amount;
	/**
	 * Filled from the "recharged" key like the other fields and kept as text.
	 */
	private String recharged;
	/*投标总数*/
	private String tender_count;
	/*还款中的投资*/
	private String invest_repaying;
	/*已还款的投资*/
	private String invest_ok;
	/*未读短信数量*/
	private String unread_msgcount;
	/*短信订阅URL*/
	private String msg_sub_url;
	/*是否设置paypwd 0或paypwd为空字符串表示未设置，其他表示已设置*/
	private String paypwd;
	/*是否设置question 0或question为空字符串表示未设置，其他表示已设置*/
	private String question;
	
	public String getMsg_sub_url() {
		return msg_sub_url;
	}

	public void setMsg_sub_url(String msg_sub_url) {
		this.msg_sub_url = msg_sub_url;
	}

	/**
	 * Unread count as text, e.g. "3"; it is "" if the key was missing, so any numeric parse must
	 * allow for that case.
	 */
	public String getUnread_msgcount() {
		return unread_msgcount;
	}

	public void setUnread_msgcount(String unread_msgcount) {
		this.unread_msgcount = unread_msgcount;
	}

	public String getAuth_idcard() {
		return auth_idcard;
	}

	public void setAuth_idcard(String auth_idcard) {
		this.auth_idcard = auth_idcard;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public void setAvatar_url(String avatar_url) {
		this.avatar_url = avatar_url;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getAvlscore() {
		return avlscore;
	}

	public void setAvlscore(String avlscore) {
		this.avlscore = avlscore;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getWait_return_amount() {
		return wait_return_amount;
	}

	public void setWait_return_amount(String wait_return_amount) {
		this.wait_return_amount = wait_return_amount;
	}

	public String getTender_count() {
		return tender_count;
	}

	public void setTender_count(String tender_count) {
		this.tender_count = tender_count;
	}

	public String getInvest_repaying() {
		return invest_repaying;
	}

	public void setInvest_repaying(String invest_repaying) {
		this.invest_repaying = invest_repaying;
	}

	public String getInvest_ok() {
		return invest_ok;
	}

	public void setInvest_ok(String invest_ok) {
		this.invest_ok = invest_ok;
	}

	public String getPaypwd() {
		return paypwd;
	}

	public void setPaypwd(String paypwd) {
		this.paypwd = paypwd;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
	

	public String getRecharged() {
		return recharged;
	}

	public void setRecharged(String recharged) {
		this.recharged = recharged;
	}

	/** 
	 * 解析账户信息
	 * @param jsonInfo
	 * @return
	 */
	public AccountInfoModel getAccountInfo(JSONObject jsonInfo){
		// Every field is overwritten, including ones absent from the JSON (optString yields ""),
		// so reusing an instance never keeps values from an earlier response; a null jsonInfo
		// throws NullPointerException. auth_idcard stays a string, so the greater-than-zero
		// verification test from its field comment needs a numeric parse, and "" reads as not
		// verified.
		auth_idcard = jsonInfo.optString("auth_idcard");
		uname = jsonInfo.optString("uname");
		avatar_url = jsonInfo.optString("avatar_url");
		vip = jsonInfo.optString("vip");
		avlscore = jsonInfo.optString("avlscore");
		amount = jsonInfo.optString("amount");
		wait_return_amount = jsonInfo.optString("wait_return_amount");
		tender_count = jsonInfo.optString("tender_count");
		invest_repaying = jsonInfo.optString("invest_repaying");
		invest_ok = jsonInfo.optString("invest_ok");
		unread_msgcount = jsonInfo.optString("unread_msgcount");
		msg_sub_url = jsonInfo.optString("msg_sub_url");
		// Per the field comments, "0" or "" means not set, so a response without these keys reads
		// as not set.
		paypwd = jsonInfo.optString("paypwd");
		question = jsonInfo.optString("question");
		recharged = jsonInfo.optString("recharged");
		// Returns this rather than a copy, so the caller and any other holder of the instance
		// share one object.
		return this;
	}

	@Override
	public String toString() {
		// Concatenates the string fields for logging; a field prints as "null" only before
		// getAccountInfo runs or after a setter was passed null.
		return "AccountInfoModel [auth_idcard=" + auth_idcard + ", uname="
				+ uname + ", avatar_url=" + avatar_url + ", vip=" + vip
				+ ", avlscore=" + avlscore + ", amount=" + amount
				+ ", wait_return_amount=" + wait_return_amount
				+ ", tender_count=" + tender_count + ", invest_repaying="
				+ invest_repaying + ", invest_ok=" + invest_ok
				+ ", unread_msgcount=" + unread_msgcount + ", msg_sub_url="
				+ msg_sub_url + ", paypwd=" + paypwd + ", question="
				+ question + "]";
	}
	
	
}
