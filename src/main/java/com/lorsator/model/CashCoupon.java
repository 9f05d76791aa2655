/*
 * Describes a coupon and moves it between screens as a Parcel. The eight server strings are
 * written first, then the client-side valid flag as one byte. The Parcel constructor reads them
 * back in that order, so the flag set by a list screen survives being passed on.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描 述：现金券 / 加息券
 *
 * ctype tells the kind of coupon and ctypeShow its display name; bidmin and bidmax bound
 * the amount it can be used with. valid is not sent by the server: list screens set it after
 * checking the coupon against the amount entered.
 */
public class CashCoupon implements Parcelable {

    private String id;
    /**
     * money, bidmin and bidmax are strings as received, so comparing them with an entered amount
     * needs parsing first.
     */
    private String money;
    private String bidmin;
    private String bidmax;
    private String ctype;
    private String ctypeShow;
    private String expdate;
    private String remark;
    /**
     * Defaults to false, so a coupon counts as unusable until a screen sets it after its check.
     */
    private boolean valid;

    /**
     * Leaves every field null and valid false until the setters fill them.
     */
    public CashCoupon() {
    }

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

    public String getBidmin() {
        return bidmin;
    }

    public void setBidmin(String bidmin) {
        this.bidmin = bidmin;
    }

    public String getBidmax() {
        return bidmax;
    }

    public void setBidmax(String bidmax) {
        this.bidmax = bidmax;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getCtypeShow() {
        return ctypeShow;
    }

    public void setCtypeShow(String ctypeShow) {
        this.ctypeShow = ctypeShow;
    }

    public String getExpdate() {
        return expdate;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.money);
        dest.writeString(this.bidmin);
        dest.writeString(this.bidmax);
        dest.writeString(this.ctype);
        dest.writeString(this.ctypeShow);
        dest.writeString(this.expdate);
        dest.writeString(this.remark);
        // The flag is stored as one byte, 1 for true and 0 for false. It must stay last, because
        // the constructor reads it after the eight strings.
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CashCoupon(Parcel in) {
        this.id = in.readString();
        this.money = in.readString();
        this.bidmin = in.readString();
        this.bidmax = in.readString();
        this.ctype = in.readString();
        this.ctypeShow = in.readString();
        this.expdate = in.readString();
        this.remark = in.readString();
        // Any non-zero byte reads as true: a written 1 gives true, a written 0 gives false.
        this.valid = in.readByte() != 0;
    }

    /**
     * Android looks this field up by name to rebuild coupons from a Parcel, so its name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CashCoupon> CREATOR = new Parcelable.Creator<CashCoupon>() {
        @Override
        public CashCoupon createFromParcel(Parcel source) {
            return new CashCoupon(source);
        }

        @Override
        public CashCoupon[] newArray(int size) {
            // Gives an array of nulls of the given size, which Android fills when unparcelling a
            // coupon array.
            return new CashCoupon[size];
        }
    };
}
