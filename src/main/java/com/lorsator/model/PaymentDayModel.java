/*
 * Plain holder for one repayment shown on a day of the repayment calendar; every value, amounts
 * included, is kept as a string with no checks.
 */
package com.lorsator.model;

/**
 * 描 述：回款日历中的一笔回款
 */
public class PaymentDayModel {

    /**
     * lid refers to a loan, as it does in the other record models.
     */
    private String lid;
    private String title;
    private String no;
    private String num;
    /**
     * The amount fields are strings, so summing them against the day's total needs parsing first.
     */
    private String now_amount;
    private String now_remain;

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNow_amount() {
        return now_amount;
    }

    public void setNow_amount(String now_amount) {
        this.now_amount = now_amount;
    }

    public String getNow_remain() {
        return now_remain;
    }

    public void setNow_remain(String now_remain) {
        this.now_remain = now_remain;
    }
}
