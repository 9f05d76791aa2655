/*
 * Describes one tender in the user's invested list, with every value kept as a String, including
 * amounts, rates, progress and dates. Each field starts as "" through empty, so an unset value
 * reads as empty text. The class is Serializable with a fixed serialVersionUID. Java
 * deserialization does not run this class's field initializers, so a field absent from an older
 * stream comes back null rather than "".
 */
package com.lorsator.licai.model.myInvestRecord;

import java.io.Serializable;

/**
 * 我的投资-已投招标
 *
 */
public class InvestedRecordModel implements Serializable{

	private static final long serialVersionUID = -1150946007120723475L;

	
	//初始化为空	
	private String empty = "";
	/**
	 * These initializers copy empty, which works only because empty is declared above them: Java
	 * initializes fields in textual order, so moving empty below would make every field start
	 * null.
	 */
	private String lid = empty;
	/**
	 * Nothing keeps tender_id and tid in step. Setting one leaves the other unchanged, so a reader
	 * of either sees only what was stored in that field.
	 */
	private String tender_id = empty;
	private String tender_status = empty;
	private String title = empty;
	private String amount = empty;
	private String deadline = empty;
	private String apr = empty;
	private String reward_apr= empty;
	private String progress = empty;
	private String uname = empty;
	private String tender_money = empty;
	private String tender_interest = empty;
	private String tender_date = empty;
	private String days = empty;
	private String statusname = empty;
	private String begin_datestr = empty;
	private String end_datestr = empty;
	private String num = empty;
	//冗余字段，功能相同tender_id，更换字段标识
	private String tid = empty;
	private String contract_url = empty;

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getTender_id() {
		return tender_id;
	}

	public void setTender_id(String tender_id) {
		this.tender_id = tender_id;
	}

	public String getTender_status() {
		return tender_status;
	}

	public void setTender_status(String tender_status) {
		this.tender_status = tender_status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getTender_money() {
		return tender_money;
	}

	public void setTender_money(String tender_money) {
		this.tender_money = tender_money;
	}

	public String getTender_interest() {
		return tender_interest;
	}

	public void setTender_interest(String tender_interest) {
		this.tender_interest = tender_interest;
	}

	public String getTender_date() {
		return tender_date;
	}

	public void setTender_date(String tender_date) {
		this.tender_date = tender_date;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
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

	/**
	 * Prints most fields but leaves out begin_datestr, end_datestr, num and reward_apr, so log
	 * lines built from it do not show those values.
	 */
	@Override
	public String toString() {
		return "InvestedRecordModel [lid=" + lid + ", tender_id=" + tender_id
				+ ", tender_status=" + tender_status + ", title=" + title + ", amount="
				+ amount + ", deadline=" + deadline + ", apr=" + apr + ", progress="
				+ progress + ", uname=" + uname + ", tender_money="
				+ tender_money + ", tender_interest=" + tender_interest
				+ ", tender_date=" + tender_date + ", days=" + days
				+ ", statusname=" + statusname + ", tid=" + tid
				+ ", contract_url=" + contract_url + "]";
	}

	/**
	 * begin_datestr and end_datestr are plain stored text next to tender_date; no method here
	 * derives one from another or checks their format.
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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getReward_apr() {
		return reward_apr;
	}

	public void setReward_apr(String reward_apr) {
		this.reward_apr = reward_apr;
	}

	
}
