/*
 * One day's row of fund statistics: a date and four amounts (total assets, amount due, income due
 * and smart-invest assets). All are kept as the strings received.
 */
package com.lorsator.model;

/**
 * 描 述：资金统计记录（按日）
 */
public class FundStatisticsModel {

    /**
     * Identifies the day this row belongs to. Rows arrive in FundStatisticsListModel's list.
     */
    private String datetime;
    /**
     * 总资产
     */
    private String amount;
    /**
     * 待收
     */
    private String remain;
    /**
     * 待收收益
     */
    private String wait;
    /**
     * 智投资产
     */
    private String smart_total;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getSmart_total() {
        return smart_total;
    }

    public void setSmart_total(String smart_total) {
        this.smart_total = smart_total;
    }
}
