package com.lorsator.model;

/**
 * 描 述：消息推送设置项
 *
 * type is one of repay, transfer, events, newbid, coupon; enable is "1" or "0".
 */
public class MessageSettingModel {

    private String type;
    private String enable;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
