/*
 * Holds the three result strings returned by the payment SDK after an auth payment. Checking for
 * success means comparing ret_code and result_pay with equals, and each may be null if never set.
 */
package com.lorsator.model;

/**
 * 描 述：连连认证支付SDK返回结果
 *
 * ret_code "0000" with result_pay "SUCCESS" means the payment went through.
 */
public class LLPAuthResultModel {

    private String ret_code;
    private String ret_msg;
    private String result_pay;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public String getResult_pay() {
        return result_pay;
    }

    public void setResult_pay(String result_pay) {
        this.result_pay = result_pay;
    }
}
