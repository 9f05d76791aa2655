/*
 * Holds one record as forty-six String fields with plain getters and setters, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel one
 * string at a time. The protected Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in the same sequence. That shared sequence is all that ties the two methods
 * together, because a Parcel carries no field names and each value is placed purely by its
 * position. No field is parsed, checked or defaulted, so every value, null included, comes back as
 * it was set.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable lets instances go into an Intent or Bundle extra, and the platform
 * rebuilds them through the static CREATOR field below.
 */
public class TransferedModel implements Parcelable {

    /**
     * Every field is a String, even those that look like counts, rates or times, so any arithmetic
     * or comparison needs parsing by the caller. Declaration order here is the same order that
     * writeToParcel and the Parcel constructor use, so a new field added at the end here should
     * also be added at the end of both.
     */
    private String id;
    private String tid;
    private String tcate;
    private String title;
    private String lid;
    private String trans_num;
    private String trans_days;
    private String discount;
    private String apr;
    private String coupon_apr;
    private String trans_user;
    private String trans_money;
    private String trans_value;
    private String trans_price;
    private String trans_earn;
    private String trans_waitearn;
    private String trans_unit;
    private String remain_unit;
    private String taker_unit;
    private String taker_money;
    private String taker_value;
    private String trans_progress;
    private String trans_income;
    private String repay_method;
    private String transpwd;
    private String status;
    private String addtime;
    private String exptime;
    private String oktime;
    private String coupon_tips;
    private String repay_method_name;
    private String add_date;
    /**
     * remain_time sits between add_date and statusname in the parcel sequence as well, even though
     * its getter and setter are placed last in the class; only the write and read order matters to
     * the parcel.
     */
    private String remain_time;
    private String statusname;
    private String trans_wait;
    private String unit_value;
    private String unit_price;
    private String unit_earn;
    private String unit_waitearn;
    private String remain_value;
    private String remain_price;
    private String remain_earn;
    private String remain_waitearn;
    private String deadline_str;
    private String deadline;
    private String days;

    /**
     * Accessors only store and return the field; nothing trims, validates or replaces null, so a
     * field that was never set, or was set to null, stays null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTcate() {
        return tcate;
    }

    public void setTcate(String tcate) {
        this.tcate = tcate;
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

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getCoupon_apr() {
        return coupon_apr;
    }

    public void setCoupon_apr(String coupon_apr) {
        this.coupon_apr = coupon_apr;
    }

    public String getTrans_user() {
        return trans_user;
    }

    public void setTrans_user(String trans_user) {
        this.trans_user = trans_user;
    }

    public String getTrans_money() {
        return trans_money;
    }

    public void setTrans_money(String trans_money) {
        this.trans_money = trans_money;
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

    public String getTrans_unit() {
        return trans_unit;
    }

    public void setTrans_unit(String trans_unit) {
        this.trans_unit = trans_unit;
    }

    public String getRemain_unit() {
        return remain_unit;
    }

    public void setRemain_unit(String remain_unit) {
        this.remain_unit = remain_unit;
    }

    public String getTaker_unit() {
        return taker_unit;
    }

    public void setTaker_unit(String taker_unit) {
        this.taker_unit = taker_unit;
    }

    public String getTaker_money() {
        return taker_money;
    }

    public void setTaker_money(String taker_money) {
        this.taker_money = taker_money;
    }

    public String getTaker_value() {
        return taker_value;
    }

    public void setTaker_value(String taker_value) {
        this.taker_value = taker_value;
    }

    public String getTrans_progress() {
        return trans_progress;
    }

    public void setTrans_progress(String trans_progress) {
        this.trans_progress = trans_progress;
    }

    public String getTrans_income() {
        return trans_income;
    }

    public void setTrans_income(String trans_income) {
        this.trans_income = trans_income;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getTranspwd() {
        return transpwd;
    }

    public void setTranspwd(String transpwd) {
        this.transpwd = transpwd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getExptime() {
        return exptime;
    }

    public void setExptime(String exptime) {
        this.exptime = exptime;
    }

    public String getOktime() {
        return oktime;
    }

    public void setOktime(String oktime) {
        this.oktime = oktime;
    }

    public String getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
    }

    public String getRepay_method_name() {
        return repay_method_name;
    }

    public void setRepay_method_name(String repay_method_name) {
        this.repay_method_name = repay_method_name;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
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

    public String getDeadline_str() {
        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {
        this.deadline_str = deadline_str;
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

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    /**
     * Leaves every field null. It has to be written out because declaring the Parcel constructor
     * removes Java's implicit no-argument constructor, and code that builds an instance and fills
     * it through setters needs one.
     */
    public TransferedModel() {

    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields as 46 consecutive strings with no tags or count. flags are ignored because
     * strings are written the same way whether or not the object is a return value. writeString
     * accepts null and records it so that readString later returns null, so unset fields need no
     * special handling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is position 1 of 46, so the Parcel constructor must read id first. Inserting,
        // removing or reordering any write without the same change there shifts every later value
        // into the wrong field; for example, swapping the apr and coupon_apr writes would swap
        // those two values on the receiving side.
        dest.writeString(this.id);
        dest.writeString(this.tid);
        dest.writeString(this.tcate);
        dest.writeString(this.title);
        dest.writeString(this.lid);
        dest.writeString(this.trans_num);
        dest.writeString(this.trans_days);
        dest.writeString(this.discount);
        dest.writeString(this.apr);
        dest.writeString(this.coupon_apr);
        dest.writeString(this.trans_user);
        dest.writeString(this.trans_money);
        dest.writeString(this.trans_value);
        dest.writeString(this.trans_price);
        dest.writeString(this.trans_earn);
        dest.writeString(this.trans_waitearn);
        dest.writeString(this.trans_unit);
        dest.writeString(this.remain_unit);
        dest.writeString(this.taker_unit);
        dest.writeString(this.taker_money);
        dest.writeString(this.taker_value);
        dest.writeString(this.trans_progress);
        dest.writeString(this.trans_income);
        dest.writeString(this.repay_method);
        dest.writeString(this.transpwd);
        dest.writeString(this.status);
        dest.writeString(this.addtime);
        dest.writeString(this.exptime);
        dest.writeString(this.oktime);
        dest.writeString(this.coupon_tips);
        dest.writeString(this.repay_method_name);
        dest.writeString(this.add_date);
        // remain_time is written 33rd, after add_date and before statusname, matching the read at
        // the same position.
        dest.writeString(this.remain_time);
        dest.writeString(this.statusname);
        dest.writeString(this.trans_wait);
        dest.writeString(this.unit_value);
        dest.writeString(this.unit_price);
        dest.writeString(this.unit_earn);
        dest.writeString(this.unit_waitearn);
        dest.writeString(this.remain_value);
        dest.writeString(this.remain_price);
        dest.writeString(this.remain_earn);
        dest.writeString(this.remain_waitearn);
        dest.writeString(this.deadline_str);
        dest.writeString(this.deadline);
        // days is the 46th and last string; new fields belong after it here and after the matching
        // read in the Parcel constructor.
        dest.writeString(this.days);
    }

