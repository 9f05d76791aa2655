package com.lorsator.widget.recylerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Gaps of the given width (dp) between the cells of a GridLayoutManager grid, filled with the
 * given drawable. The outer edges of the grid get no gap.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int space;

    public GridDividerDecoration(Context context, int drawableRes, int spaceDp) {
        this.divider = context.getResources().getDrawable(drawableRes);
        this.space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // Splits each gap between its two neighbours so every cell keeps the same width.
        int left = column * space / spanCount;
        int right = space - (column + 1) * space / spanCount;
        int top = position >= spanCount ? space : 0;
        outRect.set(left, top, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int column = position % spanCount;
            boolean lastColumn = column == spanCount - 1 || position == state.getItemCount() - 1;
            if (!lastColumn) {
                // The gap to the right of the cell.
                int left = child.getRight() + params.rightMargin;
                int right = left + space;
                divider.setBounds(left, child.getTop() - params.topMargin, right, child.getBottom() + params.bottomMargin);
                divider.draw(c);
            }
            if (position >= spanCount) {
                // The gap above the cell, its own width plus the gap to its right.
                int bottom = child.getTop() - params.topMargin;
                int top = bottom - space;
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : space);
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
