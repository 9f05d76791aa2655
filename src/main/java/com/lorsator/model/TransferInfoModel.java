/*
 * Holds the text fields of one transfer offer as plain getter and setter pairs, with no logic of
 * its own. Every value, including prices, unit counts, rates, progress and times, is a String kept
 * exactly as set, so callers parse numbers and compare codes themselves. Related values are stored
 * side by side without any link: the class never computes one field from another and never checks
 * that they agree.
 */
package com.lorsator.model;

/**
 * It implements neither Parcelable nor Serializable, so an instance cannot be put into an Intent
 * extra or Bundle as it is.
 */
public class TransferInfoModel {

    private String trans_user;  //转让用户
    private String trans_money;  //转让价格
    private String trans_value;  //转让份数
    /**
     * trans_price and unit_price below carry the same note but are separate fields; setting one
     * never changes the other.
     */
    private String trans_price;   //转让单价
    private String trans_unit;    //最小转让份数
    /**
     * No check keeps this at or below trans_value; any such bound must be enforced wherever the
     * values are set.
     */
    private String remain_unit;    //剩余可转让份数
    /**
     * Stored as given; this class fixes neither its scale nor its format.
     */
    private String trans_progress;  //转让进度
    private String repay_method;   //还款方式
    /**
     * A String rather than a boolean, so callers decide by comparing its text, and a null here
     * means nothing until a caller chooses how to treat it.
     */
    private String transpwd;    //是否需要交易密码
    private String status;    //状态
    private String addtime;   //申请时间
    private String exptime;   //转让过期时间
    /**
     * Kept apart from repay_method; no lookup turns the code into this name here.
     */
    private String repay_method_name;  //还款方式名称
    private String add_date;        //借款时间
    private String remain_time;     //'剩余时间',
    /**
     * Held separately from status and never derived from it, so an instance built by hand needs
     * both set.
     */
    private String statusname;
    private String trans_num;
    private String trans_days;
    private String discount;
    private String apr;
    private String coupon_apr;
    /**
     * deadline and deadline_str are independent; no display text is built from the number.
     */
    private String deadline;
    private String deadline_str;
    private String trans_date;
    private String trans_earn;
    private String id;
    private String title;
    /**
     * Another text flag whose accepted values are not checked.
     */
    private String is_allow_throw;
    private String unit_price;   //转让单价
    private String unit_value;   //单份转让数量
    /**
     * Not recomputed from remain_unit and unit_price; it holds whatever was last set.
     */
    private String remain_price;  //剩余份额可转让价格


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

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getTrans_earn() {
        return trans_earn;
    }

    public void setTrans_earn(String trans_earn) {
        this.trans_earn = trans_earn;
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

    public String getTrans_progress() {
        return trans_progress;
    }

    public void setTrans_progress(String trans_progress) {
        this.trans_progress = trans_progress;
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

    public String getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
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

    public String getRemain_price() {
        return remain_price;
    }

    public void setRemain_price(String remain_price) {
        this.remain_price = remain_price;
    }
}
