package com.lorsator.licai.model.fundRecord;

import java.io.Serializable;

/**
 * One line of the funds record. money is signed text; lid and tid name the loan and the tender
 * when the line comes from one.
 */
public class FundsRecordModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String type = empty;
	private String money = empty;
	private String amount = empty;
	private String lid = empty;
	private String tid = empty;
	private String datetime = empty;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

}
