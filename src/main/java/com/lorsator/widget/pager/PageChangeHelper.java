package com.lorsator.widget.pager;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer for a pager of cards: the page in the middle is full size and raised, and the
 * pages beside it shrink and sink as they move away, down to {@link #MIN_SCALE} one page off.
 */
public class PageChangeHelper implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_ELEVATION_DP = 8f;

    private final float maxElevation;

    public PageChangeHelper(FragmentActivity activity) {
        maxElevation = MAX_ELEVATION_DP * activity.getResources().getDisplayMetrics().density;
    }

    /**
     * @param position the page's place relative to the centred page: 0 centred, -1 one page to
     *                 the left, 1 one page to the right
     */
    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        ViewCompat.setElevation(page, maxElevation * (1f - distance));
    }
}
