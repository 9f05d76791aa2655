/*
 * Turns one subscription-detail JSON response into read-only string fields. The user's uid and
 * user_amount come from the top level, and all other values come from the nested "transfer"
 * object. Any missing key becomes an empty string. There are no setters, so the values are fixed
 * once the constructor returns.
 */
package com.lorsator.model;

import org.json.JSONObject;

/**
 * 转让认购详情用户的财务信息
 */
public class TransferDetailModel {
	
	/** 用户id **/
	private String uid;
	
	/** 转让标id **/
	private String luid;
	
	/** 转让标用户id **/
	private String transferUid;	
	
	/** 转让标标id **/
	private String lid;	
	
	/** 本次认购金额 **/
	private String amount;
	
	/** 转让总额 **/
	private String remain_money;
	
	/** 年化利率 **/
	private String apr;
	
	/** 剩余本金 **/
	private String remain_amount;
	
	/** 剩余期数 **/
	private String remain_num ;
	
	/** 转让金额 **/
	private String trans_amount ;
	
	/** 已赚利息 **/
	private String earn_interest ;
	
	/** 可用余额 **/
	private String user_amount;
	
	/** 剩余利息 **/
	private String remain_interest ;
	
	/** 待还利息 **/
	private String wait_interest ;
	
	/**
	 * Read as a raw string from the transfer object, empty when absent; it is not parsed into a
	 * number or boolean.
	 */
	private String need_captcha;
	
	/**
	 * Also kept as the raw text from the transfer object, or empty when the key is absent.
	 */
	private String transpwd;
	
	/**
	 * 转让认购详情用户的财务信息
	 * 
	 * @param jsonObject json对象
	 */
	public TransferDetailModel(JSONObject jsonObject) {
		uid = jsonObject.optString("uid", "");
		user_amount = jsonObject.optString("user_amount", "");
		// The response must contain a "transfer" object: optJSONObject yields null when it is
		// missing or not an object, and the reads below would then throw a NullPointerException.
		JSONObject transferData = jsonObject.optJSONObject("transfer");
		// This "uid" is read from the transfer object and is kept apart from the top-level "uid"
		// stored in uid, so the two can differ.
		transferUid = transferData.optString("uid", "");
		luid = transferData.optString("luid", "");
		lid = transferData.optString("lid", "");
		amount = transferData.optString("amount", "");
		remain_money = transferData.optString("remain_money", "");
		apr = transferData.optString("apr", "");
		earn_interest = transferData.optString("earn_interest", "");
		remain_num = transferData.optString("remain_num", "");
		wait_interest = transferData.optString("wait_interest", "");
		remain_amount = transferData.optString("remain_amount", "");
		// Amounts and rates stay as text exactly as sent, for example "12.50", so callers must
		// parse them before doing any arithmetic.
		remain_interest = transferData.optString("remain_interest", "");
		trans_amount = transferData.optString("trans_amount", "");
		need_captcha = transferData.optString("need_captcha", "");
		transpwd = transferData.optString("transpwd", "");
	}

	public String getUid() {
		return uid;
	}

	public String getTransferUid() {
		return transferUid;
	}
	
	public String getLuid() {
		return luid;
	}
	

	public String getLid() {
		return lid;
	}

	public String getAmount() {
		return amount;
	}

	public String getRemain_money() {
		return remain_money;
	}

	public String getApr() {
		return apr;
	}

	public String getEarn_interest() {
		return earn_interest;
	}

	public String getRemain_num() {
		return remain_num;
	}

	public String getWait_interest() {
		return wait_interest;
	}

	public String getRemain_amount() {
		return remain_amount;
	}

	public String getRemain_interest() {
		return remain_interest;
	}

	public String getTrans_amount() {
		return trans_amount;
	}

	public String getUser_amount() {
		return user_amount;
	}

	public String getNeed_captcha() {
		return need_captcha;
	}

	public String getTranspwd() {
		return transpwd;
	}

	@Override
	public String toString() {
		return "TransferDetailModel [uid=" + uid + ", luid=" + luid
				+ ", transferUid=" + transferUid + ", lid=" + lid + ", amount="
				+ amount + ", remain_money=" + remain_money + ", apr=" + apr
				+ ", earn_interest=" + earn_interest + ", remain_num="
				+ remain_num + ", wait_interest=" + wait_interest
				+ ", remain_amount=" + remain_amount + ", remain_interest="
				+ remain_interest + ", trans_amount=" + trans_amount
				+ ", user_amount=" + user_amount + ", need_captcha=" + need_captcha
				+ ", transpwd=" + transpwd + "]";
	}

}
