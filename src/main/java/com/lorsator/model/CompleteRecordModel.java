/*
 * Parcelable holder for one repayment record, with twenty-six string fields and one int, zq_num,
 * all set through getters and setters without validation. writeToParcel and the protected Parcel
 * constructor share one fixed field order, and CREATOR rebuilds records through that constructor
 * so they can be passed between Android components.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 描 述：回款记录单条记录model
 */
public class CompleteRecordModel implements Parcelable {

    /**
     * Dates, rates and amounts arrive and stay as strings; nothing in this class parses them, so
     * format checks belong to the code that displays or computes with them.
     */
    private String begin_date;
    private String apr;
    private String num;
    private String lid;
    private String return_amount;
    private String uname;
    private String pay_money;
    private String title;
    private String end_earn;
    private String tid;
    private String tender_date;
    private String contract_url;
    private String end_date;
    private String days;
    private String deadline;
    private String deadline_str;
    private String statusname;
    private String begin_datestr;
    private String end_datestr;
    private String paydate;
    private String reward_apr;
    private String coupon_tips;
    private String ancun_no;
    private String ancun_url;
    private String zq_tips;
    /**
     * The only primitive field: it reads 0 when never set and travels through the parcel as an
     * int, unlike every other field.
     */
    private int zq_num;
    private String repay_method;

    public String getBegin_date() {

        return begin_date;
    }

    public void setBegin_date(String begin_date) {

        this.begin_date = begin_date;
    }

    public String getApr() {

        return apr;
    }

    public void setApr(String apr) {

        this.apr = apr;
    }

    public String getNum() {

        return num;
    }

    public void setNum(String num) {

        this.num = num;
    }

    public String getLid() {

        return lid;
    }

    public void setLid(String lid) {

        this.lid = lid;
    }

    public String getReturn_amount() {

        return return_amount;
    }

    public void setReturn_amount(String return_amount) {

        this.return_amount = return_amount;
    }

    public String getUname() {

        return uname;
    }

    public void setUname(String uname) {

        this.uname = uname;
    }

    public String getPay_money() {

        return pay_money;
    }

    public void setPay_money(String pay_money) {

        this.pay_money = pay_money;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public String getEnd_earn() {

        return end_earn;
    }

    public void setEnd_earn(String end_earn) {

        this.end_earn = end_earn;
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

    public String getTender_date() {

        return tender_date;
    }

    public void setTender_date(String tender_date) {

        this.tender_date = tender_date;
    }

    public String getEnd_date() {

        return end_date;
    }

    public void setEnd_date(String end_date) {

        this.end_date = end_date;
    }

    public String getDays() {

        return days;
    }

    public void setDays(String days) {

        this.days = days;
    }

    public String getDeadline() {

        return deadline;
    }

    public void setDeadline(String deadline) {

        this.deadline = deadline;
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

    public String getPaydate() {

        return paydate;
    }

    public void setPaydate(String paydate) {

        this.paydate = paydate;
    }

    public String getReward_apr() {

        return reward_apr;
    }

    public void setReward_apr(String reward_apr) {

        this.reward_apr = reward_apr;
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

    public String getZq_tips() {

        return zq_tips;
    }

    public void setZq_tips(String zq_tips) {

        this.zq_tips = zq_tips;
    }

    public int getZq_num() {

        return zq_num;
    }

    public void setZq_num(int zq_num) {

        this.zq_num = zq_num;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getCoupon_tips() {

        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {

        this.coupon_tips = coupon_tips;
    }

    public String getDeadline_str() {

        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {

        this.deadline_str = deadline_str;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * explicit empty one keeps new CompleteRecordModel() available, with every string null and
     * zq_num at 0.
     */
    public CompleteRecordModel() {

    }

    /**
     * Returns 0 because only strings and an int are written, and no file descriptors.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {

        // The write order is the parcel layout and must match the reads in the constructor field
        // for field. It does not follow declaration order: contract_url is written before
        // tender_date here. A new field therefore has to be inserted at the same position in both
        // methods.
        dest.writeString( this.begin_date );
        dest.writeString( this.apr );
        dest.writeString( this.num );
        dest.writeString( this.lid );
        dest.writeString( this.return_amount );
        dest.writeString( this.uname );
        dest.writeString( this.pay_money );
        dest.writeString( this.title );
        dest.writeString( this.end_earn );
        dest.writeString( this.tid );
        // contract_url goes before tender_date both here and in the reader. Both are strings, so
        // swapping only one side would silently exchange the two values, with no error raised.
        dest.writeString( this.contract_url );
        dest.writeString( this.tender_date );
        dest.writeString( this.end_date );
        dest.writeString( this.days );
        dest.writeString( this.deadline );
        dest.writeString( this.deadline_str );
        dest.writeString( this.statusname );
        dest.writeString( this.begin_datestr );
        dest.writeString( this.end_datestr );
        dest.writeString( this.paydate );
        dest.writeString( this.reward_apr );
        dest.writeString( this.coupon_tips);
        dest.writeString( this.ancun_no );
        dest.writeString( this.ancun_url );
        dest.writeString( this.zq_tips );
        // The single writeInt sits between writeString calls; the reader uses readInt at the same
        // position. Reading it as a string instead would misalign every field after it.
        dest.writeInt( this.zq_num );
        dest.writeString( this.repay_method);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. writeString and readString both
     * carry null, so a field that was null before parceling is null again afterwards.
     */
    protected CompleteRecordModel( Parcel in ) {

        this.begin_date = in.readString();
        this.apr = in.readString();
        this.num = in.readString();
        this.lid = in.readString();
        this.return_amount = in.readString();
        this.uname = in.readString();
        this.pay_money = in.readString();
        this.title = in.readString();
        this.end_earn = in.readString();
        this.tid = in.readString();
        this.contract_url = in.readString();
        this.tender_date = in.readString();
        this.end_date = in.readString();
        this.days = in.readString();
        this.deadline = in.readString();
        this.deadline_str = in.readString();
        this.statusname = in.readString();
        this.begin_datestr = in.readString();
        this.end_datestr = in.readString();
        this.paydate = in.readString();
        this.reward_apr = in.readString();
        this.coupon_tips = in.readString();
        this.ancun_no = in.readString();
        this.ancun_url = in.readString();
        this.zq_tips = in.readString();
        this.zq_num = in.readInt();
        this.repay_method = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unparcel records. createFromParcel calls the
     * protected constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<CompleteRecordModel> CREATOR = new Creator<CompleteRecordModel>() {
        @Override
        public CompleteRecordModel createFromParcel( Parcel source ) {

            return new CompleteRecordModel(source);
        }

        @Override
        public CompleteRecordModel[] newArray( int size ) {

            return new CompleteRecordModel[size];
        }
    };
}
