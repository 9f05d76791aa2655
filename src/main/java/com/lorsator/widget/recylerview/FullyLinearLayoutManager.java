package com.lorsator.widget.recylerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical LinearLayoutManager for a list placed inside a ScrollView: it measures all its items
 * so a wrap_content list is as tall as its whole content, and it leaves vertical scrolling to the
 * ScrollView.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Inside a ScrollView the height is UNSPECIFIED but, from API 23, carries the space left in
     * the viewport as a hint, which alone would stop the layout after the items that fit it.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2 : super.getExtraLayoutSpace(state);
    }
}
