package com.lorsator.model;

/**
 * 描 述：充值结果回调
 *
 * Besides the envelope (msg, btid) the reply carries the recharge state at the top
 * level: status, and for a pending recharge the next page to query and how long to wait.
 */
public class RechargeCallBackResultModel extends HttpResultModel<Object> {

    private String status;
    private String next;
    private String wait;
    private String sleep;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }
}
