/*
 * Pairs a name string with one PaymentDayRecordModel. Both start null and are set and read only
 * through the plain accessors.
 */
package com.lorsator.model;

public class PaymentDayRecordResultModel {

    private String name;
    private PaymentDayRecordModel recordModel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PaymentDayRecordModel getRecordModel() {
        return recordModel;
    }

    public void setRecordModel(PaymentDayRecordModel recordModel) {
        this.recordModel = recordModel;
    }
}
