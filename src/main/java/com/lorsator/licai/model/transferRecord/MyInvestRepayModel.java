/*
 * Holds one repayment period of an investment that may be offered for transfer. Every value,
 * including amounts, rates, counts and dates, is kept as text exactly as received. Setters store
 * the given reference and getters return it, so no parsing, rounding or checking happens here. A
 * caller doing arithmetic must parse first, and an unset field reads "", which number parsing
 * rejects. The class defines no toString, so logging an instance shows only its class name and
 * hash.
 */
package com.lorsator.licai.model.transferRecord;

public class MyInvestRepayModel {
	/**
	 * Every field initialized from this starts as "" instead of null.
	 */
	private String empty = "";

	private String tid = empty;// int(11) NOT NULL DEFAULT '0' COMMENT '转让投资ID',
	private String remain_num = empty;// ": 1.00,//剩余份数（转让前）
	private String repay_date = empty;// ": 1473811200, //本次转让支持的回款日期
	private String lid = empty; // int(11) NOT NULL DEFAULT '0' COMMENT '产品ID',
	private String now_amount = empty;// ": 11.67,//本期待收本金
	private String uname = empty;
	private String now_remain = empty;// ": 1.00,//当前期数（转让前）
	/**
	 * Kept as text, so a check for the blocked value must compare against the string form, for
	 * example "-1", not the number.
	 */
	private String cantrans = empty;// ": -1,//是否可以立即转让（0可以，-1禁止次回款）
	private String num = empty;// ": 1.00,//转让份数
	/**
	 * Unlike the other fields this has no initializer, so getTrans_amount returns null, not "",
	 * until setTrans_amount runs.
	 */
	private String trans_amount;// 11.67,//针对此期的转让金额（注意：不包含后面期数）
	private String no = empty;// ": 7,
	private String loan_apr = empty;// ": 22.00,//产品年利率
	private String bid_date = empty;// ": "2016-08-06",//起息日
	private String pay_money = empty;// ": 1000.00,//本次投资金额
	private String title = empty;// ": "疯狂小朋友",//产品名称
	private String days = empty;// ": 327,//投资天数
	private String deadline = empty;// ": 1478448000, //到期时间

	

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getRepay_date() {
		return repay_date;
	}

	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getNow_amount() {
		return now_amount;
	}

	public void setNow_amount(String now_amount) {
		this.now_amount = now_amount;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getNow_remain() {
		return now_remain;
	}

	public void setNow_remain(String now_remain) {
		this.now_remain = now_remain;
	}

	public String getCantrans() {
		return cantrans;
	}

	public void setCantrans(String cantrans) {
		this.cantrans = cantrans;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getLoan_apr() {
		return loan_apr;
	}

	public void setLoan_apr(String loan_apr) {
		this.loan_apr = loan_apr;
	}

	public String getBid_date() {
		return bid_date;
	}

	public void setBid_date(String bid_date) {
		this.bid_date = bid_date;
	}

	public String getPay_money() {
		return pay_money;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getRemain_num() {
		return remain_num;
	}

	public void setRemain_num(String remain_num) {
		this.remain_num = remain_num;
	}

	public String getTrans_amount() {
		return trans_amount;
	}

	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}

}
