/*
 * Holds one notice on the asset page as a title and an address, both plain strings set without
 * checks.
 */
package com.lorsator.model;

/**
 * 描 述：资产页公告
 */
public class PropertyNoticeModel {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
