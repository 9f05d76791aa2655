package com.lorsator.model;

import java.util.List;

/**
 * 描 述：回款日历某一天的回款记录
 *
 * The reply's data maps each day to one of these: that day's total and its repayments.
 */
public class PaymentDayRecordModel {

    /**
     * 当日回款总额
     */
    private String amount;
    private List<PaymentDayModel> list;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<PaymentDayModel> getList() {
        return list;
    }

    public void setList(List<PaymentDayModel> list) {
        this.list = list;
    }
}
