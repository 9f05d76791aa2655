/*
 * Holds one record as thirty-seven String fields, each with a getter and setter that store and
 * return the value unchanged. There is no constructor beyond Java's implicit one and no other
 * logic, so a new instance starts with every field null and is filled entirely through the
 * setters. Unlike TransferedModel it is not Parcelable, so it cannot be placed in an Intent or
 * Bundle as a Parcelable without adding that support.
 */
package com.lorsator.model;

public class UndertakeDetailModel {

    /**
     * is_allow_throw, coupon_count, need_captcha and user_amount are Strings as well, so a caller
     * that treats them as flags or numbers has to parse and compare the text itself; an unset
     * value is null.
     */
    private String is_allow_throw;
    private String coupon_count;
    /**
     * Several names, such as id, tid, apr, discount and the unit_ and remain_ groups, also appear
     * in TransferedModel. Neither class declares the other as a supertype, and no code here
     * converts one into the other, so values must be copied field by field.
     */
    private String id;
    private String tid;
    private String tcate;
    private String title;
    private String lid;
    /**
     * uid, trans_interest, trans_fee and repay_date have no counterpart in TransferedModel, and
     * TransferedModel's taker_, status and time fields have none here.
     */
    private String uid;
    private String apr;
    private String coupon_apr;
    private String trans_num;
    private String trans_days;
    private String trans_money;
    private String trans_interest;
    private String trans_value;
    private String trans_fee;
    private String trans_earn;
    private String discount;
    private String unit_value;
    private String unit_price;
    private String unit_earn;
    private String unit_waitearn;
    private String remain_value;
    private String remain_price;
    private String remain_earn;
    private String remain_waitearn;
    private String remain_unit;
    private String repay_date;
    private String repay_method;
    /**
     * deadline and deadline_str are separate fields and nothing here keeps them consistent, so
     * setting one leaves the other unchanged.
     */
    private String deadline;
    private String deadline_str;
    private String transpwd;
    private String trans_user;
    private String coupon_tips;
    private String repay_method_name;
    private String need_captcha;
    private String user_amount;

    /**
     * Getters and setters throughout do no parsing, trimming or null replacement; a setter called
     * with null simply clears the field.
     */
    public String getIs_allow_throw() {
        return is_allow_throw;
    }

    public void setIs_allow_throw(String is_allow_throw) {
        this.is_allow_throw = is_allow_throw;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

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

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getTrans_money() {
        return trans_money;
    }

    public void setTrans_money(String trans_money) {
        this.trans_money = trans_money;
    }

    public String getTrans_interest() {
        return trans_interest;
    }

    public void setTrans_interest(String trans_interest) {
        this.trans_interest = trans_interest;
    }

    public String getTrans_value() {
        return trans_value;
    }

    public void setTrans_value(String trans_value) {
        this.trans_value = trans_value;
    }

    public String getTrans_fee() {
        return trans_fee;
    }

    public void setTrans_fee(String trans_fee) {
        this.trans_fee = trans_fee;
    }

    public String getTrans_earn() {
        return trans_earn;
    }

    public void setTrans_earn(String trans_earn) {
        this.trans_earn = trans_earn;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public String getRemain_unit() {
        return remain_unit;
    }

    public void setRemain_unit(String remain_unit) {
        this.remain_unit = remain_unit;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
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

    public String getTranspwd() {
        return transpwd;
    }

    public void setTranspwd(String transpwd) {
        this.transpwd = transpwd;
    }

    public String getTrans_user() {
        return trans_user;
    }

    public void setTrans_user(String trans_user) {
        this.trans_user = trans_user;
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

    /**
     * Returns the raw text with no boolean conversion, so callers decide which strings count as
     * true.
     */
    public String getNeed_captcha() {
        return need_captcha;
    }

    public void setNeed_captcha(String need_captcha) {
        this.need_captcha = need_captcha;
    }

    public String getUser_amount() {
        return user_amount;
    }

    /**
     * Like every setter here it overwrites without checking, so a later call replaces an earlier
     * value.
     */
    public void setUser_amount(String user_amount) {
        this.user_amount = user_amount;
    }
}
