/*
 * Carries the figures of a cash withdrawal request as strings: requested amount, available points,
 * fee, charged fee, points used and the rest. getApplyinfo reads them from a JSON object, fills
 * this instance and returns it. The class implements Serializable, so an instance can be written
 * out whole with Java serialization.
 */
package com.lorsator.model;

import java.io.Serializable;

import org.json.JSONObject;

public class ApplyinfoModel implements Serializable{

	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable as long as the field set
	 * stays compatible.
	 */
	private static final long serialVersionUID = -1949433687611621980L;
	/*申请提现金额*/
	private String 	amount ;
	/*可用积分*/
	private String 	avlscore ;
	/*提现费用*/
	private String 	fee ;
	/*实际提现费用*/
	private String 	sfee ;
	/*抵扣积分数额*/
	private String 	usescore ;
	private String 	feedraw ;
	private String 	realmoney ;
	
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAvlscore() {
		return avlscore;
	}
	public void setAvlscore(String avlscore) {
		this.avlscore = avlscore;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getSfee() {
		return sfee;
	}
	public void setSfee(String sfee) {
		this.sfee = sfee;
	}
	public String getUsescore() {
		return usescore;
	}
	public void setUsescore(String usescore) {
		this.usescore = usescore;
	}
	public String getFeedraw() {
		return feedraw;
	}
	public void setFeedraw(String feedraw) {
		this.feedraw = feedraw;
	}
	public String getRealmoney() {
		return realmoney;
	}
	public void setRealmoney(String realmoney) {
		this.realmoney = realmoney;
	}

	/** 
	 * 解析提现申请信息
	 * @param jsonInfo
	 * @return
	 */
	public ApplyinfoModel getApplyinfo(JSONObject jsonInfo){
		// All seven fields are replaced; a missing key gives "", and no number is validated or
		// parsed.
		amount = jsonInfo.optString("amount");
		avlscore = jsonInfo.optString("avlscore");
		fee = jsonInfo.optString("fee");
		sfee = jsonInfo.optString("sfee");
		usescore = jsonInfo.optString("usescore");
		feedraw = jsonInfo.optString("feedraw");
		realmoney = jsonInfo.optString("realmoney");
		return this;
	}
	@Override
	public String toString() {
		return "ApplyinfoModel [amount=" + amount + ", avlscore=" + avlscore
				+ ", fee=" + fee + ", sfee=" + sfee + ", usescore=" + usescore
				+ ", feedraw=" + feedraw + ", realmoney=" + realmoney + "]";
	}
	

	
}
