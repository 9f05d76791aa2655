/*
 * Holds two text values, ancun_no and ancun_url, through plain getters and setters that do no
 * checking.
 */
package com.lorsator.model;

public class BaoQuanModel {
    private String ancun_no;
    private String ancun_url;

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
