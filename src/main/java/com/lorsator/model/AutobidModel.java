/*
 * Holds a user's automatic lending settings and balances as strings, plus a nested ranking object.
 * getAutobid copies every flat key from the JSON into this instance, builds a RankModel only when
 * a "rank" object is present, and returns this instance. Range pairs such as apr_min/apr_max,
 * credit_min/credit_max and month_min/month_max are stored as received, with no check that min is
 * below max.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class AutobidModel {

	/*注册账户中的金额*/
	private String user_amount;
	/*最小利率*/
	private String apr_min;
	/**
	 * Read from the "total" key as text; nothing here derives it from the other amounts.
	 */
	private String total;
	/*最大信用评级*/
	private String credit_max;
	/*时限模式：0按年月，1按天*/
	private String nodays;
	/*最大时限，按月*/
	private String month_max;
	/*设置状态：0=关闭，1=开启*/
	private String status;
	/*自动出借资金*/
	private String money;
	/*账户保留金额*/
	private String retain;
	/*最小信用评级*/
	private String credit_min;
	/*最小时限，按月*/
	private String month_min;
	/*最大利率*/
	private String apr_max;
	/*客户的id*/
	private String uid;
	/*还款方式*/
	private String repay_method;
	/*记录更新时间*/
	private String uptime;
	/*记录添加时间*/
	private String addtime;
	/*智能出借设置在系统中的排名*/
	private String bidrank;
	//账户总金额
	private String amount;
	//排名
	private RankModel rank;

	/**
	 * Null until getAutobid sees a "rank" object or setRank is called.
	 */
	public RankModel getRank() {
		return rank;
	}

	public void setRank(RankModel rank) {
		this.rank = rank;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUser_amount() {
		return user_amount;
	}

	public void setUser_amount(String user_amount) {
		this.user_amount = user_amount;
	}

	public String getApr_min() {
		return apr_min;
	}

	public void setApr_min(String apr_min) {
		this.apr_min = apr_min;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getCredit_max() {
		return credit_max;
	}

	public void setCredit_max(String credit_max) {
		this.credit_max = credit_max;
	}

	public String getNodays() {
		return nodays;
	}

	public void setNodays(String nodays) {
		this.nodays = nodays;
	}

	public String getMonth_max() {
		return month_max;
	}

	public void setMonth_max(String month_max) {
		this.month_max = month_max;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getRetain() {
		return retain;
	}

	public void setRetain(String retain) {
		this.retain = retain;
	}

	public String getCredit_min() {
		return credit_min;
	}

	public void setCredit_min(String credit_min) {
		this.credit_min = credit_min;
	}

	public String getMonth_min() {
		return month_min;
	}

	public void setMonth_min(String month_min) {
		this.month_min = month_min;
	}

	public String getApr_max() {
		return apr_max;
	}

	public void setApr_max(String apr_max) {
		this.apr_max = apr_max;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRepay_method() {
		return repay_method;
	}

	public void setRepay_method(String repay_method) {
		this.repay_method = repay_method;
	}

	public String getUptime() {
		return uptime;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getBidrank() {
		return bidrank;
	}

	public void setBidrank(String bidrank) {
		this.bidrank = bidrank;
	}

	/** 
	 * 智能出借设置解析工具
	 * @param jsonInfo
	 * @return
	 */
	public AutobidModel getAutobid(JSONObject jsonInfo){
		// String fields are overwritten on each call; a key missing from the JSON gives "", and a
		// null jsonInfo throws NullPointerException.
		user_amount = jsonInfo.optString("user_amount");
		apr_min = jsonInfo.optString("apr_min");
		total = jsonInfo.optString("total");
		credit_max = jsonInfo.optString("credit_max");
		// Text flag, per the field comment: "0" means periods by year and month, "1" means by day.
		// Any other value, including "", matches neither.
		nodays = jsonInfo.optString("nodays");
		month_max = jsonInfo.optString("month_max");
		// Per the field comment, "1" means on and "0" means off; compare as strings.
		status = jsonInfo.optString("status");
		money = jsonInfo.optString("money");
		retain = jsonInfo.optString("retain");
		credit_min = jsonInfo.optString("credit_min");
		month_min = jsonInfo.optString("month_min");
		apr_max = jsonInfo.optString("apr_max");
		uid = jsonInfo.optString("uid");
		repay_method = jsonInfo.optString("repay_method");
		uptime = jsonInfo.optString("uptime");
		addtime = jsonInfo.optString("addtime");
		bidrank = jsonInfo.optString("bidrank");
		amount = jsonInfo.optString("amount");
		//排名
		JSONObject rankJson = jsonInfo.optJSONObject("rank");
		// Unlike the string fields, rank is left untouched when the key is absent or not an
		// object. An instance reused on a second response can therefore keep the first response's
		// ranking.
		if(rankJson!=null){
			// A fresh RankModel parses the nested object, and its result replaces any earlier
			// rank.
			rank = new RankModel().getRank(rankJson);
		}
		return this;
	}

	@Override
	public String toString() {
		// rank is printed through its own toString, or as "null" when it was never set.
		return "AutobidModel [user_amount=" + user_amount + ", apr_min="
				+ apr_min + ", total=" + total + ", credit_max=" + credit_max
				+ ", nodays=" + nodays + ", month_max=" + month_max
				+ ", status=" + status + ", money=" + money + ", retain="
				+ retain + ", credit_min=" + credit_min + ", month_min="
				+ month_min + ", apr_max=" + apr_max + ", uid=" + uid
				+ ", repay_method=" + repay_method + ", uptime=" + uptime
				+ ", addtime=" + addtime + ", bidrank=" + bidrank + ", amount="
				+ amount + ", rank=" + rank + "]";
	}
	
}
