/*
 * Carries the outcome of polling a debt-transfer post as two strings: a status value and the
 * message that goes with it.
 */
package com.lorsator.model;

/**
 * 描 述：债权转让发布结果查询
 */
public class TransPostStatusModel {

    private String checkstatus;
    /**
     * Held as given, and null until setCheckmsg runs.
     */
    private String checkmsg;

    public String getCheckstatus() {
        return checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        this.checkstatus = checkstatus;
    }

    public String getCheckmsg() {
        return checkmsg;
    }

    public void setCheckmsg(String checkmsg) {
        this.checkmsg = checkmsg;
    }
}
