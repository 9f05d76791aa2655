package com.lorsator.model;

/**
 * 描 述：交易记录
 *
 * lid, tid and sid link the record to a loan, a tender or a smart-bid plan; any of
 * them may be empty.
 */
public class TradingRecordModel {

    private String type;
    private String money;
    private String datetime;
    private String lid;
    private String tid;
    private String sid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
