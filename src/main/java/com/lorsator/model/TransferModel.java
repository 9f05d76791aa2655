/*
 * Wraps one transfer listing JSON object in nine read-only string fields. The fields are filled
 * once by the constructor, and any missing key becomes an empty string. The values stay as text
 * with no numeric parsing.
 */
package com.lorsator.model;

import org.json.JSONObject;

/**
 * 转让标
 */
public class TransferModel {
	/** 转让标ID**/
	private String id;
	/** 标ID**/
	private String lid;
	/** 标的名称**/
	private String title;
	/** 转让资金**/
	private String trans_money;
	/** 转让期数**/
	private String trans_num;
	/** 年化利率**/
	private String apr;
	/** 最高认购金额**/
	private String trans_amount;
	/** 转让标状态**/
	private String tstatus;
	/** 转让标状态名称**/
	private String statusname;
	
	/**
	 * jsonObj must be non-null; each optString call falls back to "" so that an absent key never
	 * leaves a field null.
	 */
	public TransferModel(JSONObject jsonObj){
		this.id = jsonObj.optString("id","");
		this.lid = jsonObj.optString("lid","");
		this.title = jsonObj.optString("title","");
		this.trans_money = jsonObj.optString("trans_money","");
		this.trans_num = jsonObj.optString("trans_num","");
		this.apr = jsonObj.optString("apr","");
		this.trans_amount = jsonObj.optString("trans_amount","");
		this.tstatus = jsonObj.optString("tstatus","");
		this.statusname = jsonObj.optString("statusname","");
	}

	public String getId() {
		return id;
	}

	public String getLid() {
		return lid;
	}

	public String getTitle() {
		return title;
	}

	public String getTrans_money() {
		return trans_money;
	}

	public String getTrans_num() {
		return trans_num;
	}

	public String getApr() {
		return apr;
	}

	public String getTrans_amount() {
		return trans_amount;
	}

	public String getTstatus() {
		return tstatus;
	}

	public String getStatusname() {
		return statusname;
	}

	@Override
	public String toString() {
		return "TransferModel [id=" + id + ", lid=" + lid + ", title=" + title
				+ ", trans_money=" + trans_money + ", trans_num=" + trans_num
				+ ", apr=" + apr + ", trans_amount=" + trans_amount
				+ ", tstatus=" + tstatus + ", statusname=" + statusname + "]";
	}
}
