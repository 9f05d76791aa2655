/*
 * Holds one transfer record: transfer amounts and dates, status text, product title and rate,
 * several interest figures, and a Creditor held in user. All text fields start as "" while user
 * starts null. The class is Serializable, so serializing an instance also serializes the Creditor
 * it holds. That Creditor must then be Serializable itself, or writing fails with
 * NotSerializableException.
 */
package com.lorsator.licai.model.transferRecord;

import com.lorsator.model.Creditor;

import java.io.Serializable;

public class MyTransferOKModel implements Serializable{
	/**
	 * Fixed serialization version id. Keep it unchanged while the field set stays compatible, or
	 * earlier serialized copies no longer load.
	 */
	private static final long serialVersionUID = -3422885342528160430L;
	/**
	 * Instance field, so it is serialized along with the data fields.
	 */
	private String empty = "";
	private String id = empty;// int(11) NOT NULL AUTO_INCREMENT COMMENT '转让ID',
	private String trans_num = empty;// int(11) NOT NULL COMMENT '转让份数',
	private String add_date = empty;// int(11) NOT NULL COMMENT '成功转让时间',
	private String lid = empty;// int(11) NOT NULL COMMENT '产品ID',
	private String trans_amount = empty;// float(10,2) NOT NULL COMMENT '转让总额',
	private String trans_money = empty;// float(10,2) NOT NULL COMMENT '转让价格（起始定价，管理员设定）',
	private String trans_date = empty;// "2016-08-08", // 转让时间
	private String statusname = empty;// "转让审核中",//, 转让状态名称
	private String deadline = empty; //"1478448000", // 到期时间
	private String apr = empty;//  "22.00", //年化收益率
	private String title = empty;//"疯狂的小创客（二十九）", // 产品标题
	/**
	 * Both interest values are text, so code summing them must parse each one and treat "" as
	 * unset.
	 */
	private String end_interest = empty;//"9.38", // 本次转让结算的利息（第N期后面为本期回款总额，最后为转让价格+利息的总额）
	private String trans_interest = empty;//"9.38", // 想让时获得的利息（前面N期为本期仅利息值，最后一期为对N+1期总额的抵扣）
	
	private String wait_interest = empty;//未收利息 
	
	
	private String earn_interest = empty;//来自我的投资  已赚利息
	
	
	private String repay_method_name = empty;//来自我的投资 还款方式（等额本息、先息后本、每月还息一次，到期还本还息、到期还本、分季度付息）
	
	
	private String days = empty;//"27", //投资天数
	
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
	public String getTrans_date() {
		return trans_date;
	}
	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getEnd_interest() {
		return end_interest;
	}
	public void setEnd_interest(String end_interest) {
		this.end_interest = end_interest;
	}
	public String getTrans_interest() {
		return trans_interest;
	}
	public void setTrans_interest(String trans_interest) {
		this.trans_interest = trans_interest;
	}
	public String getWait_interest() {
		return wait_interest;
	}
	public void setWait_interest(String wait_interest) {
		this.wait_interest = wait_interest;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	@Override
	public String toString() {
		// Builds one log line. Concatenating user calls Creditor's toString when it is set and
		// prints "user=null" when it is not.
		return "MyTransferOKModel [id=" + id + ", trans_num=" + trans_num + ", add_date=" + add_date + ", lid=" + lid + ", trans_amount=" + trans_amount + ", trans_money=" + trans_money + ", trans_date="
				+ trans_date + ", statusname=" + statusname + ", user=" + user + ", deadline=" + deadline + ", apr=" + apr + ", title=" + title + ", end_interest=" + end_interest + ", days=" + days + "]";
	}
	public String getEarn_interest() {
		return earn_interest;
	}
	public void setEarn_interest(String earn_interest) {
		this.earn_interest = earn_interest;
	}
	public String getRepay_method_name() {
		return repay_method_name;
	}
	public void setRepay_method_name(String repay_method_name) {
		this.repay_method_name = repay_method_name;
	}
	
	
	
	
	
	
	
	
	/**
	 * Declared below the accessors but an ordinary field with no initializer, so getUser returns
	 * null until setUser runs.
	 */
	private Creditor user;
	
	
	public Creditor getUser() {
		return user;
	}
	public void setUser(Creditor user) {
		this.user = user;
	}
	
	
	
	
}
