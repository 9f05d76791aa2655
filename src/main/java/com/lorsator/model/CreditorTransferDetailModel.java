/*
 * Holds the details of one creditor's-rights transfer: ids, title, rate, transfer amounts, score
 * text, a list of doubles in trans_config, day counts and repayment information. Every method gets
 * or sets one field, with no validation, conversion or parceling. Any arithmetic on the string
 * amounts such as trans_money, trans_value or trans_price happens in callers.
 */
package com.lorsator.model;

import java.util.List;

/**
 * <p>
 * 描 述：债权转让详情model
 */
public class CreditorTransferDetailModel {

    private String tid;
    private String tcate;
    private String title;
    private String lid;
    private String uid;
    private String apr;
    private String trans_num;
    private String trans_money;
    private String trans_interest;
    private String trans_value;
    private String trans_price;
    private String trans_score;
    private String trans_score_tips;
    /**
     * The only list field, and the only numeric collection here. Its element type is Double rather
     * than String, so its values stay numeric, unlike the string amounts.
     */
    private List<Double> trans_config;
    private String trans_days;
    /**
     * now_days and hold_days are the only int fields and read 0 when never set. trans_days is a
     * String, so it must be parsed before it is compared with either of them.
     */
    private int now_days;
    private int hold_days;
    private String repay_date;
    /**
     * repay_method and repay_method_name are set independently; nothing here keeps the name in
     * step with the method value.
     */
    private String repay_method;
    private String repay_method_name;
    private String deadline_str;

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

    public int getNow_days() {

        return now_days;
    }

    public void setNow_days(int now_days) {

        this.now_days = now_days;
    }

    public int getHold_days() {

        return hold_days;
    }

    public void setHold_days(int hold_days) {

        this.hold_days = hold_days;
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

    public String getRepay_method_name() {
        return repay_method_name;
    }

    public void setRepay_method_name(String repay_method_name) {
        this.repay_method_name = repay_method_name;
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

    public String getTrans_price() {

        return trans_price;
    }

    public void setTrans_price(String trans_price) {

        this.trans_price = trans_price;
    }

    public String getTrans_score() {

        return trans_score;
    }

    public void setTrans_score(String trans_score) {

        this.trans_score = trans_score;
    }

    public String getTrans_score_tips() {

        return trans_score_tips;
    }

    public void setTrans_score_tips(String trans_score_tips) {

        this.trans_score_tips = trans_score_tips;
    }

    public String getDeadline_str() {

        return deadline_str;
    }

    public void setDeadline_str(String deadline_str) {

        this.deadline_str = deadline_str;
    }

    /**
     * Returns the stored list itself, or null if it was never set. A caller that modifies the
     * returned list changes this model's data too.
     */
    public List<Double> getTrans_config() {
        return trans_config;
    }

    public void setTrans_config(List<Double> trans_config) {
        this.trans_config = trans_config;
    }

}
