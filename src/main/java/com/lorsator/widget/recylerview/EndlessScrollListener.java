package com.lorsator.widget.recylerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadMore each time a list with a LinearLayoutManager comes to rest with its last item
 * in view. Users override onLoadMore or onLoadNextPage (onLoadMore calls onLoadNextPage) to
 * request the next page; the view passed is the RecyclerView.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null
                || layoutManager.getChildCount() == 0) {
            return;
        }
        if (lastVisiblePosition(layoutManager) >= layoutManager.getItemCount() - 1) {
            onLoadMore(recyclerView);
        }
    }

    public void onLoadMore(View view) {
        onLoadNextPage(view);
    }

    public void onLoadNextPage(View view) {
    }

    private static int lastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
