package com.lorsator.model.event;

/**
 * 描述：转让发布结果查询
 */

public class TransStatusCheckEvent {

    /**
     * Id of the transfer whose status is to be checked, as returned by the web page.
     */
    private String id;

    public TransStatusCheckEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
