/*
 * Holds the details shown when confirming a smart-bid investment: product identity, amount limits
 * and totals, rates, time windows, display strings, a nested SteptipsModel and lists of string
 * arrays. Apart from getDeadTypeStr, which turns the deadtype code into a one-character unit
 * label, every method only reads or writes one field. No value is validated or converted, and the
 * class is not Parcelable.
 */
package com.lorsator.model;

import java.util.List;

/**
 * <p>
 * 描 述：确认智投投资 详情 model
 */
public class ConfirmSmartDetailModel {

    /**
     * Amounts and rates such as this one, joinmin, joinmax and totalamount are all strings. Any
     * numeric comparison between them, such as checking an amount against joinmin and joinmax, has
     * to be done by callers after parsing.
     */
    private String min_multiple;
    private String select_coupon;
    private String sid;
    private String sname;
    private String stips;
    private String sdesc;
    private String totalamount;
    private String joinamount;
    private String remainamount;
    private String joincount;
    private String apr;
    private String reward_apr;
    /**
     * getDeadTypeStr reads this field and calls equals on it, so it must be non-null before that
     * method is used.
     */
    private String deadtype;
    private String deadline;
    private String joinmin;
    private String joinmax;
    private String begintime;
    private String endtime;
    private String joinbegin;
    private String joinend;
    private String is_show;
    private String status;
    private String addtime;
    private String uptime;
    private String deadline_show;
    private String status_show;
    private String begintime_show;
    private String endtime_show;
    private SteptipsModel steptips;
    private String useramount;
    private String dayremain;
    private String contract_url;
    /**
     * This class fixes neither the length nor the meaning of each String array. The list and the
     * arrays are stored and returned as given, without copying.
     */
    private List<String[]> attrtips;

    /**
     * Compares deadtype against three codes in turn: "d" gives 天 (day), "m" gives 月 (month), "y"
     * gives 年 (year). Any other value, for example "w", is returned unchanged. Matching is
     * case-sensitive, so "D" comes back as "D". Because equals is called on deadtype itself, a
     * null deadtype throws NullPointerException.
     */
    public String getDeadTypeStr() {

        if(deadtype.equals("d"))
            return "天";
        if(deadtype.equals("m"))
           return "月";
        if(deadtype.equals("y"))
            return "年";

        return deadtype;
    }

    public String getMin_multiple() {

        return min_multiple;
    }

    public void setMin_multiple(String min_multiple) {

        this.min_multiple = min_multiple;
    }

    public String getSelect_coupon() {

        return select_coupon;
    }

    public void setSelect_coupon(String select_coupon) {

        this.select_coupon = select_coupon;
    }

    public String getSid() {

        return sid;
    }

    public void setSid(String sid) {

        this.sid = sid;
    }

    public String getSname() {

        return sname;
    }

    public void setSname(String sname) {

        this.sname = sname;
    }

    public String getStips() {

        return stips;
    }

    public void setStips(String stips) {

        this.stips = stips;
    }

    public String getSdesc() {

        return sdesc;
    }

    public void setSdesc( String sdesc) {

        this.sdesc = sdesc;
    }

    public String getTotalamount() {

        return totalamount;
    }

    public void setTotalamount(String totalamount) {

        this.totalamount = totalamount;
    }

    public String getJoinamount() {

        return joinamount;
    }

    public void setJoinamount(String joinamount) {

        this.joinamount = joinamount;
    }

    public String getRemainamount() {

        return remainamount;
    }

    public void setRemainamount(String remainamount) {

        this.remainamount = remainamount;
    }

    public String getJoincount() {

        return joincount;
    }

    public void setJoincount(String joincount) {

        this.joincount = joincount;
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

    public String getDeadtype() {

        return deadtype;
    }

    public void setDeadtype(String deadtype) {

        this.deadtype = deadtype;
    }

    public String getDeadline() {

        return deadline;
    }

    public void setDeadline(String deadline) {

        this.deadline = deadline;
    }

    public String getJoinmin() {

        return joinmin;
    }

    public void setJoinmin(String joinmin) {

        this.joinmin = joinmin;
    }

    public String getJoinmax() {

        return joinmax;
    }

    public void setJoinmax(String joinmax) {

        this.joinmax = joinmax;
    }

    public String getBegintime() {

        return begintime;
    }

    public void setBegintime(String begintime) {

        this.begintime = begintime;
    }

    public String getEndtime() {

        return endtime;
    }

    public void setEndtime(String endtime) {

        this.endtime = endtime;
    }

    public String getJoinbegin() {

        return joinbegin;
    }

    public void setJoinbegin(String joinbegin) {

        this.joinbegin = joinbegin;
    }

    public String getJoinend() {

        return joinend;
    }

    public void setJoinend(String joinend) {

        this.joinend = joinend;
    }

    public String getIs_show() {

        return is_show;
    }

    public void setIs_show(String is_show) {

        this.is_show = is_show;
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

    public String getUptime() {

        return uptime;
    }

    public void setUptime(String uptime) {

        this.uptime = uptime;
    }

    public String getDeadline_show() {

        return deadline_show;
    }

    public void setDeadline_show(String deadline_show) {

        this.deadline_show = deadline_show;
    }

    public String getStatus_show() {

        return status_show;
    }

    public void setStatus_show(String status_show) {

        this.status_show = status_show;
    }

    public String getBegintime_show() {

        return begintime_show;
    }

    public void setBegintime_show(String begintime_show) {

        this.begintime_show = begintime_show;
    }

    public String getEndtime_show() {

        return endtime_show;
    }

    public void setEndtime_show(String endtime_show) {

        this.endtime_show = endtime_show;
    }

    public SteptipsModel getSteptips() {

        return steptips;
    }

    public void setSteptips(SteptipsModel steptips) {

        this.steptips = steptips;
    }

    public String getUseramount() {

        return useramount;
    }

    public void setUseramount(String useramount) {

        this.useramount = useramount;
    }

    public String getDayremain() {

        return dayremain;
    }

    public void setDayremain(String dayremain) {

        this.dayremain = dayremain;
    }

    public String getContract_url() {

        return contract_url;
    }

    public void setContract_url(String contract_url) {

        this.contract_url = contract_url;
    }

    /**
     * Returns the same list reference that was set, so changes a caller makes through it are seen
     * by every other holder of this model.
     */
    public List<String[]> getAttrtips() {
        return attrtips;
    }

    public void setAttrtips(List<String[]> attrtips) {
        this.attrtips = attrtips;
    }

    /**
     * Static nested class, so it can be created without a ConfirmSmartDetailModel instance. It
     * pairs an int def with a list of string arrays and adds no logic.
     */
    public static class SteptipsModel {

        /**
         * A plain int, so it reads 0 when never set, while list stays null until setList is
         * called.
         */
        private int def;
        private List<String[]> list;

        public int getDef() {

            return def;
        }

        public void setDef( int def ) {

            this.def = def;
        }

        public List<String[]> getList() {

            return list;
        }

        public void setList(List<String[]> list) {

            this.list = list;
        }
    }

}
