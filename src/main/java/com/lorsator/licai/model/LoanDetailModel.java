/*
 * Carries the details of one loan listing as plain values: its terms, tender limits, status,
 * timing, reward and event texts, and a list of ActivityLinkModel entries. Nothing is parsed or
 * derived here. Each field is filled only through its setter and read back unchanged through its
 * getter, so amounts, rates and dates stay strings in whatever format the caller supplied. Most
 * string fields start as "", but waitpay, guarantee_text, quality_text and activity_links start as
 * null and the int fields start at 0. toString lists most but not all fields.
 */
package com.lorsator.licai.model;

import com.lorsator.model.ActivityLinkModel;

import java.util.List;

public class LoanDetailModel {

	/**
	 * This field must precede every field that copies it, since initializers run top to bottom.
	 * Placed later, it would be read as null and those fields would start as null.
	 */
	private String empty = "";
	private String title = empty;
	/**
	 * The terms are kept as text: an apr of "12.5" stays "12.5" and must be parsed by the caller
	 * before any interest calculation.
	 */
	private String apr = empty;// 年利率
	private String deadline = empty;// 期限
	private String amount = empty;// 金额
	private String is_flow = empty;
	private String credit = empty;
	private String lid = empty;
	private String uname = empty;
	private String lno = empty;
	private String use_type_name = empty;
	private String repay_method_name = empty;
	private String description = empty;
	/**
	 * Flags such as is_newbie, only_mobile and is_vip are strings, not booleans. This class gives
	 * their values no meaning, so any test must match whatever text the setter received.
	 */
	private String is_newbie = empty;
	private String auid = empty;
	private String no_captcha = empty;

	/**
	 * The status code and its display name have separate setters and are not kept in step: setting
	 * status leaves statusname unchanged.
	 */
	private String type = empty;
	private String status = empty;
	private String statusname = empty;
	private String progress = empty;
	/**
	 * remaintime carries no unit of its own. Read it together with remain_unit, because the two
	 * are set independently.
	 */
	private String remaintime = empty;// 剩余时间
	private String remain_unit = empty;// 剩余时间单位
	private String tender_enddate = empty;

	/**
	 * The tender bounds are strings, so comparing them as text misorders values: "100" sorts
	 * before "50". Convert them to numbers before checking an amount against them.
	 */
	private String tender_min = empty;
	private String tender_max = empty;

	private String only_mobile = empty;
	private String days = empty;
	/**
	 * exptime, tender_begin, waittime and show_vouch are ints that default to 0, so an unset value
	 * cannot be told apart from a real 0.
	 */
	private int exptime;
	private int tender_begin;
	private int waittime;
	/**
	 * This field has no initializer and stays null until set. toString prints "null" for it, and
	 * callers must check for null before calling methods on it.
	 */
	private String waitpay;
	private int show_vouch;

	// 奖励 ---------------------------------------------------

