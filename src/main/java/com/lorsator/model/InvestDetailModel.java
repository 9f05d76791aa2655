package com.lorsator.model;

/**
 * Detail of one investment. Every value, including days and the dates, is a string as received.
 */
public class InvestDetailModel {

    private String tid;

    private String title;

    private String contract_url;

    private String pay_money;
    
    private String coupon_tips;

    private String statusname;

    /**
     * 还款时间.
     */
    private String deadline;
    /**
     * 还款方式.
     */
    private String repay_method;

    /**
     * 出借期限
     */
    private String days;

    /**
     * 起息时间.
     */
    private String begin_datestr;

    /**
     * 到期时间.
     */
    private String end_datestr;

    // 是否是流标

    private String is_flow;

    // 满标的时间
    private String fulltime;

    private String fulldate;

    public String getFulltime() {
        return fulltime;
    }

    public void setFulltime(String fulltime) {
        this.fulltime = fulltime;
    }

    public String getFulldate() {
        return fulldate;
    }

    public void setFulldate(String fulldate) {
        this.fulldate = fulldate;
    }

    public String getIs_flow() {
        return is_flow;
    }

    public void setIs_flow(String is_flow) {
        this.is_flow = is_flow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    /**
     * @return the tid
     */
    public String getTid() {
        return tid;
    }

    /**
     * @param tid the tid to set
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * @return the begin_datestr
     */
    public String getBegin_datestr() {
        return begin_datestr;
    }

    /**
     * @param begin_datestr the begin_datestr to set
     */
    public void setBegin_datestr(String begin_datestr) {
        this.begin_datestr = begin_datestr;
    }

    /**
     * @return the end_datestr
     */
    public String getEnd_datestr() {
        return end_datestr;
    }

    /**
     * @param end_datestr the end_datestr to set
     */
    public void setEnd_datestr(String end_datestr) {
        this.end_datestr = end_datestr;
    }

    /**
     * @return the statusname
     */
    public String getStatusname() {
        return statusname;
    }

    /**
     * @param statusname the statusname to set
     */
    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    /**
     * @return the display name of the repay_method code
     */
    public String getRepay_method() {
        // Returns the display name for the stored code, not the code itself. "m", "i", "e" and "d"
        // match in any case, so "M" gives 等额本息, and any other code gives "". repay_method must be
        // set first, because equalsIgnoreCase is called on it.
        String result = "";
        if (repay_method.equalsIgnoreCase("m")) {
            result = "等额本息";
        } else if (repay_method.equalsIgnoreCase("i")) {
            result = "先息后本";
        } else if (repay_method.equalsIgnoreCase("e")) {
            result = "到期还本息";
        } else if (repay_method.equalsIgnoreCase("d")) {
            result = "随借随还";
        }
        return result;
    }

    /**
     * @param repay_method the repay_method to set
     */
    public void setRepay_method(String repay_method) {
        // Stores the raw code, so set and get do not round-trip.
        // setRepay_method(getRepay_method()) on "m" stores 等额本息, after which the getter returns
        // "".
        this.repay_method = repay_method;
    }

    /**
     * @return the days
     */
    public String getDays() {
        return days;
    }

    /**
     * @param days the days to set
     */
    public void setDays(String days) {
        this.days = days;
    }

    /**
     * @return the deadline
     */
    public String getDeadline() {
        return deadline;
    }

    /**
     * @param deadline the deadline to set
     */
    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    /**
     * @return the coupon_tips
     */
    public String getCoupon_tips() {
        return coupon_tips;
    }

    /**
     * @param coupon_tips the coupon_tips to set
     */
    public void setCoupon_tips(String coupon_tips) {
        this.coupon_tips = coupon_tips;
    }
}
