package com.lorsator.model.event;

/**
 * 描述：承接结果查询
 */

public class TakeStatusCheckEvent {

    /**
     * Id of the take whose status is to be checked, as returned by the web page.
     */
    private String id;

    public TakeStatusCheckEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
