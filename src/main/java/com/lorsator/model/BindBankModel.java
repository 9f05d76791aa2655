/*
 * Single-field result of a card-binding request, stored exactly as the server returns it.
 */
package com.lorsator.model;

/**
 * 描 述：绑卡结果
 */
public class BindBankModel {

    /**
     * 绑卡流水号，确认绑卡时回传
     */
    private String trans_id;

    public String getTrans_id() {
        return trans_id;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }
}
