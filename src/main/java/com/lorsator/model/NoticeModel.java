/*
 * Carries only the publish time of one notice, kept as a raw string and never parsed here.
 */
package com.lorsator.model;

/**
 * 描 述：公告
 */
public class NoticeModel {

    /**
     * 发布时间，与本地保存的公告中心时间比较
     */
    private String addtime;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
