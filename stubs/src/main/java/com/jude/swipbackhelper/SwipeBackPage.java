// Stand-in for SwipeBackHelper's (com.jude:swipebackhelper, not served by Maven) SwipeBackPage:
// holds an activity's swipe-back settings. There is no swipe gesture, so they have no effect.
package com.jude.swipbackhelper;

/**
 * Each setter only stores its value in a field and returns this page, so calls chain. Swipe-back
 * starts enabled and all other settings start at zero or false.
 */
public class SwipeBackPage {
    boolean swipeBackEnable = true;
    int swipeEdge;
    float swipeEdgePercent;
    float swipeSensitivity;
    float closePercent;
    boolean swipeRelateEnable;
    int swipeRelateOffset;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        this.swipeEdge = swipeEdge;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        this.swipeEdgePercent = swipeEdgePercent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        this.closePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        this.swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        this.swipeRelateOffset = offset;
        return this;
    }
}
