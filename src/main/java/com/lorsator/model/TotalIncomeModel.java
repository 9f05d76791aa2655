/*
 * Holds one accumulated-income row as two strings, a time and an amount, kept exactly as set
 * without parsing or formatting.
 */
package com.lorsator.model;

/**
 * 描 述：累计收益记录
 */
public class TotalIncomeModel {

    private String datetime;
    private String money;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
