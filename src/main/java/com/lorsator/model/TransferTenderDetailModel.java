/*
 * Mutable, Serializable holder for the detail of a transfer tender. It is filled either through
 * the setters or by getTransferTenderDetail, which overwrites all eleven fields from a JSON object
 * and returns the same instance for chaining. That method uses optString without a default, so a
 * missing key becomes an empty string rather than null.
 */
package com.lorsator.model;

import java.io.Serializable;

import org.json.JSONObject;

public class TransferTenderDetailModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class; changing it makes previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -526693048921220897L;
	/** 转让标ID**/
	private String tid;
	/** 标ID**/
	private String lid;
	private String amount;
	private String remain_money;
	/** 年化利率**/
	private String apr;
	private String remain_amount;
	private String remain_num;
	private String trans_interest;
	private String trans_amount;
	private String loss_interest;
	private String trans_return;
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getRemain_money() {
		return remain_money;
	}
	public void setRemain_money(String remain_money) {
		this.remain_money = remain_money;
	}
	public String getApr() {
		return apr;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}
	public String getRemain_amount() {
		return remain_amount;
	}
	public void setRemain_amount(String remain_amount) {
		this.remain_amount = remain_amount;
	}
	public String getRemain_num() {
		return remain_num;
	}
	public void setRemain_num(String remain_num) {
		this.remain_num = remain_num;
	}
	public String getTrans_interest() {
		return trans_interest;
	}
	public void setTrans_interest(String trans_interest) {
		this.trans_interest = trans_interest;
	}
	public String getTrans_amount() {
		return trans_amount;
	}
	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}
	public String getLoss_interest() {
		return loss_interest;
	}
	public void setLoss_interest(String loss_interest) {
		this.loss_interest = loss_interest;
	}
	public String getTrans_return() {
		return trans_return;
	}
	public void setTrans_return(String trans_return) {
		this.trans_return = trans_return;
	}
	/**
	 * Static accessor for the serialization constant; it does not depend on any instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Mutates this instance rather than building a new one, so a call replaces every value set
	 * earlier by setters, for example new
	 * TransferTenderDetailModel().getTransferTenderDetail(json).
	 */
	public TransferTenderDetailModel getTransferTenderDetail(JSONObject json){
		// org.json optString(key) returns "" for an absent key, so after this method every field
		// is non-null even if the JSON is empty.
		tid = json.optString("tid");
		lid = json.optString("lid");
		amount = json.optString("amount");
		remain_money = json.optString("remain_money");
		apr = json.optString("apr");
		remain_amount = json.optString("remain_amount");
		remain_num = json.optString("remain_num");
		trans_interest = json.optString("trans_interest");
		trans_amount = json.optString("trans_amount");
		loss_interest = json.optString("loss_interest");
		trans_return = json.optString("trans_return");
		return this;
	}
	
	@Override
	public String toString() {
		return "TransferTenderDetailModel [tid=" + tid + ", lid=" + lid
				+ ", amount=" + amount + ", remain_money=" + remain_money
				+ ", apr=" + apr + ", remain_amount=" + remain_amount
				+ ", remain_num=" + remain_num + ", trans_interest="
				+ trans_interest + ", trans_amount=" + trans_amount
				+ ", loss_interest=" + loss_interest + ", trans_return="
				+ trans_return + "]";
	}
	
	
	
}
