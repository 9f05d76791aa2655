/*
 * Holds the text fields of one transferable entry, with a getter and setter for each of its 21
 * fields and no other behaviour. Amounts, rates, dates and counts are Strings stored exactly as
 * set, so formatting and arithmetic belong to the caller. It implements neither Parcelable nor
 * Serializable, so an instance cannot travel in an Intent extra as it is.
 */
package com.lorsator.model;

public class TransferableModel {


    /**
     * Several identifier-like fields are kept (tid, lid, no), and the class never relates them to
     * each other.
     */
    private String tid;
    private String title;
    private String days;
    private String deadline;
    /**
     * Independent of deadline; the class builds no text from the number.
     */
    private String deadline_str;
    private String apr;
    private String remain_amount;
    /**
     * Held apart from apr; neither rate is derived from the other.
     */
    private String loan_apr;
    private String trans_amount;
    private String repay_date;
    private String lid;
    /**
     * now_amount, now_remain and remain_amount are each set on their own and never recomputed from
     * one another.
     */
    private String now_amount;
    private String uname;
    private String now_remain;
    /**
     * A text flag, so callers compare its value as a string; null is simply stored.
     */
    private String cantrans;
    private String num;
    /**
     * No check keeps this at or below num.
     */
    private String remain_num;
    private String no;
    private String coupon_tips;
    private String bid_date;
    /**
     * Setters accept any string, including null or an empty value, without validation.
     */
    private String pay_money;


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

    public String getNow_remain() {
        return now_remain;
    }

    public void setNow_remain(String now_remain) {
        this.now_remain = now_remain;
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

    public String getLoan_apr() {
        return loan_apr;
    }

    public void setLoan_apr(String loan_apr) {
        this.loan_apr = loan_apr;
    }

    public String getBid_date() {
        return bid_date;
    }

    public void setBid_date(String bid_date) {
        this.bid_date = bid_date;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getTrans_amount() {
        return trans_amount;
    }

    public void setTrans_amount(String trans_amount) {
        this.trans_amount = trans_amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getDeadline_str() {
        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {
        this.deadline_str = deadline_str;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }

    public String getCoupon_tips() {
        return coupon_tips;
    }

    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
    }
}
