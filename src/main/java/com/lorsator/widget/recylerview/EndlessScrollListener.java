package com.lorsator.widget.recylerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Calls onLoadMore each time a vertical list comes to rest with the bottom of its last item in
 * view. Users override onLoadMore to request the next page; the view passed is the RecyclerView.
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
        // The last laid-out child; a footer of no height counts as in view at the bottom edge.
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        if (layoutManager.getPosition(lastChild) == layoutManager.getItemCount() - 1
                && layoutManager.getDecoratedBottom(lastChild)
                <= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
            onLoadMore(recyclerView);
        }
    }

    public void onLoadMore(View view) {
    }
}
