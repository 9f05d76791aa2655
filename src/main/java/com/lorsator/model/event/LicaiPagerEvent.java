package com.lorsator.model.event;

/**
 * 描述：理财页切换到指定tab
 */

public class LicaiPagerEvent {

    /**
     * Page of the licai pager to show.
     */
    private int index;

    public LicaiPagerEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
