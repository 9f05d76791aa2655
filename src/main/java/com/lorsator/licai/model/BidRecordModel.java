package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One entry of a loan's tender list. auto is "1" for a bid placed by automatic bidding;
 * bidrank is the rank label ("first", "max" or "last") when the bid holds one.
 */
public class BidRecordModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String empty = "";

	private String uid = empty;
	private String uname = empty;
	private String umobile = empty;
	private String money = empty;
	private String datetime = empty;
	private String status = empty;
	private String auto = empty;
	private String bidrank = empty;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUmobile() {
		return umobile;
	}

	public void setUmobile(String umobile) {
		this.umobile = umobile;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAuto() {
		return auto;
	}

	public void setAuto(String auto) {
		this.auto = auto;
	}

	public String getBidrank() {
		return bidrank;
	}

	public void setBidrank(String bidrank) {
		this.bidrank = bidrank;
	}

}
