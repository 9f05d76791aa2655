/*
 * Holds one record of thirty-nine String fields and one double, each set and read through a plain
 * getter and setter, and implements Parcelable so an instance can be put into a Parcel and rebuilt
 * from it. writeToParcel flattens the fields and the protected Parcel constructor, reached through
 * CREATOR, restores them. No value is checked or converted here, so each value comes back exactly
 * as it was set, null included.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UndertakeModel implements Parcelable {

    /**
     * Every field from here down to days is a String, including ones whose names suggest numbers,
     * such as money and apr. Callers must parse them before doing any arithmetic, and a null or
     * non-numeric value passes through this class untouched.
     */
    private String takerid;
    private String newtid;
    private String transid;
    private String money;
    private String value;
    private String pay;
    private String earn;
    private String unit;
    private String takertime;
    private String id;
    private String title;
    private String lid;
    private String apr;
    private String trans_num;
    private String trans_days;
    private String discount;
    private String repay_method;
    private String trans_unit;
    private String trans_value;
    private String trans_price;
    private String trans_earn;
    private String trans_waitearn;
    private String takerdate;
    /**
     * deadline_str and deadline (declared below) are stored separately, so setting one never
     * updates the other.
     */
    private String deadline_str;
    private String trans_wait;
    /**
     * The trans_, unit_ and remain_ groups share the suffixes value, price, earn and waitearn.
     * Nothing in this class links the groups or checks that their values agree.
     */
    private String unit_value;
    private String unit_price;
    private String unit_earn;
    private String unit_waitearn;
    private String remain_value;
    private String remain_price;
    private String remain_earn;
    private String remain_waitearn;
    private String deadline;
    private String days;

    /**
     * statusname is declared further down. Java resolves members regardless of declaration order,
     * so this accessor above the field compiles and behaves normally.
     */
    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    /**
     * This is the only non-String field. It defaults to 0.0 rather than null when never set, and
     * it goes through writeDouble and readDouble, so its slot in the parcel sequence must stay a
     * double.
     */
    private double taker_waitearn;
    private String ancun_no;
    private String ancun_url;
    private String coupon_tips;
    private String statusname;

    public String getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
    }

    public String getTakerid() {
        return takerid;
    }

    public void setTakerid(String takerid) {
        this.takerid = takerid;
    }

    public String getNewtid() {
        return newtid;
    }

    public void setNewtid(String newtid) {
        this.newtid = newtid;
    }

    public String getTransid() {
        return transid;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTakertime() {
        return takertime;
    }

    public void setTakertime(String takertime) {
        this.takertime = takertime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getTrans_num() {
        return trans_num;
    }

    public void setTrans_num(String trans_num) {
        this.trans_num = trans_num;
    }

    public String getTrans_days() {
        return trans_days;
    }

    public void setTrans_days(String trans_days) {
        this.trans_days = trans_days;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getTrans_unit() {
        return trans_unit;
    }

    public void setTrans_unit(String trans_unit) {
        this.trans_unit = trans_unit;
    }

    public String getTrans_value() {
        return trans_value;
    }

    public void setTrans_value(String trans_value) {
        this.trans_value = trans_value;
    }

    public String getTrans_price() {
        return trans_price;
    }

    public void setTrans_price(String trans_price) {
        this.trans_price = trans_price;
    }

    public String getTrans_earn() {
        return trans_earn;
    }

    public void setTrans_earn(String trans_earn) {
        this.trans_earn = trans_earn;
    }

    public String getTrans_waitearn() {
        return trans_waitearn;
    }

    public void setTrans_waitearn(String trans_waitearn) {
        this.trans_waitearn = trans_waitearn;
    }

    public String getTakerdate() {
        return takerdate;
    }

    public void setTakerdate(String takerdate) {
        this.takerdate = takerdate;
    }

    public String getDeadline_str() {
        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {
        this.deadline_str = deadline_str;
    }

    public String getTrans_wait() {
        return trans_wait;
    }

    public void setTrans_wait(String trans_wait) {
        this.trans_wait = trans_wait;
    }

    public String getUnit_value() {
        return unit_value;
    }

    public void setUnit_value(String unit_value) {
        this.unit_value = unit_value;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getUnit_earn() {
        return unit_earn;
    }

    public void setUnit_earn(String unit_earn) {
        this.unit_earn = unit_earn;
    }

    public String getUnit_waitearn() {
        return unit_waitearn;
    }

    public void setUnit_waitearn(String unit_waitearn) {
        this.unit_waitearn = unit_waitearn;
    }

    public String getRemain_value() {
        return remain_value;
    }

    public void setRemain_value(String remain_value) {
        this.remain_value = remain_value;
    }

    public String getRemain_price() {
        return remain_price;
    }

    public void setRemain_price(String remain_price) {
        this.remain_price = remain_price;
    }

    public String getRemain_earn() {
        return remain_earn;
    }

    public void setRemain_earn(String remain_earn) {
        this.remain_earn = remain_earn;
    }

    public String getRemain_waitearn() {
        return remain_waitearn;
    }

    public void setRemain_waitearn(String remain_waitearn) {
        this.remain_waitearn = remain_waitearn;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public double getTaker_waitearn() {
        return taker_waitearn;
    }

    public void setTaker_waitearn(double taker_waitearn) {
        this.taker_waitearn = taker_waitearn;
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

    /**
     * Leaves every String null and taker_waitearn at 0.0 until the setters fill them.
     */
    public UndertakeModel() {
    }



    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all forty values in one fixed sequence. A Parcel stores no field names, so the
     * constructor below must read the same types in the same order. Adding, removing or reordering
     * a line here without the matching change there shifts every later value onto the wrong field.
     * flags is not consulted. Null Strings are allowed, because writeString records them and
     * readString returns null for them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.takerid);
        dest.writeString(this.newtid);
        dest.writeString(this.transid);
        dest.writeString(this.money);
        dest.writeString(this.value);
        dest.writeString(this.pay);
        dest.writeString(this.earn);
        dest.writeString(this.unit);
        dest.writeString(this.takertime);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.lid);
        dest.writeString(this.apr);
        dest.writeString(this.trans_num);
        dest.writeString(this.trans_days);
        dest.writeString(this.discount);
        dest.writeString(this.repay_method);
        dest.writeString(this.trans_unit);
        dest.writeString(this.trans_value);
        dest.writeString(this.trans_price);
        dest.writeString(this.trans_earn);
        dest.writeString(this.trans_waitearn);
        dest.writeString(this.takerdate);
        dest.writeString(this.deadline_str);
        dest.writeString(this.trans_wait);
        dest.writeString(this.unit_value);
        dest.writeString(this.unit_price);
        dest.writeString(this.unit_earn);
        dest.writeString(this.unit_waitearn);
        dest.writeString(this.remain_value);
        dest.writeString(this.remain_price);
        dest.writeString(this.remain_earn);
        dest.writeString(this.remain_waitearn);
        dest.writeString(this.deadline);
        dest.writeString(this.days);
        // The double sits at position 36 of 40. Turning this into a String write, or moving it,
        // would make every following read consume the wrong bytes.
        dest.writeDouble(this.taker_waitearn);
        dest.writeString(this.ancun_no);
        dest.writeString(this.ancun_url);
        // coupon_tips and statusname go last even though they are declared elsewhere, because
        // parcel order follows this method, not the field list.
        dest.writeString(this.coupon_tips);
        dest.writeString(this.statusname);
    }

    /**
     * Mirrors writeToParcel, with one read for each write in identical order. It is protected, so
     * CREATOR and any subclass can build an instance from a Parcel.
     */
    protected UndertakeModel(Parcel in) {
        this.takerid = in.readString();
        this.newtid = in.readString();
        this.transid = in.readString();
        this.money = in.readString();
        this.value = in.readString();
        this.pay = in.readString();
        this.earn = in.readString();
        this.unit = in.readString();
        this.takertime = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.lid = in.readString();
        this.apr = in.readString();
        this.trans_num = in.readString();
        this.trans_days = in.readString();
        this.discount = in.readString();
        this.repay_method = in.readString();
        this.trans_unit = in.readString();
        this.trans_value = in.readString();
        this.trans_price = in.readString();
        this.trans_earn = in.readString();
        this.trans_waitearn = in.readString();
        this.takerdate = in.readString();
        this.deadline_str = in.readString();
        this.trans_wait = in.readString();
        this.unit_value = in.readString();
        this.unit_price = in.readString();
        this.unit_earn = in.readString();
        this.unit_waitearn = in.readString();
        this.remain_value = in.readString();
        this.remain_price = in.readString();
        this.remain_earn = in.readString();
        this.remain_waitearn = in.readString();
        this.deadline = in.readString();
        this.days = in.readString();
        // This readDouble matches the writeDouble at the same position in writeToParcel.
        this.taker_waitearn = in.readDouble();
        this.ancun_no = in.readString();
        this.ancun_url = in.readString();
        this.coupon_tips = in.readString();
        this.statusname = in.readString();
    }

    /**
     * Android locates this field by its public static final name CREATOR when unparcelling, so its
     * name and modifiers cannot change.
     */
    public static final Creator<UndertakeModel> CREATOR = new Creator<UndertakeModel>() {
        @Override
        public UndertakeModel createFromParcel(Parcel source) {
            // Reads from the Parcel's current position, so the source must be positioned at the
            // start of this object's data.
            return new UndertakeModel(source);
        }

        @Override
        public UndertakeModel[] newArray(int size) {
            // Allocates an array of the requested size whose slots all start as null.
            return new UndertakeModel[size];
        }
    };
}
