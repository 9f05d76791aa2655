/*
 * Holds one loan listing read from a JSON object: the constructor copies each known key once, and
 * getters expose the values. Nearly every field keeps the raw string the JSON supplied, so rates,
 * amounts and dates must be parsed by callers. Only exptime and tender_begin are ints. After
 * construction nothing changes except tender_begin, which has a setter, and toString prints every
 * field.
 */
package com.lorsator.model;

import org.json.JSONObject;

/**
 * 标列表
 *
 */
public class LoanModel {
	private String lid;
	private String title;
	private String apr;
	private String deadline;
	private String remaintime;
	/**
	 * Read with optInt, so a numeric string such as "3600" becomes 3600, while a missing or
	 * unparseable value leaves 0.
	 */
	private int exptime;
	private String amount;
	private String progress;	
	private String status;
	private String statusname;
	private String is_flow;
	private String tender_min;
	private String remain_unit;
	/**
	 * Coerced to int with 0 as default, like exptime; it is the only field that can be changed
	 * after construction.
	 */
	private int tender_begin;
	private String tender_begindate;
	private String only_mobile;
	private String days;
	private String tender_enddate;
	private String is_newbie;
	private String auid;
	private String reward_apr;
	private String tender_max;
	private String is_vip;

	/**
	 * Missing keys never throw. Each string field falls back to an empty string and each int field
	 * to 0, so callers check for "" or 0 rather than null. For example, {"lid":"7"} gives lid "7",
	 * title "" and exptime 0.
	 */
	public LoanModel(JSONObject jsonObj) {
		this.lid=jsonObj.optString("lid", "");
		this.title=jsonObj.optString("title", "");
		this.apr=jsonObj.optString("apr", "");
		this.deadline=jsonObj.optString("deadline", "");
		this.remaintime=jsonObj.optString("remaintime", "");
		this.exptime=jsonObj.optInt("exptime", 0);
		this.amount=jsonObj.optString("amount", "");
		this.progress=jsonObj.optString("progress", "");
		this.status=jsonObj.optString("status", "");
		this.statusname=jsonObj.optString("statusname", "");
		this.is_flow=jsonObj.optString("is_flow", "");
		this.tender_min=jsonObj.optString("tender_min", "");
		this.remain_unit=jsonObj.optString("remain_unit", "");
		this.tender_begin=jsonObj.optInt("tender_begin", 0);
		this.tender_begindate=jsonObj.optString("tender_begindate", "");
		this.only_mobile=jsonObj.optString("only_mobile", "");
		this.days=jsonObj.optString("days", "");
		this.tender_enddate=jsonObj.optString("tender_enddate", "");
		this.is_newbie=jsonObj.optString("is_newbie", "");
		this.auid=jsonObj.optString("auid", "");
		this.reward_apr=jsonObj.optString("reward_apr", "");
		this.tender_max=jsonObj.optString("tender_max", "");
		this.is_vip=jsonObj.optString("is_vip", "");
	}
	public String getLid() {
		return lid;
	}
	public String getTitle() {
		return title;
	}
	public String getApr() {
		return apr;
	}
	public String getDeadline() {
		return deadline;
	}
	public String getRemaintime() {
		return remaintime;
	}
	public int getExptime() {
		return exptime;
	}
	public String getAmount() {
		return amount;
	}
	public String getProgress() {
		return progress;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusname() {
		return statusname;
	}
	public String getIs_flow() {
		return is_flow;
	}
	public String getTender_min() {
		return tender_min;
	}
	public String getRemain_unit() {
		return remain_unit;
	}
	public int getTender_begin() {
		return tender_begin;
	}
	/**
	 * The only setter in the class; it replaces the value parsed in the constructor.
	 */
	public void setTender_begin(int tender_begin) {
		this.tender_begin = tender_begin;
	}
	public String getTender_begindate() {
		return tender_begindate;
	}
	public String getOnly_mobile() {
		return only_mobile;
	}
	public String getDays() {
		return days;
	}
	public String getTender_enddate() {
		return tender_enddate;
	}
	public String getIs_newbie() {
		return is_newbie;
	}
	public String getAuid() {
		return auid;
	}
	public String getReward_apr() {
		return reward_apr;
	}
	public String getTender_max() {
		return tender_max;
	}
	public String getIs_vip() {
		return is_vip;
	}
	/**
	 * Lists all 23 fields in declaration order, with the ints printed as numbers.
	 */
	@Override
	public String  toString() {
		return "LoanModel [lid=" + lid + ", title=" + title + ", apr=" + apr
				+ ", deadline=" + deadline + ", remaintime=" + remaintime
				+ ", exptime=" + exptime + ", amount=" + amount + ", progress="
				+ progress + ", status=" + status + ", statusname="
				+ statusname + ", is_flow=" + is_flow + ", tender_min="
				+ tender_min + ", remain_unit=" + remain_unit
				+ ", tender_begin=" + tender_begin + ", tender_begindate="
				+ tender_begindate + ", only_mobile=" + only_mobile
				+ ", days=" + days + ", tender_enddate=" + tender_enddate
				+ ", is_newbie=" + is_newbie + ", auid=" + auid
				+ ", reward_apr=" + reward_apr + ", tender_max=" + tender_max
				+ ", is_vip=" + is_vip + "]";
	}
	
}
