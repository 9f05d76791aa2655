/*
 * Holds three Strings, remain_interest, remain_money and remain_amount, with plain accessors.
 * Because they are Strings they keep whatever text was received, and a caller that sums or
 * compares them must parse them first.
 */
package com.lorsator.model;

public class RepayingFundInfoModel {

    private String remain_interest;
    private String remain_money;
    private String remain_amount;

    public String getRemain_interest() {
        return remain_interest;
    }

    public void setRemain_interest(String remain_interest) {
        this.remain_interest = remain_interest;
    }

    public String getRemain_money() {
        return remain_money;
    }

    public void setRemain_money(String remain_money) {
        this.remain_money = remain_money;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }
}
