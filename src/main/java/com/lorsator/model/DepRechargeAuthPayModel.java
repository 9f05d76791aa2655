package com.lorsator.model;

/**
 * 描 述：存管充值下单结果
 *
 * url, when not empty, is the page that finishes the payment; otherwise an SMS code is
 * sent and payid identifies the order when it is confirmed.
 */
public class DepRechargeAuthPayModel {

    private String payid;
    private String url;
    private String smsdesc;

    public String getPayid() {
        return payid;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmsdesc() {
        return smsdesc;
    }

    public void setSmsdesc(String smsdesc) {
        this.smsdesc = smsdesc;
    }
}
