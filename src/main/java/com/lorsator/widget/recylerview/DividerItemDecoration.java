/*
 * Puts a divider under each list item except the last. getItemOffsets reserves height pixels below
 * each such item, and onDraw paints the drawable into that space. Both use isLast, so they pick
 * the same items. The one-argument constructor uses a solid colour drawable 1px high; the other
 * converts a height in dp to pixels.
 */
package com.lorsator.widget.recylerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Divider under every item of a vertical list but the last: a 1px light grey line, or the given
 * drawable at the given height in dp.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_COLOR = 0xFFE5E5E5;

    private final Drawable divider;
    private final int height;

    public DividerItemDecoration(Context context) {
        this.divider = new ColorDrawable(LINE_COLOR);
        // Fixed at 1 pixel, not 1dp, at every density.
        this.height = 1;
    }

    /**
     * @param drawableRes drawable resource of the divider
     * @param heightDp    divider height in dp
     */
    public DividerItemDecoration(Context context, int drawableRes, float heightDp) {
        this.divider = context.getResources().getDrawable(drawableRes);
        // Rounded to whole pixels: 0.5dp at density 3 is 1.5px, which rounds to 2.
        this.height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            // The last item gets no space, so the list ends flush.
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's drawn bottom edge; adding translationY makes it
            // move with items that are being animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The divider spans the list's width inside its left and right padding.
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION counts as last, so a view with no adapter position gets neither space nor a
        // divider. With 5 items, positions 4 and above are last.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }
}