    /**
     * Rebuilds an instance by reading the 46 strings back in the exact order writeToParcel wrote
     * them. It checks neither the count nor the values, so it depends on the parcel having been
     * produced by this class's writeToParcel. Being protected, it is reached from outside the
     * package through CREATOR, while a subclass can still chain to it.
     */
    protected TransferedModel(Parcel in) {
        this.id = in.readString();
        this.tid = in.readString();
        this.tcate = in.readString();
        this.title = in.readString();
        this.lid = in.readString();
        this.trans_num = in.readString();
        this.trans_days = in.readString();
        this.discount = in.readString();
        this.apr = in.readString();
        this.coupon_apr = in.readString();
        this.trans_user = in.readString();
        this.trans_money = in.readString();
        this.trans_value = in.readString();
        this.trans_price = in.readString();
        this.trans_earn = in.readString();
        this.trans_waitearn = in.readString();
        this.trans_unit = in.readString();
        this.remain_unit = in.readString();
        this.taker_unit = in.readString();
        this.taker_money = in.readString();
        this.taker_value = in.readString();
        this.trans_progress = in.readString();
        this.trans_income = in.readString();
        this.repay_method = in.readString();
        this.transpwd = in.readString();
        this.status = in.readString();
        this.addtime = in.readString();
        this.exptime = in.readString();
        this.oktime = in.readString();
        this.coupon_tips = in.readString();
        this.repay_method_name = in.readString();
        this.add_date = in.readString();
        this.remain_time = in.readString();
        this.statusname = in.readString();
        this.trans_wait = in.readString();
        this.unit_value = in.readString();
        this.unit_price = in.readString();
        this.unit_earn = in.readString();
        this.unit_waitearn = in.readString();
        this.remain_value = in.readString();
        this.remain_price = in.readString();
        this.remain_earn = in.readString();
        this.remain_waitearn = in.readString();
        this.deadline_str = in.readString();
        this.deadline = in.readString();
        // After this final read the parcel's position is just past this object, so when several
        // objects are written one after another into the same parcel, as in a list, the next read
        // starts at the next object.
        this.days = in.readString();
    }

    /**
     * Android finds this field by reflection under the exact name CREATOR when unparceling, so it
     * must stay public, static and final and keep this name.
     */
    public static final Creator<TransferedModel> CREATOR = new Creator<TransferedModel>() {
        @Override
        public TransferedModel createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the strings that
            // writeToParcel wrote.
            return new TransferedModel(source);
        }

        @Override
        public TransferedModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which the platform
            // fills when reading a Parcelable array; for example, size 3 gives three null entries
            // until each one is unparceled.
            return new TransferedModel[size];
        }
    };
}
