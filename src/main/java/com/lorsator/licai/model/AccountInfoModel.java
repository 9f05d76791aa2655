/*
 * Holds one user's account figures and profile strings as a serializable bean, with a getter and
 * setter per field and a toString for logging. Every String field starts as the empty string, so
 * reading a value before it is set gives "" and not null. nearn_trends has no default and stays
 * null until setNearn_trends is called. No method checks or converts its argument: setters store
 * what they receive, null included, and getters return the stored reference. Neither equals nor
 * hashCode is overridden, so two instances holding identical values are still unequal under the
 * identity test inherited from Object.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的-首页
 *
 */
public class AccountInfoModel implements Serializable {
    /**
     * A fixed serial version keeps objects written by Java serialization readable after fields are
     * added or removed; changing this number makes earlier serialized objects fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4186200756348887449L;
    /**
     * Instance field initializers run in declaration order, so empty must stay above every field
     * that copies it; moved below them, those fields would read it while it is still null. As a
     * non-static, non-transient field it is also written out with the serialized state.
     */
    private String empty = "";
    private String uid = empty;
    private String auth_idcard = empty;
    private String uname = empty;
    private String avatar_url = empty;
    private String vip = empty;
    private String avlscore = empty;
    private String amount = empty;
    private String wait_return_amount = empty;
    private String tender_count = empty;
    private String invest_repaying = empty;
    private String invest_ok = empty;
    private String unread_msgcount = empty;
    private String msg_sub_url = empty;
    private String paypwd = empty;
    private String question = empty;
    private String earn_interest = empty;
    private String realname = empty;
    private String umobile = empty;
    private String today_earn = empty;
    private String avcredit = empty;
    private String total_amount = empty;
    private String auth_bankcard = empty;
    private String yesterday_earn = empty;
    private String idcard = empty;
    private String wait_return_money = empty;
    private String wait_return_interest = empty;
    private String credit_amount = empty;

    private String freeze = empty;

    private String cardnum = empty;

    private String next_vip = empty;
    private String vip_need_score = empty;

    private String score = empty;
    private String bid_status = empty;

    /**
     * 7天年化收益
     */
    private List<Float> nearn_trends;

    /**
     * Accessors are not in declaration order; each getter only returns its field, so a new field
     * needs its own pair and, if it should be logged, an entry in toString.
     */
    public String getAuth_idcard() {
        return auth_idcard;
    }

    /**
     * Like every setter here, this stores the argument as given; passing null replaces the ""
     * default, and the getter then returns null.
     */
    public void setAuth_idcard(String auth_idcard) {
        this.auth_idcard = auth_idcard;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getAvlscore() {
        return avlscore;
    }

    public void setAvlscore(String avlscore) {
        this.avlscore = avlscore;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWait_return_amount() {
        return wait_return_amount;
    }

    public void setWait_return_amount(String wait_return_amount) {
        this.wait_return_amount = wait_return_amount;
    }

    public String getTender_count() {
        return tender_count;
    }

    public void setTender_count(String tender_count) {
        this.tender_count = tender_count;
    }

    public String getInvest_repaying() {
        return invest_repaying;
    }

    public void setInvest_repaying(String invest_repaying) {
        this.invest_repaying = invest_repaying;
    }

    public String getInvest_ok() {
        return invest_ok;
    }

    public void setInvest_ok(String invest_ok) {
        this.invest_ok = invest_ok;
    }

    public String getUnread_msgcount() {
        return unread_msgcount;
    }

    public void setUnread_msgcount(String unread_msgcount) {
        this.unread_msgcount = unread_msgcount;
    }

    public String getMsg_sub_url() {
        return msg_sub_url;
    }

    public void setMsg_sub_url(String msg_sub_url) {
        this.msg_sub_url = msg_sub_url;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getEarn_interest() {
        return earn_interest;
    }

    public void setEarn_interest(String earn_interest) {
        this.earn_interest = earn_interest;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUmobile() {
        return umobile;
    }

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public String getToday_earn() {
        return today_earn;
    }

    public void setToday_earn(String today_earn) {
        this.today_earn = today_earn;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getAuth_bankcard() {
        return auth_bankcard;
    }

    public void setAuth_bankcard(String auth_bankcard) {
        this.auth_bankcard = auth_bankcard;
    }

    public String getYesterday_earn() {
        return yesterday_earn;
    }

    public void setYesterday_earn(String yesterday_earn) {
        this.yesterday_earn = yesterday_earn;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model; it is
     * null unless a list was set.
     */
    public List<Float> getNearn_trends() {
        return nearn_trends;
    }

    /**
     * Stores the given reference without copying it, so the caller and this model share one list
     * afterwards.
     */
    public void setNearn_trends(List<Float> nearn_trends) {
        this.nearn_trends = nearn_trends;
    }

    @Override
    public String toString() {
        // Plain concatenation prints a null field as "null" and the list through its own toString.
        // The fields uid, avcredit, wait_return_money, wait_return_interest, credit_amount,
        // freeze, cardnum, next_vip, vip_need_score, score and bid_status are left out, so two
        // models that differ only in those print the same text.
        return "AccountInfoModel [auth_idcard=" + auth_idcard + ", uname=" + uname
                + ", avatar_url=" + avatar_url + ", vip=" + vip + ", avlscore=" + avlscore
                + ", amount=" + amount + ", wait_return_amount=" + wait_return_amount
                + ", tender_count=" + tender_count + ", invest_repaying=" + invest_repaying
                + ", invest_ok=" + invest_ok + ", unread_msgcount=" + unread_msgcount
                + ", msg_sub_url=" + msg_sub_url + ", paypwd=" + paypwd + ", question="
                + question + ", earn_interest=" + earn_interest + ", realname=" + realname
                + ", umobile=" + umobile + ", today_earn=" + today_earn + ", total_amount="
                + total_amount + ", nearn_trends=" + nearn_trends + ", auth_bankcard="
                + auth_bankcard + ", yesterday_earn=" + yesterday_earn + ", idcard=" + idcard
                + "]";
    }

    /**
     * Every accessor pair from here down belongs to a field that toString does not print, so
     * values set through them never appear in that output.
     */
    public String getAvcredit() {
        return avcredit;
    }

    public void setAvcredit(String avcredit) {
        this.avcredit = avcredit;
    }

    public String getWait_return_money() {
        return wait_return_money;
    }

    public void setWait_return_money(String wait_return_money) {
        this.wait_return_money = wait_return_money;
    }

    public String getWait_return_interest() {
        return wait_return_interest;
    }

    public void setWait_return_interest(String wait_return_interest) {
        this.wait_return_interest = wait_return_interest;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getNext_vip() {
        return next_vip;
    }

    public void setNext_vip(String next_vip) {
        this.next_vip = next_vip;
    }

    public String getVip_need_score() {
        return vip_need_score;
    }

    public void setVip_need_score(String vip_need_score) {
        this.vip_need_score = vip_need_score;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBid_status() {
        return bid_status;
    }

    public void setBid_status(String bid_status) {
        this.bid_status = bid_status;
    }
}
