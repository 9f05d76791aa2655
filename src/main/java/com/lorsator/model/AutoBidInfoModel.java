/*
 * Mutable record of text values plus two RankModel values, with one getter and one setter per
 * field and no validation, defaults or conversion in any of them. Numeric-looking values such as
 * money, total and the min/max pairs stay as Strings. Any parsing, range check or comparison of a
 * min against its max happens outside this class.
 */
package com.lorsator.model;

public class AutoBidInfoModel {
    private String uid;
    private String vip;
    private String smart;
    private String status;
    private String total;
    private String money;
    private String retain;
    /**
     * apr_min/apr_max, month_min/month_max and credit_min/credit_max come in pairs, but nothing
     * here stops a min from exceeding its max or either one from being empty.
     */
    private String apr_min;
    private String apr_max;
    private String month_min;
    private String month_max;
    private String repay_method;
    private String credit_min;
    private String credit_max;
    private String nodays;
    /**
     * vip8 is a separate text value from vip, and the vip8_rank and vip8_amount accessors never
     * read it.
     */
    private String vip8;
    private String bidrank;
    private String addtime;
    private String uptime;
    private String savetime;
    private String lcate;

    /**
     * rank with amount, and vip8_rank with vip8_amount below, form two parallel groups; the first
     * member of each is a nested RankModel object rather than text.
     */
    private RankModel rank;
    private String amount;

    private RankModel vip8_rank;
    private String vip8_amount;


    /**
     * user_amount is held on its own and is not derived from amount or vip8_amount anywhere in
     * this class.
     */
    private String user_amount;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSmart() {
        return smart;
    }

    public void setSmart(String smart) {
        this.smart = smart;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRetain() {
        return retain;
    }

    public void setRetain(String retain) {
        this.retain = retain;
    }

    public String getApr_min() {
        return apr_min;
    }

    public void setApr_min(String apr_min) {
        this.apr_min = apr_min;
    }

    public String getApr_max() {
        return apr_max;
    }

    public void setApr_max(String apr_max) {
        this.apr_max = apr_max;
    }

    public String getMonth_min() {
        return month_min;
    }

    public void setMonth_min(String month_min) {
        this.month_min = month_min;
    }

    public String getMonth_max() {
        return month_max;
    }

    public void setMonth_max(String month_max) {
        this.month_max = month_max;
    }

    public String getRepay_method() {
        return repay_method;
    }

    public void setRepay_method(String repay_method) {
        this.repay_method = repay_method;
    }

    public String getCredit_min() {
        return credit_min;
    }

    public void setCredit_min(String credit_min) {
        this.credit_min = credit_min;
    }

    public String getCredit_max() {
        return credit_max;
    }

    public void setCredit_max(String credit_max) {
        this.credit_max = credit_max;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNodays() {
        return nodays;
    }

    public void setNodays(String nodays) {
        this.nodays = nodays;
    }

    public String getVip8() {
        return vip8;
    }

    public void setVip8(String vip8) {
        this.vip8 = vip8;
    }

    public String getBidrank() {
        return bidrank;
    }

    public void setBidrank(String bidrank) {
        this.bidrank = bidrank;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getSavetime() {
        return savetime;
    }

    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }

    public String getLcate() {
        return lcate;
    }

    public void setLcate(String lcate) {
        this.lcate = lcate;
    }

    public RankModel getRank() {
        return rank;
    }

    /**
     * Stores the reference as given; a null is accepted, and getRank then returns null.
     */
    public void setRank(RankModel rank) {
        this.rank = rank;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public RankModel getVip8_rank() {
        return vip8_rank;
    }

    public void setVip8_rank(RankModel vip8_rank) {
        this.vip8_rank = vip8_rank;
    }

    public String getVip8_amount() {
        return vip8_amount;
    }

    public void setVip8_amount(String vip8_amount) {
        this.vip8_amount = vip8_amount;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getUser_amount() {
        return user_amount;
    }

    /**
     * Like every setter here, it accepts null or any text unchanged.
     */
    public void setUser_amount(String user_amount) {
        this.user_amount = user_amount;
    }
}
