/*
 * Carries twelve String fields and makes them a Parcelable so instances can be passed between
 * Android components. writeToParcel and the protected Parcel constructor go through the fields in
 * the same declaration order, and CREATOR links the framework to that constructor. Amount and date
 * fields such as repay_amount and repay_date are Strings, so they keep the exact text received,
 * and any arithmetic or date handling must parse them elsewhere. Every field starts null under the
 * no-argument constructor and changes only through its setter.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RepayDetailRecordModel implements Parcelable {

    private String lid;
    private String no;
    private String num;
    private String out_days;
    private String out_interest;
    private String remark;
    private String repay_amount;
    private String repay_date;
    private String return_amount;
    private String return_interest;
    private String return_money;
    private String tid;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOut_days() {
        return out_days;
    }

    public void setOut_days(String out_days) {
        this.out_days = out_days;
    }

    public String getOut_interest() {
        return out_interest;
    }

    public void setOut_interest(String out_interest) {
        this.out_interest = out_interest;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRepay_amount() {
        return repay_amount;
    }

    public void setRepay_amount(String repay_amount) {
        this.repay_amount = repay_amount;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(String return_amount) {
        this.return_amount = return_amount;
    }

    public String getReturn_interest() {
        return return_interest;
    }

    public void setReturn_interest(String return_interest) {
        this.return_interest = return_interest;
    }

    public String getReturn_money() {
        return return_money;
    }

    public void setReturn_money(String return_money) {
        this.return_money = return_money;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twelve fields as strings from lid through tid and ignores flags. A null field is
     * written as a null marker and comes back as null. Every writeString here must match a
     * readString at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lid);
        dest.writeString(this.no);
        dest.writeString(this.num);
        dest.writeString(this.out_days);
        dest.writeString(this.out_interest);
        dest.writeString(this.remark);
        dest.writeString(this.repay_amount);
        dest.writeString(this.repay_date);
        dest.writeString(this.return_amount);
        dest.writeString(this.return_interest);
        dest.writeString(this.return_money);
        dest.writeString(this.tid);
    }

    /**
     * Leaves all fields null. It has to be declared because the Parcel constructor removes Java's
     * implicit no-argument constructor.
     */
    public RepayDetailRecordModel() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. If a field is added only on one
     * side, say after remark, then repay_amount would get that field's value and every value after
     * it would slide down one slot, leaving tid with something else.
     */
    protected RepayDetailRecordModel(Parcel in) {
        this.lid = in.readString();
        this.no = in.readString();
        this.num = in.readString();
        this.out_days = in.readString();
        this.out_interest = in.readString();
        this.remark = in.readString();
        this.repay_amount = in.readString();
        this.repay_date = in.readString();
        this.return_amount = in.readString();
        this.return_interest = in.readString();
        this.return_money = in.readString();
        this.tid = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR. createFromParcel hands off to
     * the Parcel constructor, and newArray gives a null-filled array of the requested length.
     */
    public static final Parcelable.Creator<RepayDetailRecordModel> CREATOR = new Parcelable.Creator<RepayDetailRecordModel>() {
        @Override
        public RepayDetailRecordModel createFromParcel(Parcel source) {
            return new RepayDetailRecordModel(source);
        }

        @Override
        public RepayDetailRecordModel[] newArray(int size) {
            return new RepayDetailRecordModel[size];
        }
    };
}
