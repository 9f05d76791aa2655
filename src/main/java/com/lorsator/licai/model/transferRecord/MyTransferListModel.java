/*
 * Holds one transfer record: identifiers, amounts, rate, dates, and a status code with its display
 * name, all kept as text. Every field starts as "", so getters never return null unless a setter
 * stores null. The class is Serializable, so instances can be written and rebuilt through Java
 * serialization with the same values.
 */
package com.lorsator.licai.model.transferRecord;

import java.io.Serializable;

public class MyTransferListModel implements Serializable {
	/**
	 * Fixed version id for Java serialization. Changing it makes previously serialized copies fail
	 * to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1997226373140580540L;
	/**
	 * This is an instance field, neither static nor transient, so it is written out with the data
	 * fields each time an object is serialized.
	 */
	private String empty = "";
	private String id = empty;// int(11) NOT NULL AUTO_INCREMENT COMMENT '转让ID',
	private String trans_num = empty;// int(11) NOT NULL COMMENT '转让份数',
	private String add_date = empty;// int(11) NOT NULL COMMENT '成功转让时间',
	private String lid = empty;// int(11) NOT NULL COMMENT '产品ID',
	private String trans_amount = empty;// float(10,2) NOT NULL COMMENT '转让总额',
	private String trans_money = empty;// float(10,2) NOT NULL COMMENT '转让价格（起始定价，管理员设定）',
	/**
	 * status holds the code and statusname below holds its text. Each has its own setter, and
	 * nothing here keeps the two in step.
	 */
	private String status = empty;// tinyint(1) NOT NULL DEFAULT '0' COMMENT '转让状态（0待审核，1转让中，2转让成功，-1转让失败）',
	private String statusname = empty;
	private String tid = empty;// int(11) NOT NULL DEFAULT '0' COMMENT '转让人投资ID，ml_loan_depository.id',
	private String trans_date = empty;// "2016-08-08", // 转让时间
	private String title = empty;// 疯狂的小创客（二十九）", // 产品标题
	private String apr = empty;// "22.00", //年化收益率
	private String deadline = empty;// "1478448000", // 到期时间
	private String money = empty;// "1000.00", //投资总额
	private String days = empty;// "27", //投资天数
	private String repay_num = empty;//未还期数
	private String remain_time = empty;//剩余时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTrans_num() {
		return trans_num;
	}

	public void setTrans_num(String trans_num) {
		this.trans_num = trans_num;
	}

	public String getAdd_date() {
		return add_date;
	}

	public void setAdd_date(String add_date) {
		this.add_date = add_date;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getTrans_amount() {
		return trans_amount;
	}

	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}

	public String getTrans_money() {
		return trans_money;
	}

	public void setTrans_money(String trans_money) {
		this.trans_money = trans_money;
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

	public String getTrans_date() {
		return trans_date;
	}

	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getApr() {
		return apr;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getRemain_time() {
		return remain_time;
	}

	public void setRemain_time(String remain_time) {
		this.remain_time = remain_time;
	}

	@Override
	public String toString() {
		// Joins the fields into one line for logs. An unset field shows nothing after its key; for
		// example, an id of "" prints as "id=,".
		return "MyTransferListModel [id=" + id + ", trans_num=" + trans_num + ", add_date=" + add_date + ", lid=" + lid + ", trans_amount=" + trans_amount + ", trans_money=" + trans_money + ", statusname=" + statusname
				+ ", tid=" + tid + ", trans_date=" + trans_date + ", title=" + title + ", apr=" + apr + ", deadline=" + deadline + ", money=" + money + ", days=" + days + "]";
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRepay_num() {
		return repay_num;
	}

	public void setRepay_num(String repay_num) {
		this.repay_num = repay_num;
	}

}
