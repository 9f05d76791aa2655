package com.lorsator.model.event;

/**
 * 描述：竞标结果查询
 */

public class BidStatusCheckEvent {

    /**
     * Id of the bid whose status is to be checked, as returned by the web page.
     */
    private String id;

    public BidStatusCheckEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
