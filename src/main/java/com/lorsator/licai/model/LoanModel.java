/*
 * Carries one loan listing as a serializable bean whose values are mostly Strings that start as
 * the empty string, with itemType, sectionId, serverTime and exptime held as ints and tender_begin
 * as a long. Data enters only through the setters, which store what they receive unchanged, and
 * leaves through the getters and toString. No field is parsed, validated or kept consistent with
 * another. A caller that needs a number from apr, amount, progress or days must convert the string
 * itself and cope with the empty default. Instances can be written and read back with Java
 * serialization.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

public class LoanModel implements Serializable {
	
	/**
	 * Fixed at 1 so that Java serialization treats recompiled versions of the class as compatible;
	 * changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Being an int, it reads 0 until setItemType is called, so 0 is what an instance whose type
	 * was never set reports.
	 */
	private int itemType;//用于区分是新手投标 债权转让 还是普通的额 
	
	private int sectionId;
	
	/**
	 * Server-supplied time kept as an int; nothing in this class converts it or compares it with
	 * tender_begin, which is held as a long.
	 */
	private int serverTime;
	
	/**
	 * Shared default for the String fields below. It must stay declared above them, because Java
	 * rejects an instance initializer that reads a field by simple name before that field's
	 * declaration, so moving it down would stop the class compiling. Being a non-transient field,
	 * it is also serialized with every instance.
	 */
	private String empty = "";
	
	private String type = empty;
	
	private String lid = empty;
	private String title = empty;
	private String apr = empty;
	private String deadline = empty;
	private String remaintime = empty;
	/**
	 * A plain int that defaults to 0, unlike the String fields around it that default to the empty
	 * string.
	 */
	private int exptime;
	private String amount = empty;
	private String progress = empty;//金额进度
	private String status = empty;//状态值
	private String statusname = empty;//状态名
	private String is_flow = empty;
	private String tender_min = empty;//最少投资
	private String remain_unit = empty;
	/**
	 * Kept as a long; an unset value is 0, which callers cannot tell apart from a real zero
	 * timestamp.
	 */
	private long tender_begin;//投标开始 时间戳
	private String tender_begindate = empty;
	private String only_mobile = empty;//是否仅适用手机 版
	private String days = empty;//借款期限
	private String tender_enddate = empty;//投标结束时间
	private String is_newbie = empty;//是否新手标
	private String auid = empty;
	private String reward_apr = empty;
	
	private String reward_money = empty;
	private String tender_max = empty;//最多投资
	private String tender_count = empty;
	private String reward_amount = empty;
	private String reward_coupon =  empty;//可用 优惠
	private String reward_redbag = empty;//可用 红包
	private String no_captcha = empty;
	private String is_vip = empty;//是否为vip 
	private String tip_text = empty;
	private String is_mobile = empty;
	private String my_tender_max = empty;//我最多投多少
	private String repay_method = empty;//还款 方式
	private String guarantee_text = empty;
	private String quality_text = empty;//质量
	private String exp_text = empty;
	
	public String getType() {
		return type;
	}

	/**
	 * Like the other setters in this class, stores the argument without checks; passing null
	 * replaces the empty-string default, so getType then returns null and toString prints
	 * type='null'.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getExp_text() {
		return exp_text;
	}

	public void setExp_text(String exp_text) {
		this.exp_text = exp_text;
	}

	public String getMy_tender_max() {
		return my_tender_max;
	}

	public void setMy_tender_max(String my_tender_max) {
		this.my_tender_max = my_tender_max;
	}

	/**
	 * Returns 0 when the value was never set; there is no separate marker for an unset time.
	 */
	public int getServerTime() {
		return serverTime;
	}

	public void setServerTime(int serverTime) {
		this.serverTime = serverTime;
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

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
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

	public String getIs_flow() {
		return is_flow;
	}

	public void setIs_flow(String is_flow) {
		this.is_flow = is_flow;
	}

	public String getTender_min() {
		return tender_min;
	}

	public void setTender_min(String tender_min) {
		this.tender_min = tender_min;
	}

	public String getRemain_unit() {
		return remain_unit;
	}

	public void setRemain_unit(String remain_unit) {
		this.remain_unit = remain_unit;
	}

	/**
	 * Returns the raw long; nothing here derives tender_begindate from it, so the two fields can
	 * disagree if they are set separately.
	 */
	public long getTender_begin() {
		return tender_begin;
	}

	public void setTender_begin(long tender_begin) {
		this.tender_begin = tender_begin;
	}

	public String getTender_begindate() {
		return tender_begindate;
	}

	public void setTender_begindate(String tender_begindate) {
		this.tender_begindate = tender_begindate;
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

	public String getTender_enddate() {
		return tender_enddate;
	}

	public void setTender_enddate(String tender_enddate) {
		this.tender_enddate = tender_enddate;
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

	public String getReward_apr() {
		return reward_apr;
	}

	public void setReward_apr(String reward_apr) {
		this.reward_apr = reward_apr;
	}

	public String getTender_max() {
		return tender_max;
	}

	public void setTender_max(String tender_max) {
		this.tender_max = tender_max;
	}

	public String getTender_count() {
		return tender_count;
	}

	public void setTender_count(String tender_count) {
		this.tender_count = tender_count;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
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

	public String getNo_captcha() {
		return no_captcha;
	}

	public void setNo_captcha(String no_captcha) {
		this.no_captcha = no_captcha;
	}

	public String getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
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

	public String getIs_mobile() {
		return is_mobile;
	}

	public void setIs_mobile(String is_mobile) {
		this.is_mobile = is_mobile;
	}

	public String getRepay_method() {
		return repay_method;
	}

	public void setRepay_method(String repay_method) {
		this.repay_method = repay_method;
	}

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

	@Override
	public String toString() {
		// Builds a one-line dump of every field except empty and serialVersionUID, quoting String
		// values but not the int and long ones. For example, an instance with only lid set to 7
		// yields lid='7', exptime=0, tender_begin=0, and '' for each other String. The order
		// differs from declaration order: type is printed last although it is declared first.
		return "LoanModel{" +
				"lid='" + lid + '\'' +
				", title='" + title + '\'' +
				", apr='" + apr + '\'' +
				", deadline='" + deadline + '\'' +
				", remaintime='" + remaintime + '\'' +
				", exptime=" + exptime +
				", amount='" + amount + '\'' +
				", progress='" + progress + '\'' +
				", status='" + status + '\'' +
				", statusname='" + statusname + '\'' +
				", is_flow='" + is_flow + '\'' +
				", tender_min='" + tender_min + '\'' +
				", remain_unit='" + remain_unit + '\'' +
				", tender_begin=" + tender_begin +
				", tender_begindate='" + tender_begindate + '\'' +
				", only_mobile='" + only_mobile + '\'' +
				", days='" + days + '\'' +
				", tender_enddate='" + tender_enddate + '\'' +
				", is_newbie='" + is_newbie + '\'' +
				", auid='" + auid + '\'' +
				", reward_apr='" + reward_apr + '\'' +
				", reward_money='" + reward_money + '\'' +
				", tender_max='" + tender_max + '\'' +
				", tender_count='" + tender_count + '\'' +
				", reward_amount='" + reward_amount + '\'' +
				", reward_coupon='" + reward_coupon + '\'' +
				", reward_redbag='" + reward_redbag + '\'' +
				", serverTime=" + serverTime +
				", itemType=" + itemType +
				", sectionId=" + sectionId +
				", no_captcha='" + no_captcha + '\'' +
				", is_vip='" + is_vip + '\'' +
				", tip_text='" + tip_text + '\'' +
				", is_mobile='" + is_mobile + '\'' +
				", my_tender_max='" + my_tender_max + '\'' +
				", repay_method='" + repay_method + '\'' +
				", guarantee_text='" + guarantee_text + '\'' +
				", quality_text='" + quality_text + '\'' +
				", exp_text='" + exp_text + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