	private String reward_apr = empty;// 年华收益
	/**
	 * The day strings and date strings for the same start and end points are separate fields with
	 * their own setters; filling one pair does not fill the other.
	 */
	private String begin_daystr = empty;// 起息
	private String end_daystr = empty;// 到期
	private String begin_datestr = empty;// 起息
	private String end_datestr = empty;// 到期
	private String repay_daystr = empty;
	private String reward_intro = empty;
	/**
	 * Reward amounts, coupon and reward_redbag values are plain text, so summing them needs each
	 * one parsed. An unset one is "", which fails a numeric parse.
	 */
	private String reward_amount = empty;
	private String reward_coupon = empty;// 优惠券
	private String reward_redbag = empty;
	private String repay_tip = empty;
	private String need_amount = empty;
	private String bid_interest = empty;// 预计收益
	private String reward_tips = empty;
	private String reward_url = empty;
	private String tender_count = empty;
	private String desc_tips = empty;
	private String safe_tips = empty;
	private String is_vip = empty;
	private String safedesc = empty;
	private String exp_text = empty;
	private String event_tip = empty;
	private String event_url = empty;
	private String event_id = empty;
	private String reward_money = empty;
	private String my_tender_max = empty;
	private String tip_text = empty;
	private String repay_method = empty;
	/**
	 * This starts as null, not an empty list. The setter stores the caller's list itself, so later
	 * changes to that list show through getActivity_links and toString.
	 */
	private List<ActivityLinkModel>activity_links;
	/**
	 * exp_text is one of the fields that toString leaves out.
	 */
	public String getExp_text() {
		return exp_text;
	}
	public void setExp_text(String exp_text) {
		this.exp_text = exp_text;
	}
	/**
	 * This is separate from tender_max and set independently; nothing here relates the two bounds.
	 */
	public String getMy_tender_max() {
		return my_tender_max;
	}
	public void setMy_tender_max(String my_tender_max) {
		this.my_tender_max = my_tender_max;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Like every setter here, this stores the argument as given, with no null or format check,
	 * replacing the default.
	 */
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
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getIs_flow() {
		return is_flow;
	}
	public void setIs_flow(String is_flow) {
		this.is_flow = is_flow;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getLid() {
		return lid;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getLno() {
		return lno;
	}
	public void setLno(String lno) {
		this.lno = lno;
	}
	public String getUse_type_name() {
		return use_type_name;
	}
	public void setUse_type_name(String use_type_name) {
		this.use_type_name = use_type_name;
	}
	/**
	 * This is the display name for the repay method. The raw code lives in repay_method, and
	 * neither is derived from the other here.
	 */
	public String getRepay_method_name() {
		return repay_method_name;
	}
	public void setRepay_method_name(String repay_method_name) {
		this.repay_method_name = repay_method_name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getIs_newbie() {
		return is_newbie;
	}
	public void setIs_newbie(String is_newbie) {
		this.is_newbie = is_newbie;
	}
	public String getAuid() {
		return auid;
	}
	public void setAuid(String auid) {
		this.auid = auid;
	}
	public String getNo_captcha() {
		return no_captcha;
	}
	public void setNo_captcha(String no_captcha) {
		this.no_captcha = no_captcha;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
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
	public String getProgress() {
		return progress;
	}
	public void setProgress(String progress) {
		this.progress = progress;
	}
	public String getRemaintime() {
		return remaintime;
	}
	public void setRemaintime(String remaintime) {
		this.remaintime = remaintime;
	}
	public int getExptime() {
		return exptime;
	}
	public void setExptime(int exptime) {
		this.exptime = exptime;
	}
	public String getRemain_unit() {
		return remain_unit;
	}
	public void setRemain_unit(String remain_unit) {
		this.remain_unit = remain_unit;
	}
	public int getTender_begin() {
		return tender_begin;
	}
	public void setTender_begin(int tender_begin) {
		this.tender_begin = tender_begin;
	}
	public String getTender_enddate() {
		return tender_enddate;
	}
	public void setTender_enddate(String tender_enddate) {
		this.tender_enddate = tender_enddate;
	}
	public String getTender_min() {
		return tender_min;
	}
	public void setTender_min(String tender_min) {
		this.tender_min = tender_min;
	}
	public String getOnly_mobile() {
		return only_mobile;
	}
	public void setOnly_mobile(String only_mobile) {
		this.only_mobile = only_mobile;
	}
	public String getDays() {
		return days;
	}
	public void setDays(String days) {
		this.days = days;
	}
	public int getWaittime() {
		return waittime;
	}
	public void setWaittime(int waittime) {
		this.waittime = waittime;
	}
	/**
	 * Returns null when setWaitpay was never called.
	 */
	public String getWaitpay() {
		return waitpay;
	}
	public void setWaitpay(String waitpay) {
		this.waitpay = waitpay;
	}
	public int getShow_vouch() {
		return show_vouch;
	}
	public void setShow_vouch(int show_vouch) {
		this.show_vouch = show_vouch;
	}
	public String getReward_apr() {
		return reward_apr;
	}
	public void setReward_apr(String reward_apr) {
		this.reward_apr = reward_apr;
	}
	public String getBegin_daystr() {
		return begin_daystr;
	}
	public void setBegin_daystr(String begin_daystr) {
		this.begin_daystr = begin_daystr;
	}
	
	public String getRepay_daystr() {
		return repay_daystr;
	}
	public void setRepay_daystr(String repay_daystr) {
		this.repay_daystr = repay_daystr;
	}
	public String getReward_intro() {
		return reward_intro;
	}
	public void setReward_intro(String reward_intro) {
		this.reward_intro = reward_intro;
	}
	public String getReward_amount() {
		return reward_amount;
	}
	public void setReward_amount(String reward_amount) {
		this.reward_amount = reward_amount;
	}
	public String getReward_coupon() {
		return reward_coupon;
	}
	public void setReward_coupon(String reward_coupon) {
		this.reward_coupon = reward_coupon;
	}
	public String getReward_redbag() {
		return reward_redbag;
	}
	public void setReward_redbag(String reward_redbag) {
		this.reward_redbag = reward_redbag;
	}
	public String getRepay_tip() {
		return repay_tip;
	}
	public void setRepay_tip(String repay_tip) {
		this.repay_tip = repay_tip;
	}
	public String getNeed_amount() {
		return need_amount;
	}
	public void setNeed_amount(String need_amount) {
		this.need_amount = need_amount;
	}
	public String getBid_interest() {
		return bid_interest;
	}
	public void setBid_interest(String bid_interest) {
		this.bid_interest = bid_interest;
	}
	public String getReward_tips() {
		return reward_tips;
	}
	public void setReward_tips(String reward_tips) {
		this.reward_tips = reward_tips;
	}
	public String getReward_url() {
		return reward_url;
	}
	public void setReward_url(String reward_url) {
		this.reward_url = reward_url;
	}
	public String getTender_count() {
		return tender_count;
	}
	public void setTender_count(String tender_count) {
		this.tender_count = tender_count;
	}
	public String getEnd_daystr() {
		return end_daystr;
	}
	public void setEnd_daystr(String end_daystr) {
		this.end_daystr = end_daystr;
	}
	public String getDesc_tips() {
		return desc_tips;
	}
	public void setDesc_tips(String desc_tips) {
		this.desc_tips = desc_tips;
	}
	public String getSafe_tips() {
		return safe_tips;
	}
	public void setSafe_tips(String safe_tips) {
		this.safe_tips = safe_tips;
	}
	public String getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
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
	public String getSafedesc() {
		return safedesc;
	}
	public void setSafedesc(String safedesc) {
		this.safedesc = safedesc;
	}
	public String getEvent_tip() {
		return event_tip;
	}
	public void setEvent_tip(String event_tip) {
		this.event_tip = event_tip;
	}
	public String getEvent_url() {
		return event_url;
	}
	public void setEvent_url(String event_url) {
		this.event_url = event_url;
	}
	public String getEvent_id() {
		return event_id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}
	public String getReward_money() {
		return reward_money;
	}
	public void setReward_money(String reward_money) {
		this.reward_money = reward_money;
	}
	
	public String getTip_text() {
		return tip_text;
	}
	public void setTip_text(String tip_text) {
		this.tip_text = tip_text;
	}
	
	
	public String getTender_max() {
		return tender_max;
	}
	public void setTender_max(String tender_max) {
		this.tender_max = tender_max;
	}
	
	/**
	 * Returns the stored list reference, which is null until setActivity_links runs.
	 */
	public List<ActivityLinkModel> getActivity_links() {
		return activity_links;
	}
	public void setActivity_links(List<ActivityLinkModel> activity_links) {
		this.activity_links = activity_links;
	}
	/**
	 * Returns the stored code unchanged. Unlike InvestDetailModel.getRepay_method, no label lookup
	 * is done here.
	 */
	public String getRepay_method() {
		return repay_method;
	}
	public void setRepay_method(String repay_method) {
		this.repay_method = repay_method;
	}
	

	/**
	 * These two fields are declared without initializers, so both texts are null until set, and
	 * neither appears in toString.
	 */
	private String guarantee_text ;
	private String quality_text;
	
	
	public String getGuarantee_text() {
		return guarantee_text;
	}
	public void setGuarantee_text(String guarantee_text) {
		this.guarantee_text = guarantee_text;
	}
	public String getQuality_text() {
		return quality_text;
	}
	public void setQuality_text(String quality_text) {
		this.quality_text = quality_text;
	}
	

	/**
	 * Builds one line of name=value pairs in a fixed order. Null fields print as "null", ints as
	 * digits, and activity_links through the list's own toString. exp_text, repay_method,
	 * guarantee_text and quality_text are not included, and a new field appears here only if it is
	 * added to this concatenation by hand.
	 */
	@Override
	public String toString() {
		return "LoanDetailModel [title=" + title + ", apr=" + apr
				+ ", deadline=" + deadline + ", amount=" + amount
				+ ", is_flow=" + is_flow + ", credit=" + credit + ", lid="
				+ lid + ", uname=" + uname + ", lno=" + lno + ", use_type_name="
				+ use_type_name + ", repay_method_name=" + repay_method_name
				+ ", description=" + description + ", is_newbie=" + is_newbie
				+ ", auid=" + auid + ", no_captcha=" + no_captcha + ", type="
				+ type + ", status=" + status + ", statusname=" + statusname
				+ ", progress=" + progress + ", remaintime=" + remaintime
				+ ", exptime=" + exptime + ", remain_unit=" + remain_unit
				+ ", tender_begin=" + tender_begin + ", tender_enddate="
				+ tender_enddate + ", tender_min=" + tender_min + ", tender_max=" + tender_max
				+ ", only_mobile=" + only_mobile + ", days=" + days
				+ ", waittime=" + waittime + ", waitpay=" + waitpay
				+ ", show_vouch=" + show_vouch + ", reward_apr=" + reward_apr
				+ ", begin_daystr=" + begin_daystr + ", end_daystr="
				+ end_daystr + ", repay_daystr=" + repay_daystr
				+ ", reward_intro=" + reward_intro + ", reward_amount="
				+ reward_amount + ", reward_coupon=" + reward_coupon
				+ ", reward_redbag=" + reward_redbag + ", repay_tip="
				+ repay_tip + ", need_amount=" + need_amount + ", bid_interest="
				+ bid_interest + ", reward_tips=" + reward_tips
				+ ", reward_url=" + reward_url + ", tender_count=" + tender_count
				+ ", desc_tips=" + desc_tips + ", safe_tips=" + safe_tips
				+ ", is_vip=" + is_vip + ", begin_datestr=" + begin_datestr
				+ ", end_datestr=" + end_datestr + ", safedesc=" + safedesc
				+ ", event_tip=" + event_tip + ", event_url=" + event_url
				+ ", event_id=" + event_id + ", reward_money=" + reward_money
				+ ", tip_text=" + tip_text + ", activity_links="
				+ activity_links + ", my_tender_max=" + my_tender_max + "]";
	}

}
