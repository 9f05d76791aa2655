/*
 * One entry of the user's pending-collection list, with every value, amounts and dates included,
 * held as a String. All fields start as "" through empty, which is declared first because Java
 * initializes fields in textual order. The class is Serializable with a fixed serialVersionUID.
 * Deserialization does not rerun these initializers, so a field missing from an older stream comes
 * back null instead of "".
 */
package com.lorsator.licai.model.myInvestRecord;

import java.io.Serializable;

/**
 * 我的投资-待收记录
 *
 */
public class RepayingRecordModel implements Serializable{

	private static final long serialVersionUID = -1151350449748971469L;

	
	//站位符避免null
	private String empty = "";
	//投标记录id
	private String tid = empty;
	//还款日期
	private String repay_date = empty;
	//应收总额
	private String repay_amount = empty;
	//投标范围id
	private String lid = empty;
	//当前应收金额
	private String now_amount = empty;
	//借款者用户名
	private String uname = empty;
	private String cantrans = empty;
	//投标范围编号
	private String num = empty;
	//剩余份数
	private String remain_num = empty;
	private String no = empty;
	private String title = empty;
	//投标日期
	private String bid_date = empty;
	//合同地址
	private String contract_url = empty;
	//投资额
	private String money = empty;
	//年利率
	private String loan_apr = empty;
	//投标时间
	private String loan_days = empty;
	//投标期限
	private String deadline = empty;
	private String out_days = empty;
	//待收本金
	private String now_remain = empty;
	//待收状态
	private String statusname = empty;
	/**
	 * These date strings are stored next to bid_date and repay_date and are not derived from them;
	 * each keeps whatever text its setter received.
	 */
	private String begin_datestr = empty;
	private String end_datestr = empty;
	//待收本息和	
	private String remain_amount = empty;
	
	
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
	
	/**
	 * now_remain, now_amount and repay_amount are independent strings. No method here computes one
	 * from another, so they agree only if the code filling the object keeps them so.
	 */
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBid_date() {
		return bid_date;
	}
	public void setBid_date(String bid_date) {
		this.bid_date = bid_date;
	}
	public String getContract_url() {
		return contract_url;
	}
	public void setContract_url(String contract_url) {
		this.contract_url = contract_url;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	
	/**
	 * Prints only tid, repay_date, lid, now_amount, uname, now_remain, cantrans, num, no, title,
	 * bid_date, contract_url and money. The other ten fields (repay_amount, remain_num, loan_apr,
	 * loan_days, deadline, out_days, statusname, begin_datestr, end_datestr and remain_amount) do
	 * not appear, so log output built from it will not show them.
	 */
	@Override
	public String toString() {
		return "RepayingRecordModel [tid=" + tid + ", repay_date="
				+ repay_date + ", lid=" + lid + ", now_amount=" + now_amount
				+ ", uname=" + uname + ", now_remain="
				+ now_remain + ", cantrans=" + cantrans + ", num=" + num + ", no="
				+ no + ", title=" + title + ", bid_date=" + bid_date
				+ ", contract_url=" + contract_url + ", money=" + money + "]";
	}
	public String getRemain_num() {
		return remain_num;
	}
	public void setRemain_num(String remain_num) {
		this.remain_num = remain_num;
	}
	public String getLoan_apr() {
		return loan_apr;
	}
	public void setLoan_apr(String loan_apr) {
		this.loan_apr = loan_apr;
	}
	public String getOut_days() {
		return out_days;
	}
	public void setOut_days(String out_days) {
		this.out_days = out_days;
	}
	public String getLoan_days() {
		return loan_days;
	}
	public void setLoan_days(String loan_days) {
		this.loan_days = loan_days;
	}
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public String getBegin_datestr() {
		return begin_datestr;
	}
	public void setBegin_datestr(String begin_datestr) {
		this.begin_datestr = begin_datestr;
	}
	public String getEnd_datestr() {
		return end_datestr;
	}
	public void setEnd_datestr(String end_datestr) {
		this.end_datestr = end_datestr;
	}
	/**
	 * remain_amount is stored text. Nothing here adds principal and interest to produce it or
	 * compares it with now_remain.
	 */
	public String getRemain_amount() {
		return remain_amount;
	}
	public void setRemain_amount(String remain_amount) {
		this.remain_amount = remain_amount;
	}
	public String getRepay_amount() {
		return repay_amount;
	}
	public void setRepay_amount(String repay_amount) {
		this.repay_amount = repay_amount;
	}


	
}
