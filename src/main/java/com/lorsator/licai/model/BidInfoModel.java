/*
 * Carries the figures for placing one bid as a serializable bean of String fields, each defaulting
 * to "", plus a coupon list that stays null until setCoupon_list is called. Accessors only store
 * and return references, and toString prints bid_money through repay_begindate but not
 * is_bid_expamt, user_expamt or coupon_list.
 */
package com.lorsator.licai.model;

import com.lorsator.model.CashCoupon;

import java.io.Serializable;
import java.util.List;

/**
 * 投标信息
 */
public class BidInfoModel implements Serializable {
	/**
	 * Must stay above the fields that copy it, since initializers run in declaration order.
	 */
	private String empty ="";
	private static final long serialVersionUID = -7731696500639567812L;
	private String bid_money = empty;
	private String bid_interest = empty;
	private String user_amount = empty;
	private String user_avcredit = empty;
	private String need_amount = empty;
	private String user_redamt = empty;
	private String repay_begindate = empty;
	private String is_bid_expamt = empty;
	private String user_expamt = empty;
	//优惠券列表
	private List<CashCoupon> coupon_list;

	public String getBid_money() {
		return bid_money;
	}

	public String getIs_bid_expamt() {
		return is_bid_expamt;
	}

	public void setIs_bid_expamt(String is_bid_expamt) {
		this.is_bid_expamt = is_bid_expamt;
	}

	public String getUser_expamt() {
		return user_expamt;
	}

	public void setUser_expamt(String user_expamt) {
		this.user_expamt = user_expamt;
	}

	public void setBid_money(String bid_money) {
		this.bid_money = bid_money;
	}

	public String getBid_interest() {
		return bid_interest;
	}

	public void setBid_interest(String bid_interest) {
		this.bid_interest = bid_interest;
	}

	public String getUser_amount() {
		return user_amount;
	}

	public void setUser_amount(String user_amount) {
		this.user_amount = user_amount;
	}

	public String getUser_avcredit() {
		return user_avcredit;
	}

	public void setUser_avcredit(String user_avcredit) {
		this.user_avcredit = user_avcredit;
	}

	public String getNeed_amount() {
		return need_amount;
	}

	public void setNeed_amount(String need_amount) {
		this.need_amount = need_amount;
	}

	public String getUser_redamt() {
		return user_redamt;
	}

	public void setUser_redamt(String user_redamt) {
		this.user_redamt = user_redamt;
	}

	public String getRepay_begindate() {
		return repay_begindate;
	}

	public void setRepay_begindate(String repay_begindate) {
		this.repay_begindate = repay_begindate;
	}

	/**
	 * Serializing this model writes the list and its elements too, so it fails with
	 * NotSerializableException if an element's class is not serializable.
	 */
	public List<CashCoupon> getCoupon_list() {
		return coupon_list;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list are visible here.
	 */
	public void setCoupon_list(List<CashCoupon> coupon_list) {
		this.coupon_list = coupon_list;
	}

	@Override
	public String toString() {
		return "BidInfoModel [bid_money=" + bid_money + ", bid_interest="
				+ bid_interest + ", user_amount=" + user_amount
				+ ", user_avcredit=" + user_avcredit + ", need_amount="
				+ need_amount + ", user_redamt=" + user_redamt + ", repay_begindate=" + repay_begindate +"]";
	}

}
