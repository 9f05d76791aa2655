/*
 * Holds one entry of a transfer history as text: identifiers, price, share count, rate, status
 * code and its display text, durations and dates. The comment block below records the keys
 * expected for each entry, with sample values. Each private field copies one key name. Every field
 * starts as "", and the class is not Serializable.
 */
package com.lorsator.licai.model.transferRecord;

public class TransferModel {
	/**
	 * Initial value for every field, so getters return "" rather than null until a setter stores
	 * something else.
	 */
	private String empty = "";
	// "id": 69, //转让ID
	// "lid": 1, //产品ID
	// "title": "测试短期借款1", //产品标题
	// "trans_money": 20.00, //转让金额
	// "trans_num": 4, //转让份数
	// "apr": 20.00, //年化利率
	// "trans_amount": 0.00, //转让总额
	// "tstatus": -3,
	// "statusname": "转让已取消", //转让状态(有已转让，取消，转让成功、转让中，转让审核失败，审核中)
	// "days": 741, //投资天数
	// "deadline": 1505779200, //到期时间
	// "begintime": 1473919700, //转让时间
	// "remain_days": 102, //剩余天数
	// "earn_interest": 0.00, //已赚利息
	
	private String id = empty;
	private String lid = empty;
	private String title = empty;
	private String trans_money = empty;
	private String trans_num = empty;
	private String apr = empty;
	private String trans_amount = empty;
	/**
	 * The status code stays text, so a negative code from the sample, such as -3, is matched as
	 * the string "-3". statusname is a separate field and is not derived from it.
	 */
	private String tstatus = empty;
	private String statusname = empty;
	private String days = empty;
	private String deadline = empty;
	/**
	 * begintime and deadline are kept as text exactly as received, so any date formatting must
	 * parse them first.
	 */
	private String begintime = empty;
	private String remain_days = empty;
	private String earn_interest = empty;
	/**
	 * Not among the keys in the block above. It starts as "" like the rest.
	 */
	private String trans_date =empty;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTrans_money() {
		return trans_money;
	}

	public void setTrans_money(String trans_money) {
		this.trans_money = trans_money;
	}

	public String getTrans_num() {
		return trans_num;
	}

	public void setTrans_num(String trans_num) {
		this.trans_num = trans_num;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getTrans_amount() {
		return trans_amount;
	}

	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}

	public String getTstatus() {
		return tstatus;
	}

	public void setTstatus(String tstatus) {
		this.tstatus = tstatus;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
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

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getRemain_days() {
		return remain_days;
	}

	public void setRemain_days(String remain_days) {
		this.remain_days = remain_days;
	}

	public String getEarn_interest() {
		return earn_interest;
	}

	public void setEarn_interest(String earn_interest) {
		this.earn_interest = earn_interest;
	}

	public String getTrans_date() {
		return trans_date;
	}

	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}

	@Override
	public String toString() {
		// Joins the fields into one log line. Unset fields print nothing after their key, as in
		// "days=,".
		return "TransferModel [id=" + id + ", lid=" + lid + ", title=" + title + ", trans_money=" + trans_money + ", trans_num=" + trans_num + ", apr=" + apr + ", trans_amount=" + trans_amount + ", tstatus="
				+ tstatus + ", statusname=" + statusname + ", days=" + days + ", deadline=" + deadline + ", begintime=" + begintime + ", remain_days=" + remain_days + ", earn_interest=" + earn_interest + "]";
	}

}
