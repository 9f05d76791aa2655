/*
 * Holds one loan's detail record, which can be built in three ways: by the no-argument
 * constructor, by the JSONObject constructor, or by the Parcel constructor that CREATOR calls. The
 * JSONObject constructor copies each named key into its field with optString or optInt, and it
 * builds the borrower and record sub-models when those keys hold objects. writeToParcel and the
 * Parcel constructor are a matched pair that move every non-transient field, including the empty
 * field itself and activity_links, in declaration order. Getters and setters only read and store
 * fields with no checks, so any String field can hold null, and that null travels through the
 * parcel as null.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LoanDetailModel implements Parcelable {

    /**
     * Shared default for the fields below. It must stay declared above them because field
     * initializers run in textual order. It is also written to the parcel as the first value and
     * read back first.
     */
    private String empty = "";

    /**
     * From title through is_vip, every String field except waitpay starts as "", so an object from
     * the no-argument constructor returns empty text rather than null for them.
     */
    private String title = empty;
    private String apr = empty;
    private String deadline = empty;
    private String deadline_str = empty;
    private String amount = empty;
    private String is_flow = empty;
    private String credit = empty;
    private String lid = empty;
    private String uname = empty;
    private String lno = empty;
    private String use_type_name = empty;
    private String repay_method_name = empty;
    private String description = empty;
    private String is_newbie = empty;
    private String auid = empty;
    private String no_captcha = empty;
    private String type = empty;
    private String status = empty;
    private String statusname = empty;
    private String progress = empty;
    private String remaintime = empty;
    /**
     * exptime, tender_begin, waittime, show_vouch and zq_num are the only int fields. They default
     * to 0 and are written and read with writeInt/readInt at their own positions in the parcel.
     */
    private int exptime;
    private String remain_unit = empty;
    private int tender_begin;
    private String tender_enddate = empty;
    private String tender_min = empty;
    private String tender_max = empty;
    private String only_mobile = empty;
    private String days = empty;
    private int waittime;
    /**
     * Unlike its neighbours, waitpay has no "" default. It is null after the no-argument
     * constructor but "0" when read from JSON that lacks the key.
     */
    private String waitpay;
    private int show_vouch;
    private String reward_apr = empty;
    private String begin_daystr = empty;
    private String end_daystr = empty;
    private String repay_daystr = empty;
    private String reward_intro = empty;
    private String reward_amount = empty;
    private String reward_coupon = empty;
    private String reward_redbag = empty;
    private String repay_tip = empty;
    private String need_amount = empty;
    private String reward_tips = empty;
    private String reward_url = empty;
    private String tender_count = empty;
    private String desc_tips = empty;
    private String safe_tips = empty;
    private String is_vip = empty;
    /**
     * From diypwd down, the String fields have no initializer. They stay null unless a setter, the
     * JSON constructor or the parcel fills them.
     */
    private String diypwd;
    private String begin_datestr;
    private String end_datestr;
    private String safedesc;
    private String event_tip;
    private String event_url;
    private String event_id;
    private String reward_money;
    private String tip_text;
    private String icontype;
    private String lcate;
    private String is_allow_throw;
    /**
     * The JSON constructor never reads this list, so it stays null there. After a parcel round
     * trip it is a new, non-null list.
     */
    private List<ActivityLinkModel> activity_links;
    private String repay_method;
    private String my_tender_max;
    private String guarantee_text;
    private String quality_text;
    private String exp_text;
    private String zq_tips;
    private int zq_num;
    /**
     * Only set by the JSONObject constructor: the whole detail object, and its borrower and
     * record parts (null when absent). Transient, so neither Gson nor the Parcel carries them.
     */
    private transient JSONObject jsonObject;
    private transient LoanDetailBorrowerModel borrowerModel;
    private transient LoanDetailRecordModel recordModel;

    public String getIs_allow_throw() {
        return is_allow_throw;
    }

    public void setIs_allow_throw(String is_allow_throw) {
        this.is_allow_throw = is_allow_throw;
    }

    public String getDeadline_str() {
        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {
        this.deadline_str = deadline_str;
    }

    public int getZq_num() {
        return zq_num;
    }

    public void setZq_num(int zq_num) {
        this.zq_num = zq_num;
    }

    public String getZq_tips() {
        return zq_tips;
    }

    public void setZq_tips(String zq_tips) {
        this.zq_tips = zq_tips;
    }

    public String getLcate() {
        return lcate;
    }

    public void setLcate(String lcate) {
        this.lcate = lcate;
    }

    public String getIcontype() {
        return icontype;
    }

    public void setIcontype(String icontype) {
        this.icontype = icontype;
    }

    public String getDiypwd() {
        return diypwd;
    }

    public void setDiypwd(String diypwd) {
        this.diypwd = diypwd;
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

    public String getTitle() {
        return title;
    }

    /**
     * Setters do not check their values. A null passed here replaces the "" default and is then
     * written to the parcel as null.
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

    /**
     * Returns 0 when the JSON key was absent or not numeric, and applies no unit conversion.
     */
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
     * Returns null, "0" or the JSON text, depending on which constructor built the instance, so
     * callers that parse it have to allow for null.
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

    /**
     * Unlike the int need_amount in LoanBidInfoModel, this one is text, kept exactly as the JSON
     * gives it.
     */
    public String getNeed_amount() {
        return need_amount;
    }

    public void setNeed_amount(String need_amount) {
        this.need_amount = need_amount;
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
     * Returns the stored list itself, not a copy. It is null after the no-argument or JSON
     * constructor unless a setter filled it, and a fresh list after unparceling.
     */
    public List<ActivityLinkModel> getActivity_links() {
        return activity_links;
    }

    /**
     * Stores the caller's list reference, so writeToParcel sends whatever that list holds when it
     * runs.
     */
    public void setActivity_links(List<ActivityLinkModel> activity_links) {
        this.activity_links = activity_links;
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

    /**
     * Keeps only the initializer defaults: "" for the first String group, 0 for the ints, and null
     * for every other field, including the JSON-only ones.
     */
    public LoanDetailModel() {
    }

    /**
     * Reads every field from the loan detail JSON (absent strings become empty, an absent waitpay
     * "0", absent ints 0; activity_links is not read) and keeps the object itself for
     * getJsonObject.
     */
    public LoanDetailModel(JSONObject jsonObject) {
        // Keeping the source lets callers reach keys this class does not copy. It is the same
        // instance, so later edits to it show through getJsonObject.
        this.jsonObject = jsonObject;
        // Example: for {"title":"A","tender_begin":3} this gives title "A", apr "", waitpay "0",
        // tender_begin 3 and exptime 0, with both sub-models null. After writeToParcel and CREATOR
        // the same values return, but getJsonObject is null.
        title = jsonObject.optString("title");
        apr = jsonObject.optString("apr");
        deadline = jsonObject.optString("deadline");
        deadline_str = jsonObject.optString("deadline_str");
        amount = jsonObject.optString("amount");
        is_flow = jsonObject.optString("is_flow");
        credit = jsonObject.optString("credit");
        lid = jsonObject.optString("lid");
        uname = jsonObject.optString("uname");
        lno = jsonObject.optString("lno");
        use_type_name = jsonObject.optString("use_type_name");
        repay_method_name = jsonObject.optString("repay_method_name");
        description = jsonObject.optString("description");
        is_newbie = jsonObject.optString("is_newbie");
        auid = jsonObject.optString("auid");
        no_captcha = jsonObject.optString("no_captcha");
        type = jsonObject.optString("type");
        status = jsonObject.optString("status");
        statusname = jsonObject.optString("statusname");
        progress = jsonObject.optString("progress");
        remaintime = jsonObject.optString("remaintime");
        remain_unit = jsonObject.optString("remain_unit");
        tender_enddate = jsonObject.optString("tender_enddate");
        tender_min = jsonObject.optString("tender_min");
        tender_max = jsonObject.optString("tender_max");
        only_mobile = jsonObject.optString("only_mobile");
        days = jsonObject.optString("days");
        waitpay = jsonObject.optString("waitpay", "0");
        reward_apr = jsonObject.optString("reward_apr");
        begin_daystr = jsonObject.optString("begin_daystr");
        end_daystr = jsonObject.optString("end_daystr");
        repay_daystr = jsonObject.optString("repay_daystr");
        reward_intro = jsonObject.optString("reward_intro");
        reward_amount = jsonObject.optString("reward_amount");
        reward_coupon = jsonObject.optString("reward_coupon");
        reward_redbag = jsonObject.optString("reward_redbag");
        repay_tip = jsonObject.optString("repay_tip");
        need_amount = jsonObject.optString("need_amount");
        reward_tips = jsonObject.optString("reward_tips");
        reward_url = jsonObject.optString("reward_url");
        tender_count = jsonObject.optString("tender_count");
        desc_tips = jsonObject.optString("desc_tips");
        safe_tips = jsonObject.optString("safe_tips");
        is_vip = jsonObject.optString("is_vip");
        // These fields had no default, but optString returns "" for absent keys, so after this
        // constructor none of the String fields copied here is null.
        diypwd = jsonObject.optString("diypwd");
        begin_datestr = jsonObject.optString("begin_datestr");
        end_datestr = jsonObject.optString("end_datestr");
        safedesc = jsonObject.optString("safedesc");
        event_tip = jsonObject.optString("event_tip");
        event_url = jsonObject.optString("event_url");
        event_id = jsonObject.optString("event_id");
        reward_money = jsonObject.optString("reward_money");
        tip_text = jsonObject.optString("tip_text");
        icontype = jsonObject.optString("icontype");
        lcate = jsonObject.optString("lcate");
        is_allow_throw = jsonObject.optString("is_allow_throw");
        repay_method = jsonObject.optString("repay_method");
        my_tender_max = jsonObject.optString("my_tender_max");
        guarantee_text = jsonObject.optString("guarantee_text");
        quality_text = jsonObject.optString("quality_text");
        exp_text = jsonObject.optString("exp_text");
        zq_tips = jsonObject.optString("zq_tips");
        // The ints are read after all the strings. optInt gives 0 both when a key is missing and
        // when its value cannot be read as a number.
        exptime = jsonObject.optInt("exptime");
        tender_begin = jsonObject.optInt("tender_begin");
        waittime = jsonObject.optInt("waittime");
        show_vouch = jsonObject.optInt("show_vouch");
        zq_num = jsonObject.optInt("zq_num");
        // optJSONObject returns null when borrower holds a non-object value as well as when it is
        // missing, so the sub-model is built only from a real nested object.
        JSONObject borrower = jsonObject.optJSONObject("borrower");
        if (borrower != null) {
            borrowerModel = new LoanDetailBorrowerModel(borrower);
        }
        // The same null check guards record. Without it, the LoanDetailRecordModel constructor
        // would be handed null.
        JSONObject record = jsonObject.optJSONObject("record");
        if (record != null) {
            recordModel = new LoanDetailRecordModel(record);
        }
    }

    /**
     * Returns the constructor's argument itself, not a copy, so edits made through it are shared.
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Callers must check for null. A missing borrower key, a non-object value, or any constructor
     * other than the JSON one all leave this null.
     */
    public LoanDetailBorrowerModel getBorrowerModel() {
        return borrowerModel;
    }

    public LoanDetailRecordModel getRecordModel() {
        return recordModel;
    }

    @Override
    public int describeContents() {
        // 0 means no contents, such as file descriptors, need special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel starts with the empty field, followed by the other non-transient fields in
        // declaration order. The Parcel constructor must read them in exactly this order.
        dest.writeString(this.empty);
        dest.writeString(this.title);
        dest.writeString(this.apr);
        dest.writeString(this.deadline);
        dest.writeString(this.deadline_str);
        dest.writeString(this.amount);
        dest.writeString(this.is_flow);
        dest.writeString(this.credit);
        dest.writeString(this.lid);
        dest.writeString(this.uname);
        dest.writeString(this.lno);
        dest.writeString(this.use_type_name);
        dest.writeString(this.repay_method_name);
        dest.writeString(this.description);
        dest.writeString(this.is_newbie);
        dest.writeString(this.auid);
        dest.writeString(this.no_captcha);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeString(this.statusname);
        dest.writeString(this.progress);
        dest.writeString(this.remaintime);
        // The ints sit between the strings at their declared positions. writeInt and readString do
        // not match up, so changing the type of exptime or any other int field also means changing
        // its matching read.
        dest.writeInt(this.exptime);
        dest.writeString(this.remain_unit);
        dest.writeInt(this.tender_begin);
        dest.writeString(this.tender_enddate);
        dest.writeString(this.tender_min);
        dest.writeString(this.tender_max);
        dest.writeString(this.only_mobile);
        dest.writeString(this.days);
        dest.writeInt(this.waittime);
        // waitpay may be null here, after the no-argument constructor. writeString carries null,
        // so the reader gets null back, not "0".
        dest.writeString(this.waitpay);
        dest.writeInt(this.show_vouch);
        dest.writeString(this.reward_apr);
        dest.writeString(this.begin_daystr);
        dest.writeString(this.end_daystr);
        dest.writeString(this.repay_daystr);
        dest.writeString(this.reward_intro);
        dest.writeString(this.reward_amount);
        dest.writeString(this.reward_coupon);
        dest.writeString(this.reward_redbag);
        dest.writeString(this.repay_tip);
        dest.writeString(this.need_amount);
        dest.writeString(this.reward_tips);
        dest.writeString(this.reward_url);
        dest.writeString(this.tender_count);
        dest.writeString(this.desc_tips);
        dest.writeString(this.safe_tips);
        dest.writeString(this.is_vip);
        dest.writeString(this.diypwd);
        dest.writeString(this.begin_datestr);
        dest.writeString(this.end_datestr);
        dest.writeString(this.safedesc);
        dest.writeString(this.event_tip);
        dest.writeString(this.event_url);
        dest.writeString(this.event_id);
        dest.writeString(this.reward_money);
        dest.writeString(this.tip_text);
        dest.writeString(this.icontype);
        dest.writeString(this.lcate);
        dest.writeString(this.is_allow_throw);
        // activity_links is the only value here that is neither a String nor an int. writeList
        // writes its size and then each element, and it also accepts a null list.
        dest.writeList(this.activity_links);
        dest.writeString(this.repay_method);
        dest.writeString(this.my_tender_max);
        dest.writeString(this.guarantee_text);
        dest.writeString(this.quality_text);
        dest.writeString(this.exp_text);
        dest.writeString(this.zq_tips);
        // zq_num is the last value written. A new field belongs after it here and after its read
        // in the Parcel constructor, so the two sequences stay aligned.
        dest.writeInt(this.zq_num);
    }

    /**
     * Field initializers run before this body, so each "" default is overwritten by whatever was
     * read, including a null.
     */
    protected LoanDetailModel(Parcel in) {
        // Reads back the written marker so that it round-trips too. It is needed because the field
        // is part of the parcel format, even though only the initializers use its value.
        this.empty = in.readString();
        this.title = in.readString();
        this.apr = in.readString();
        this.deadline = in.readString();
        this.deadline_str = in.readString();
        this.amount = in.readString();
        this.is_flow = in.readString();
        this.credit = in.readString();
        this.lid = in.readString();
        this.uname = in.readString();
        this.lno = in.readString();
        this.use_type_name = in.readString();
        this.repay_method_name = in.readString();
        this.description = in.readString();
        this.is_newbie = in.readString();
        this.auid = in.readString();
        this.no_captcha = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.statusname = in.readString();
        this.progress = in.readString();
        this.remaintime = in.readString();
        // exptime comes back with readInt from the same position it was written to. A read out of
        // place here would shift every later field.
        this.exptime = in.readInt();
        this.remain_unit = in.readString();
        this.tender_begin = in.readInt();
        this.tender_enddate = in.readString();
        this.tender_min = in.readString();
        this.tender_max = in.readString();
        this.only_mobile = in.readString();
        this.days = in.readString();
        this.waittime = in.readInt();
        this.waitpay = in.readString();
        this.show_vouch = in.readInt();
        this.reward_apr = in.readString();
        this.begin_daystr = in.readString();
        this.end_daystr = in.readString();
        this.repay_daystr = in.readString();
        this.reward_intro = in.readString();
        this.reward_amount = in.readString();
        this.reward_coupon = in.readString();
        this.reward_redbag = in.readString();
        this.repay_tip = in.readString();
        this.need_amount = in.readString();
        this.reward_tips = in.readString();
        this.reward_url = in.readString();
        this.tender_count = in.readString();
        this.desc_tips = in.readString();
        this.safe_tips = in.readString();
        this.is_vip = in.readString();
        this.diypwd = in.readString();
        this.begin_datestr = in.readString();
        this.end_datestr = in.readString();
        this.safedesc = in.readString();
        this.event_tip = in.readString();
        this.event_url = in.readString();
        this.event_id = in.readString();
        this.reward_money = in.readString();
        this.tip_text = in.readString();
        this.icontype = in.readString();
        this.lcate = in.readString();
        this.is_allow_throw = in.readString();
        // A new list is created before readList fills it, so activity_links is non-null after
        // unparceling even where the JSON constructor had left it null. ActivityLinkModel's class
        // loader lets the elements be rebuilt.
        this.activity_links = new ArrayList<ActivityLinkModel>();
        in.readList(this.activity_links, ActivityLinkModel.class.getClassLoader());
        // repay_method follows the list, so readList has to consume exactly what writeList
        // produced for the remaining strings to line up.
        this.repay_method = in.readString();
        this.my_tender_max = in.readString();
        this.guarantee_text = in.readString();
        this.quality_text = in.readString();
        this.exp_text = in.readString();
        this.zq_tips = in.readString();
        // The final readInt pairs with the final writeInt for zq_num, so both methods must end on
        // the same field.
        this.zq_num = in.readInt();
    }

    /**
     * The Parcelable contract requires this public static CREATOR. createFromParcel passes the
     * parcel to the protected constructor.
     */
    public static final Parcelable.Creator<LoanDetailModel> CREATOR = new Parcelable.Creator<LoanDetailModel>() {
        @Override
        public LoanDetailModel createFromParcel(Parcel source) {
            return new LoanDetailModel(source);
        }

        @Override
        public LoanDetailModel[] newArray(int size) {
            // newArray only allocates the array. Its slots stay null until the caller fills them.
            return new LoanDetailModel[size];
        }
    };
}
