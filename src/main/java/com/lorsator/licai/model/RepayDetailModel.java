/*
 * Holds one repayment entry as twelve String fields that start empty and are read and written only
 * through plain getters and setters. There is no parsing or arithmetic, and no check that
 * return_money equals return_amount plus return_interest. It does not override toString, so
 * printing an instance shows only the class name and hash code.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

public class RepayDetailModel implements Serializable {

	/**
	 * Pinned so that serialized instances stay readable after recompiling while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = -6629814582426365643L;
	
	/**
	 * Declared before the fields it initializes, since moving it below them would be a
	 * compile-time illegal forward reference. It is serialized along with the data.
	 */
	private String empty = "";
	
	private String lid = empty;
	private String no = empty;
	private String num = empty;
	private String out_days = empty;
	private String out_interest = empty;
	private String remark = empty;
	/**
	 * Amounts and dates stay as text; callers parse them and must handle the empty default.
	 */
	private String repay_amount = empty;
	private String repay_date = empty;
	private String return_amount = empty;//本金
	private String return_interest = empty;//利息
	private String return_money = empty;//本 息
	private String tid = empty;
	
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getOut_days() {
		return out_days;
	}
	public void setOut_days(String out_days) {
		this.out_days = out_days;
	}
	public String getOut_interest() {
		return out_interest;
	}
	public void setOut_interest(String out_interest) {
		this.out_interest = out_interest;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRepay_amount() {
		return repay_amount;
	}
	public void setRepay_amount(String repay_amount) {
		this.repay_amount = repay_amount;
	}
	public String getRepay_date() {
		return repay_date;
	}
	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}
	public String getReturn_amount() {
		return return_amount;
	}
	public void setReturn_amount(String return_amount) {
		this.return_amount = return_amount;
	}
	public String getReturn_interest() {
		return return_interest;
	}
	public void setReturn_interest(String return_interest) {
		this.return_interest = return_interest;
	}
	public String getReturn_money() {
		return return_money;
	}
	public void setReturn_money(String return_money) {
		this.return_money = return_money;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	
}
