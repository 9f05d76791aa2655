/*
 * Plain holder for one message-center entry; every field is a string set with no parsing or
 * checking, so a field never set stays null.
 */
package com.lorsator.model;

/**
 * 描 述：消息中心消息
 */
public class MessageInfoModel {

    private String id;
    private String type;
    private String msg;
    private String datetime;
    /**
     * 阅读状态："1" 已读
     */
    private String tostatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Returns the raw flag; comparing it with "1" is left to the caller, who must also handle
     * null.
     */
    public String getTostatus() {
        return tostatus;
    }

    public void setTostatus(String tostatus) {
        this.tostatus = tostatus;
    }
}
