// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by Maven): a plain
// ListView that keeps a SwipeMenuCreator and an OnMenuItemClickListener. Rows do not swipe open;
// performMenuItemClick(position, index) taps button index of row position's menu, the way a
// swipe and a tap would.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int swipeDirection;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        this.swipeDirection = direction;
    }

    /**
     * Builds the row's menu from the creator and the adapter's view type for the row. Returns
     * false, doing nothing, when there is no such row or button or no listener.
     */
    public boolean performMenuItemClick(int position, int index) {
        ListAdapter adapter = getAdapter();
        if (menuCreator == null || onMenuItemClickListener == null || adapter == null
                || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        SwipeMenu menu = new SwipeMenu(adapter.getItemViewType(position));
        menuCreator.create(menu);
        if (index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        onMenuItemClickListener.onMenuItemClick(position, menu, index);
        return true;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
