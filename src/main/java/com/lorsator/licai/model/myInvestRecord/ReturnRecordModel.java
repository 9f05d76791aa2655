/*
 * One entry in the user's returned-payments list, with every value kept as a String. Fields start
 * as "" through empty, which sits above them because Java runs field initializers in textual
 * order. The class is Serializable with a fixed serialVersionUID. Deserialization skips these
 * initializers, so fields missing from an older stream come back null rather than "".
 */
package com.lorsator.licai.model.myInvestRecord;

import java.io.Serializable;

/**
 * 我的投资-回款记录
 *
 */
public class ReturnRecordModel implements Serializable{

	private static final long serialVersionUID = -4041455874125347611L;

	
	//站位符避免null
	private String empty = "";
	//还款日期
	private String begin_date = empty;
	//年利率
	private String apr = empty;
	//当前期数
	private String num = empty;
	//投标年限id
	private String lid = empty;
	//当前总回款
	private String return_amount = empty;
	//借款者用户名
	private String uname = empty;
	//本期已回款金额
	private String pay_money = empty;
	private String title = empty;
	//总收回利息
	private String end_earn = empty;
	//投标记录id
	private String tid = empty;
	//合同地址
	private String contract_url = empty;
	//开始工作日期
	private String tender_date = empty;
	//结束日期
	private String end_date = empty;
	//天数
	private String days = empty;
	//总天数
	private String deadline= empty;
	//回款状态
	private String statusname = empty;
	//开始日期
	private String begin_datestr = empty;
	//结束日期
	private String end_datestr = empty;
	/**
	 * paydate and reward_apr are stored and returned unchanged like the rest; no method here
	 * formats the date or combines reward_apr with apr.
	 */
	private String paydate = empty;
	private String reward_apr = empty;
	
	public String getBegin_date() {
		return begin_date;
	}
	public void setBegin_date(String begin_date) {
		this.begin_date = begin_date;
	}
	public String getApr() {
		return apr;
	}
	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	/**
	 * return_amount, pay_money and end_earn are independent strings; no method here adds,
	 * subtracts or compares them.
	 */
	public String getReturn_amount() {
		return return_amount;
	}
	public void setReturn_amount(String return_amount) {
		this.return_amount = return_amount;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getEnd_earn() {
		return end_earn;
	}
	public void setEnd_earn(String end_earn) {
		this.end_earn = end_earn;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getContract_url() {
		return contract_url;
	}
	public void setContract_url(String contract_url) {
		this.contract_url = contract_url;
	}
	public String getTender_date() {
		return tender_date;
	}
	public void setTender_date(String tender_date) {
		this.tender_date = tender_date;
	}
	
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	
	/**
	 * days and deadline are separate texts, and nothing here checks one against the other.
	 */
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	
	/**
	 * Leaves out num, pay_money, statusname, begin_datestr, end_datestr, paydate and reward_apr,
	 * so those values do not show in log output built from it.
	 */
	@Override
	public String toString() {
		return "ReturnRecordModel [begin_date=" + begin_date + ", apr="
				+ apr + ", lid=" + lid + ", return_amount="
				+ return_amount + ", uname=" + uname + ", money="
				+ ", title=" + title + ", end_earn=" + end_earn
				+ ", tid=" + tid + ", contract_url=" + contract_url
				+ ", tender_date=" + tender_date + ", end_date=" + end_date
				+ ", days=" + days + ", deadline=" + deadline + "]";
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	/**
	 * begin_datestr and end_datestr are kept apart from begin_date and end_date and are not
	 * derived from them.
	 */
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
	public String getPaydate() {
		return paydate;
	}
	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}
	public String getPay_money() {
		return pay_money;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public String getReward_apr() {
		return reward_apr;
	}
	public void setReward_apr(String reward_apr) {
		this.reward_apr = reward_apr;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
	
}
