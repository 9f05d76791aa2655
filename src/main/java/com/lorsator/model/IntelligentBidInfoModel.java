/*
 * One entry in the user's smart-invest join records, holding ids, rates, amounts, times and a
 * contract link, all as strings. The class has no logic, so parsing the numeric text or mapping
 * the status code to a label is left to whoever reads it.
 */
package com.lorsator.model;

/**
 * 描 述：智投加入记录（我的智投）
 *
 * status: "10" 匹配中, "11" 投标中, "20" 退出中, "21" 已完成. bidrate, coupon_apr and
 * coupon_money are numeric text.
 */
public class IntelligentBidInfoModel {

    private String jid;
    private String sno;
    /**
     * apr and reward_apr are kept apart from coupon_apr, so the coupon's share of the rate can be
     * shown separately. Any total must be computed after parsing each one.
     */
    private String apr;
    private String reward_apr;
    private String coupon_apr;
    private String coupon_money;
    private String deadline;
    private String endtime;
    /**
     * joinmoney and bidmoney are two separate amounts; neither is derived from the other here.
     */
    private String joinmoney;
    private String bidmoney;
    private String bidinterest;
    private String bidrate;
    /**
     * The status codes are text, such as "10", so test them with equals rather than ==, and treat
     * null as unknown when the field was never set.
     */
    private String status;
    private String addtime_show;
    private String begintime_show;
    /**
     * Stored as given; nothing here checks that it is a usable link or non-empty.
     */
    private String contract_url;

    /**
     * Each getter returns null for a field that was never set.
     */
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getReward_apr() {
        return reward_apr;
    }

    public void setReward_apr(String reward_apr) {
        this.reward_apr = reward_apr;
    }

    public String getCoupon_apr() {
        return coupon_apr;
    }

    public void setCoupon_apr(String coupon_apr) {
        this.coupon_apr = coupon_apr;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getJoinmoney() {
        return joinmoney;
    }

    public void setJoinmoney(String joinmoney) {
        this.joinmoney = joinmoney;
    }

    public String getBidmoney() {
        return bidmoney;
    }

    public void setBidmoney(String bidmoney) {
        this.bidmoney = bidmoney;
    }

    public String getBidinterest() {
        return bidinterest;
    }

    public void setBidinterest(String bidinterest) {
        this.bidinterest = bidinterest;
    }

    public String getBidrate() {
        return bidrate;
    }

    public void setBidrate(String bidrate) {
        this.bidrate = bidrate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddtime_show() {
        return addtime_show;
    }

    public void setAddtime_show(String addtime_show) {
        this.addtime_show = addtime_show;
    }

    public String getBegintime_show() {
        return begintime_show;
    }

    public void setBegintime_show(String begintime_show) {
        this.begintime_show = begintime_show;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }
}
