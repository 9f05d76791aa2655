// Stand-in for the BottomBar library's (com.roughike:bottom-bar, not served by Maven) BottomBar:
// a plain horizontal LinearLayout whose child views are the tabs. A tab's id is its view id;
// tapping a child or calling selectTabAtPosition selects it and tells the OnTabSelectListener.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * Positions outside the tabs are ignored.
     */
    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View tab = getChildAt(position);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tab.getId());
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(indexOfChild(v));
            }
        });
    }
}
