/*
 * Tabs are rebuilt from the pager's adapter by notifyDataSetChanged, which setViewPager calls at
 * once, so the pager needs its adapter before it is attached. A page-change listener feeds two
 * separate pieces of state: the scrolled position and fraction, which move the indicator and the
 * strip's scroll on every frame of a swipe, and the selected position, which recolours the tab
 * texts only when a page is settled. onDraw reads the scroll state to interpolate the indicator
 * between the current tab and the next.
 */
package com.lorsator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;

/**
 * Row of tabs for a ViewPager, one per page, labelled with the adapter's page titles. The current
 * tab is drawn in the theme colour with a line under it that follows the pager while it scrolls;
 * tapping a tab selects its page. Tabs share the width when they fit and scroll when they do not.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF666666;

    /**
     * Holds one TextView per page at the index equal to the page position; addTab, scrollToTab and
     * onDraw all rely on getChildAt(position) returning that page's tab.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint();
    private final int selectedColor;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;

    private ViewPager pager;
    /**
     * The page scrolled from and the 0..1 fraction toward the next page; these drive the indicator
     * and can differ from selectedPosition in the middle of a swipe.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width when the tabs are narrower,
        // so the weighted tabs can share that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this is cleared, and the underline and indicator are
        // drawn only in onDraw.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        selectedColor = getResources().getColor(R.color.themeColor);
        indicatorHeight = dp(2);
        // One raw pixel, not scaled by density as the other sizes are.
        underlineHeight = 1;
        tabPadding = dp(12);
        indicatorPaint.setColor(selectedColor);
        underlinePaint.setColor(0x1A000000);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabColors();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Builds the tabs right away, so the strip shows the pages before any page event arrives.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the adapter, e.g. after its pages changed.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // Puts the indicator under the pager's current page with no offset, so it is placed
        // correctly before the first onPageScrolled call.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabColors();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Weight 1 with a wrap-content width: each tab keeps its text width and any spare width is
        // shared out equally; when the texts overflow there is nothing to share and the strip
        // scrolls instead.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? selectedColor : TEXT_COLOR);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Follows the swipe in pixels: a tab at left 300 and width 120 with offset 0.5 gives a
        // target of 360, and in a 400-wide strip that scrolls to 360 - 140 = 220;
        // HorizontalScrollView clamps out-of-range values, so the first and last tabs stay at the
        // edges.
        int target = tab.getLeft() + (int) (offset * tab.getWidth());
        // Keeps the current tab near the middle of the strip.
        scrollTo(target - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // Drawn in scrolled coordinates across the whole container, so the line runs under tabs
        // that are scrolled out of view too.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);

        // Null when the adapter has no pages, and then no indicator is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Blends the two tabs' edges by the offset: current 0..100, next 100..250 and offset 0.4
        // give left 40 and right 160.
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    /**
     * Converts dp to pixels, truncating any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
