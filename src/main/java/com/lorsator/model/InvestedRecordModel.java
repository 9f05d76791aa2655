/*
 * Holds one invested-record entry, made of 25 string fields plus a list of OperationModel items,
 * and makes it Parcelable so it can be passed between Android components. writeToParcel writes the
 * strings in a fixed order and then the list. The protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order. A Parcel stores no field names, so these two
 * matching sequences are the only contract between writer and reader. The remaining methods are
 * plain accessors with no checks.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvestedRecordModel implements Parcelable {

    private String lid;

    private String tender_id;

    private String tender_status;

    private String title;

    private String amount;

    private String deadline;

    private String apr;

    private String reward_apr;

    private String progress;

    private String uname;

    private String tender_money;

    private String tender_interest;

    private String tender_date;
    
    private String days;

    private String statusname;

    private String begin_datestr;

    private String end_datestr;

    private String num;

    private String tid;

    private String contract_url;

    private String repay_method_name;

    // 安存、安心投编号
    private String ancun_no;

    private String ancun_url;

    private String deadline_str;
    
    private String coupon_tips;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getTender_id() {
        return tender_id;
    }

    public void setTender_id(String tender_id) {
        this.tender_id = tender_id;
    }

    public String getTender_status() {
        return tender_status;
    }

    public void setTender_status(String tender_status) {
        this.tender_status = tender_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getReward_apr() {
        return reward_apr;
    }

    public void setReward_apr(String reward_apr) {
        this.reward_apr = reward_apr;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getTender_money() {
        return tender_money;
    }

    public void setTender_money(String tender_money) {
        this.tender_money = tender_money;
    }

    public String getTender_interest() {
        return tender_interest;
    }

    public void setTender_interest(String tender_interest) {
        this.tender_interest = tender_interest;
    }

    public String getTender_date() {
        return tender_date;
    }

    public void setTender_date(String tender_date) {
        this.tender_date = tender_date;
    }
    
    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getRepay_method_name() {
        return repay_method_name;
    }

    public void setRepay_method_name(String repay_method_name) {
        this.repay_method_name = repay_method_name;
    }

    public String getAncun_no() {
        return ancun_no;
    }

    public void setAncun_no(String ancun_no) {
        this.ancun_no = ancun_no;
    }

    public String getAncun_url() {
        return ancun_url;
    }

    public void setAncun_url(String ancun_url) {
        this.ancun_url = ancun_url;
    }

    public String getDeadline_str() {
        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {
        this.deadline_str = deadline_str;
    }

    /**
     * Declared among the accessors rather than with the other fields, yet parcelled last, after
     * coupon_tips; its place in the class has no bearing on the parcel layout.
     */
    private List<OperationModel> oplist;

    /**
     * @return the coupon_tips
     */
    public String getCoupon_tips() {
        return coupon_tips;
    }

    /**
     * @param coupon_tips the coupon_tips to set
     */
    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
    }
	
    public List<OperationModel> getOplist() {
        return oplist;
    }

    public void setOplist(List<OperationModel> oplist) {
        this.oplist = oplist;
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public InvestedRecordModel() {

    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 25 strings and then the list; flags is not consulted. Any field added to the
     * class must be written here and read at the same position in the Parcel constructor, or it is
     * lost when the object crosses a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position is the only key. If a new string were written right after amount but read at
        // the end of the constructor, deadline would receive the new value, apr would receive
        // deadline's value, and every later string would shift by one.
        dest.writeString(this.lid);
        dest.writeString(this.tender_id);
        dest.writeString(this.tender_status);
        dest.writeString(this.title);
        dest.writeString(this.amount);
        dest.writeString(this.deadline);
        dest.writeString(this.apr);
        dest.writeString(this.reward_apr);
        dest.writeString(this.progress);
        dest.writeString(this.uname);
        dest.writeString(this.tender_money);
        dest.writeString(this.tender_interest);
        dest.writeString(this.tender_date);
        dest.writeString(this.days);
        dest.writeString(this.statusname);
        dest.writeString(this.begin_datestr);
        dest.writeString(this.end_datestr);
        dest.writeString(this.num);
        dest.writeString(this.tid);
        dest.writeString(this.contract_url);
        dest.writeString(this.repay_method_name);
        dest.writeString(this.ancun_no);
        dest.writeString(this.ancun_url);
        dest.writeString(this.deadline_str);
        dest.writeString(this.coupon_tips);
        // writeTypedList stores the size followed by each element through its own writeToParcel. A
        // null list is written as -1 and reads back as null, while an empty list reads back as an
        // empty list.
        dest.writeTypedList(this.oplist);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; readString returns null
     * wherever null was written, so null strings survive the round trip.
     */
    protected InvestedRecordModel(Parcel in) {
        this.lid = in.readString();
        this.tender_id = in.readString();
        this.tender_status = in.readString();
        this.title = in.readString();
        this.amount = in.readString();
        this.deadline = in.readString();
        this.apr = in.readString();
        this.reward_apr = in.readString();
        this.progress = in.readString();
        this.uname = in.readString();
        this.tender_money = in.readString();
        this.tender_interest = in.readString();
        this.tender_date = in.readString();
        this.days = in.readString();
        this.statusname = in.readString();
        this.begin_datestr = in.readString();
        this.end_datestr = in.readString();
        this.num = in.readString();
        this.tid = in.readString();
        this.contract_url = in.readString();
        this.repay_method_name = in.readString();
        this.ancun_no = in.readString();
        this.ancun_url = in.readString();
        this.deadline_str = in.readString();
        this.coupon_tips = in.readString();
        // Rebuilds the list with OperationModel.CREATOR, so OperationModel must be Parcelable and
        // must read its own fields in the order it writes them; a stored size of -1 yields null
        // here.
        this.oplist = in.createTypedArrayList(OperationModel.CREATOR);
    }

    /**
     * Android locates this public static field by the exact name CREATOR when unparceling
     * InvestedRecordModel, so renaming or removing it breaks reading.
     */
    public static final Parcelable.Creator<InvestedRecordModel> CREATOR = new Parcelable.Creator<InvestedRecordModel>() {
        @Override
        public InvestedRecordModel createFromParcel(Parcel source) {
            return new InvestedRecordModel(source);
        }

        @Override
        public InvestedRecordModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // when reading arrays of this type.
            return new InvestedRecordModel[size];
        }
    };
}
