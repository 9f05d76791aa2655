/*
 * Plain pair of strings for one recharge channel, listed under mobilepay in the recharge info;
 * nothing is checked, so either may be null.
 */
package com.lorsator.model;

/**
 * 描 述：充值渠道
 */
public class MobilePayModel {

    /**
     * 渠道名称
     */
    private String channel;
    /**
     * 支付方式，充值时回传
     */
    private String paytype;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }
}
