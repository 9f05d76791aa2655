/*
 * Carries twenty-nine fields, twenty-eight Strings and the int zq_num, and makes them a Parcelable
 * so an instance can pass between Android components. writeToParcel writes the fields in
 * declaration order, and the protected Parcel constructor, which CREATOR calls, reads them back in
 * that same order with the same read type at each slot. Apart from that mirrored pair, the class
 * only stores values. Getters and setters pass them through unchanged, nothing here derives one
 * field from another, and a field changes only when its setter is called.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RepayingRecordModel implements Parcelable {

    private String tid;
    private String repay_date;
    private String repay_amount;
    private String lid;
    /**
     * Kept separate from repay_amount and money, and nothing here keeps these values consistent
     * with one another.
     */
    private String now_amount;
    private String uname;
    private String cantrans;
    private String num;
    /**
     * Stored apart from num, so setting one never updates the other.
     */
    private String remain_num;
    private String no;
    private String title;
    private String bid_date;
    /**
     * Kept as a plain string, and nothing here checks its format.
     */
    private String contract_url;
    private String money;
    private String loan_apr;
    private String loan_days;
    private String deadline;
    /**
     * Held apart from deadline, and no code here derives one from the other, so a caller that
     * changes one must set the other itself.
     */
    private String deadline_str;
    private String out_days;
    private String now_remain;
    private String statusname;
    /**
     * Together with end_datestr this is display text as received, and neither is parsed or
     * compared to the other here.
     */
    private String begin_datestr;
    private String end_datestr;
    private String coupon_tips;
    private String ancun_no;
    private String ancun_url;
    /**
     * This is the only primitive field, so an instance built with the no-argument constructor
     * reads 0 here, not null, and a missing value cannot be told apart from a real 0.
     */
    private int zq_num;
    private String zq_tips;
    private String repay_method;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getRepay_amount() {
        return repay_amount;
    }

    public void setRepay_amount(String repay_amount) {
        this.repay_amount = repay_amount;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getNow_amount() {
        return now_amount;
    }

    public void setNow_amount(String now_amount) {
        this.now_amount = now_amount;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getCantrans() {
        return cantrans;
    }

    public void setCantrans(String cantrans) {
        this.cantrans = cantrans;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(String remain_num) {
        this.remain_num = remain_num;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBid_date() {
        return bid_date;
    }

    public void setBid_date(String bid_date) {
        this.bid_date = bid_date;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLoan_apr() {
        return loan_apr;
    }

    public void setLoan_apr(String loan_apr) {
        this.loan_apr = loan_apr;
    }

    public String getLoan_days() {
        return loan_days;
    }

    public void setLoan_days(String loan_days) {
        this.loan_days = loan_days;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDeadline_str() {
        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {
        this.deadline_str = deadline_str;
    }

    public String getOut_days() {
        return out_days;
    }

    public void setOut_days(String out_days) {
        this.out_days = out_days;
    }

    public String getNow_remain() {
        return now_remain;
    }

    public void setNow_remain(String now_remain) {
        this.now_remain = now_remain;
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

    public String getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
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

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order and ignores flags. A null String is written as a null
     * marker and is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeString(this.repay_date);
        dest.writeString(this.repay_amount);
        dest.writeString(this.lid);
        dest.writeString(this.now_amount);
        dest.writeString(this.uname);
        dest.writeString(this.cantrans);
        dest.writeString(this.num);
        dest.writeString(this.remain_num);
        dest.writeString(this.no);
        dest.writeString(this.title);
        dest.writeString(this.bid_date);
        dest.writeString(this.contract_url);
        dest.writeString(this.money);
        dest.writeString(this.loan_apr);
        dest.writeString(this.loan_days);
        dest.writeString(this.deadline);
        dest.writeString(this.deadline_str);
        dest.writeString(this.out_days);
        dest.writeString(this.now_remain);
        dest.writeString(this.statusname);
        dest.writeString(this.begin_datestr);
        dest.writeString(this.end_datestr);
        dest.writeString(this.coupon_tips);
        dest.writeString(this.ancun_no);
        dest.writeString(this.ancun_url);
        // zq_num is written as an int between ancun_url and zq_tips, so the reader must call
        // readInt at this same slot. Reading it with readString would misread it and shift zq_tips
        // and repay_method.
        dest.writeInt(this.zq_num);
        dest.writeString(this.zq_tips);
        dest.writeString(this.repay_method);
    }

    /**
     * Leaves every String null and zq_num at 0. It must be declared because the Parcel constructor
     * removes Java's implicit no-argument constructor.
     */
    public RepayingRecordModel() {
    }

    /**
     * Mirrors writeToParcel one slot at a time. Adding a field, for example after title, means
     * inserting the matching write and read at the same position in both methods. Otherwise
     * bid_date and every later field would each take the previous field's value.
     */
    protected RepayingRecordModel(Parcel in) {
        this.tid = in.readString();
        this.repay_date = in.readString();
        this.repay_amount = in.readString();
        this.lid = in.readString();
        this.now_amount = in.readString();
        this.uname = in.readString();
        this.cantrans = in.readString();
        this.num = in.readString();
        this.remain_num = in.readString();
        this.no = in.readString();
        this.title = in.readString();
        this.bid_date = in.readString();
        this.contract_url = in.readString();
        this.money = in.readString();
        this.loan_apr = in.readString();
        this.loan_days = in.readString();
        this.deadline = in.readString();
        this.deadline_str = in.readString();
        this.out_days = in.readString();
        this.now_remain = in.readString();
        this.statusname = in.readString();
        this.begin_datestr = in.readString();
        this.end_datestr = in.readString();
        this.coupon_tips = in.readString();
        this.ancun_no = in.readString();
        this.ancun_url = in.readString();
        // The readInt here pairs with the writeInt at the same position in writeToParcel.
        this.zq_num = in.readInt();
        this.zq_tips = in.readString();
        this.repay_method = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR. createFromParcel hands off to
     * the Parcel constructor, and newArray returns a null-filled array of the given size.
     */
    public static final Parcelable.Creator<RepayingRecordModel> CREATOR = new Parcelable.Creator<RepayingRecordModel>() {
        @Override
        public RepayingRecordModel createFromParcel(Parcel source) {
            return new RepayingRecordModel(source);
        }

        @Override
        public RepayingRecordModel[] newArray(int size) {
            return new RepayingRecordModel[size];
        }
    };
}
