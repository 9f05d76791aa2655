package com.lorsator.model.event;

/**
 * 描述：智能投标列表刷新
 */

public class IntelligentRefreshEvent {

    /**
     * Status type of the selected tab ("joining", "repaying", "quiting", "completed").
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
