/*
 * Carries one drawcash record as plain strings, each starting as the empty string rather than
 * null, so a getter returns "" for a field never set. Setters store whatever they are given, null
 * included, with no parsing or checking.
 */
package com.lorsator.licai.model.drawcashRecord;

import java.io.Serializable;

/**
 * One drawcash record. status is the state code, statusname its label; income_time is when the
 * money reached the card.
 */
public class DrawcashRecordModel implements Serializable {

	/**
	 * A fixed value, so serialized records stay readable as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The shared initial value: every field below starts out pointing at this empty string, so an
	 * unset field reads as "" and never as null.
	 */
	private String empty = "";

	private String id = empty;
	/**
	 * The amount is kept as text exactly as received; nothing here parses or formats it.
	 */
	private String money = empty;
	private String bank = empty;
	private String code = empty;
	private String card = empty;
	private String method = empty;
	private String status = empty;
	private String statusname = empty;
	private String datetime = empty;
	private String income_time = empty;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getIncome_time() {
		return income_time;
	}

	public void setIncome_time(String income_time) {
		this.income_time = income_time;
	}

}
