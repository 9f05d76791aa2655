/*
 * Plain holder for one loan bought through smart investing, with every field a string set without
 * checks. Raw values and their shown forms, such as status and status_show, are separate fields,
 * so updating one never changes the other.
 */
package com.lorsator.model;

/**
 * 描 述：智投已投标的
 */
public class SmartInvestedModel {

    /**
     * tid and lid are separate identifiers; lid refers to a loan, as in the other record models.
     */
    private String tid;
    private String lid;
    private String title;
    /**
     * A string, so totals across entries need parsing first.
     */
    private String money;
    private String date;
    private String status;
    /**
     * Set independently of status; nothing here keeps the two in step.
     */
    private String status_show;
    private String apr_show;
    private String deadline_show;
    private String repay_method_show;
    /**
     * Address strings are stored as given and never checked or resolved here.
     */
    private String contract_url;
    /**
     * ancun_no and ancun_url are stored as a pair but set separately, so one may be present
     * without the other.
     */
    private String ancun_no;
    private String ancun_url;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getApr_show() {
        return apr_show;
    }

    public void setApr_show(String apr_show) {
        this.apr_show = apr_show;
    }

    public String getDeadline_show() {
        return deadline_show;
    }

    public void setDeadline_show(String deadline_show) {
        this.deadline_show = deadline_show;
    }

    public String getRepay_method_show() {
        return repay_method_show;
    }

    public void setRepay_method_show(String repay_method_show) {
        this.repay_method_show = repay_method_show;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getAncun_no() {
        return ancun_no;
    }

    public void setAncun_no(String ancun_no) {
        this.ancun_no = ancun_no;
    }

    public String getAncun_url() {
        return ancun_url;
    }

    public void setAncun_url(String ancun_url) {
        this.ancun_url = ancun_url;
    }
}
