/*
 * Plain holder for one bid record on a loan, with every value kept as text exactly as set, so
 * amounts and times need parsing by whoever displays or compares them.
 */
package com.lorsator.model;

/**
 * 描 述：标的投标记录
 */
public class LoanRecordModel {

    private String uname;
    private String umobile;
    /**
     * Kept as a String, not a number; no rounding or formatting happens here.
     */
    private String money;
    private String datetime;
    /**
     * Passed through untouched; this class gives its values no meaning.
     */
    private String status;
    /**
     * 投标方式（手动/自动）
     */
    private String bidtype;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUmobile() {
        return umobile;
    }

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBidtype() {
        return bidtype;
    }

    public void setBidtype(String bidtype) {
        this.bidtype = bidtype;
    }
}
