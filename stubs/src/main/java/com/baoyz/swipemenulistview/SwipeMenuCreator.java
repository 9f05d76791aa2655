// Stand-in for SwipeMenuListView's (com.baoyz.swipemenulistview, not served by Maven)
// SwipeMenuCreator: fills the menu for a row's view type.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
