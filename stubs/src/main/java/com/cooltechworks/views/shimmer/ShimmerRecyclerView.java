// Stand-in for ShimmerRecyclerView (com.cooltechworks:shimmerrecyclerview, not served by Maven):
// a plain RecyclerView. showShimmerAdapter takes the list's adapter off until hideShimmerAdapter
// puts it back, so the list stays empty while loading (no shimmer animation).
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ShimmerRecyclerView extends RecyclerView {
    private Adapter actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While the shimmer shows, a new adapter is only kept, to be shown by hideShimmerAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) {
            super.setAdapter(adapter);
        }
    }

    public void showShimmerAdapter() {
        shimmering = true;
        super.setAdapter(null);
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }
}
