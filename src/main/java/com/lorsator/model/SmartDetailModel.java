/*
 * Holds the details of one record as text fields and moves them between Android components through
 * a Parcel. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an instance
 * by handing the Parcel to the protected constructor, which reads them back in that same order.
 * Besides plain accessors, getDeadType turns the stored deadtype code into a display unit
 * character. Every field is a String, so amounts, rates, counts and times are kept exactly as
 * received, and any arithmetic on them needs parsing by the caller.
 */
package com.lorsator.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartDetailModel implements Parcelable {


    /**
     * Every field starts as null until a setter or the Parcel constructor fills it; no setter
     * checks, trims or converts its argument.
     */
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
    private String deadtype;
    private String deadline;
    private String joinmin;
    private String joinmax;
    private String begintime;
    private String endtime;
    private String joinbegin;
    private String joinend;
    private String status;
    /**
     * Its slot in the Parcel sequence is right after status, in both writeToParcel and the Parcel
     * constructor, so moving it in one place means moving it in the other.
     */
    private String status_show;
    private String addtime;
    private String uptime;
    private String sno;    //编号
    private String joinmax_show;
    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    private String joinmin_show;
    private String deadline_show;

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

    public void setSdesc(String sdesc) {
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

    /**
     * Returns the raw stored number only; the unit for it comes from getDeadType.
     */
    public String getDeadline() {
        return deadline;
    }


    /**
     * Unlike getDeadtype, which returns the raw code, this maps the code to a unit character for
     * display: "d" gives 天, "m" gives 月 and "y" gives 年.
     */
    public String getDeadType(){

        // The chained conditionals test "d", then "m", then "y"; for example "m" fails the first
        // test and matches the second, giving 月. Any other code, including an empty string or a
        // capital letter, falls through to "". Because equals is called on deadtype itself, the
        // field must be set before this runs, or a NullPointerException is thrown.
        return deadtype.equals("d") ? "天" : deadtype.equals("m")?"月":deadtype.equals("y")?"年":"";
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

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getJoinmax_show() {
        return joinmax_show;
    }

    public void setJoinmax_show(String joinmax_show) {
        this.joinmax_show = joinmax_show;
    }

    public String getJoinmin_show() {
        return joinmin_show;
    }

    public void setJoinmin_show(String joinmin_show) {
        this.joinmin_show = joinmin_show;
    }

    public String getDeadline_show() {
        return deadline_show;
    }

    public void setDeadline_show(String deadline_show) {
        this.deadline_show = deadline_show;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator<SmartDetailModel> CREATOR = new Creator<SmartDetailModel>() {
        @Override
        public SmartDetailModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the strings in the order
            // writeToParcel produced them.
            return new SmartDetailModel(in);
        }

        @Override
        public SmartDetailModel[] newArray(int size) {
            // Returns an array of the requested length whose entries are all null until filled.
            return new SmartDetailModel[size];
        }
    };

    /**
     * Leaves every field null; Parcel.writeString accepts null and readString returns it, so unset
     * fields survive a round trip as null.
     */
    public SmartDetailModel() {
    }

    @Override
    public int describeContents() {
        // Zero says the flattened form holds no file descriptors or other special objects, which
        // matches writing strings only.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 26 fields as strings in one fixed order and ignores flags. The read side
        // knows positions, not names, so this sequence and the Parcel constructor must stay
        // identical: adding a field to one and not the other shifts every later value into the
        // wrong field.
        dest.writeString(sid);
        dest.writeString(sname);
        dest.writeString(stips);
        dest.writeString(sdesc);
        dest.writeString(totalamount);
        dest.writeString(joinamount);
        dest.writeString(remainamount);
        dest.writeString(joincount);
        dest.writeString(apr);
        dest.writeString(reward_apr);
        dest.writeString(deadtype);
        dest.writeString(deadline);
        dest.writeString(joinmin);
        dest.writeString(joinmax);
        dest.writeString(begintime);
        dest.writeString(endtime);
        dest.writeString(joinbegin);
        dest.writeString(joinend);
        dest.writeString(status);
        dest.writeString(status_show);
        dest.writeString(addtime);
        dest.writeString(uptime);
        dest.writeString(sno);
        dest.writeString(joinmax_show);
        dest.writeString(joinmin_show);
        dest.writeString(deadline_show);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; it is protected so
     * CREATOR and subclasses can unmarshal while other code uses the no-argument constructor.
     */
    protected SmartDetailModel(Parcel in) {
        sid = in.readString();
        sname = in.readString();
        stips = in.readString();
        sdesc = in.readString();
        totalamount = in.readString();
        joinamount = in.readString();
        remainamount = in.readString();
        joincount = in.readString();
        apr = in.readString();
        reward_apr = in.readString();
        deadtype = in.readString();
        deadline = in.readString();
        joinmin = in.readString();
        joinmax = in.readString();
        begintime = in.readString();
        endtime = in.readString();
        joinbegin = in.readString();
        joinend = in.readString();
        status = in.readString();
        status_show=in.readString();
        addtime = in.readString();
        uptime = in.readString();
        sno = in.readString();
        joinmax_show = in.readString();
        joinmin_show = in.readString();
        deadline_show = in.readString();
    }
}
