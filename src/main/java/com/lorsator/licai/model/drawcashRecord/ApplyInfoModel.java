/*
 * Holds one cash-withdrawal application as strings plus an int flag, filled through setters and
 * read back through getters. Every String field starts as "", so a reader sees empty text rather
 * than null until a setter stores another value, and a setter given null stores null. needsmscode
 * starts at 0.
 */
package com.lorsator.licai.model.drawcashRecord;

import java.io.Serializable;

/**
 * 用户申请取现信息
 */
public class ApplyInfoModel implements Serializable{

	private static final long serialVersionUID = -7931802643781707906L;
	
	/**
	 * Must stay above the fields that copy it, because Java runs field initializers in textual
	 * order and moving it lower would leave them null. Being non-static and non-transient, it is
	 * also written out when an instance is serialized.
	 */
	private String empty = "";
	//提现金额
	private String amount = empty;
	//可使用的可用积分余额
	private String avlscore = empty;
	//手续费
	private String fee = empty;
	//手续费
	private String sfee = empty;
	//提现所需使用积分数量,取值拆分使用sfee,ssfee
	private String usescore = empty;
	//本次提现手续费所需要减去的积分数量
	private String feedraw = empty;
	//实际提现金额
	private String realmoney = empty;
	//1 需要短信验证码  0 不需要
	private int needsmscode ;
	
	/**
	 * sFee is a separate field from sfee: setSfee and setsFee write different fields, and toString
	 * prints neither sFee nor ssFee.
	 */
	private String sFee = empty;
	private String ssFee = empty; 
	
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
	public int getNeedsmscode() {
		return needsmscode;
	}
	/**
	 * Accepts any int; nothing here limits it to the 1 and 0 named in the field comment.
	 */
	public void setNeedsmscode(int needsmscode) {
		this.needsmscode = needsmscode;
	}
	@Override
	public String toString() {
		return "ApplyInfoModel [amount=" + amount + ", avlscore=" + avlscore
				+ ", fee=" + fee + ", sfee=" + sfee + ", usescore=" + usescore
				+ ", feedraw=" + feedraw + ", realmoney=" + realmoney
				+ ", needsmscode=" + needsmscode + "]";
	}
	public String getsFee() {
		return sFee;
	}
	public void setsFee(String sFee) {
		this.sFee = sFee;
	}
	public String getSsFee() {
		return ssFee;
	}
	public void setSsFee(String ssFee) {
		this.ssFee = ssFee;
	}
	
	

}
