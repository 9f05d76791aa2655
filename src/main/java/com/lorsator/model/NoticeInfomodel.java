/*
 * Plain holder for one home-page notice popup: id lets a caller tell notices apart, title and
 * content are its text, and url is an address; all are strings set without checks.
 */
package com.lorsator.model;

/**
 * 描 述：首页公告弹窗
 *
 * isForced is "1" when the notice must be shown even if its id was seen before.
 */
public class NoticeInfomodel {

    private String id;
    /**
     * Kept as a string, so the test is a string comparison with "1"; null or any other value means
     * the notice is not forced.
     */
    private String isForced;
    private String title;
    private String content;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsForced() {
        return isForced;
    }

    public void setIsForced(String isForced) {
        this.isForced = isForced;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
