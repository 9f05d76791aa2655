/*
 * Draws one dot per adapter page plus a filled dot that follows the pager's scroll. setViewPager
 * stores the pager and reads its current item. It then attaches a page-change listener that writes
 * currentPage and pageOffset, and a data-set observer that remeasures when the page count changes.
 * onMeasure and onDraw both get the count from pageCount, which is 0 until a pager is set, so
 * until then onDraw draws nothing. Each setter changes a paint or the radius and asks for a
 * redraw; setRadius also asks for a new layout.
 */
package com.lorsator.widget.pagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page: page dots in the page colour with an outline in
 * the stroke colour, and a filled dot in the fill colour that slides along with the pager.
 * Radius and stroke width are in pixels. The pager must have its adapter before setViewPager.
 */
public class CirclePageIndicator extends View {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    /**
     * Written only by the pager listener; currentPage + pageOffset is the fill dot's place counted
     * in dots, e.g. page 2 scrolled a quarter of the way to page 3 gives 2.25.
     */
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius is 3dp in pixels: at density 2 that is 6px.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        // Fully transparent, so onDraw skips the page fill and by default only the outlines show.
        pagePaint.setColor(0x00000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFDDDDDD);
        // Default outline is 1px wide.
        strokePaint.setStrokeWidth(1f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The measured width and height both depend on the radius, so a redraw alone would leave
        // the old size.
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Set here so the fill dot is on the right page before any scroll event arrives.
        currentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left of the scroll and positionOffset the fraction
                // moved towards the next page, so the fill dot glides between two dots during a
                // drag.
                currentPage = position;
                pageOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // A settled page has no offset, so the fill dot sits exactly on its dot.
                pageOffset = 0f;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter's page count may change after this (e.g. when data arrives).
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The wanted width depends on the page count, so a new layout is needed as well as
                // a redraw.
                requestLayout();
                invalidate();
            }
        });
        invalidate();
    }

    private int pageCount() {
        // With no pager the view counts 0 pages.
        return viewPager == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float stroke = strokePaint.getStrokeWidth();
        // Row width plus one diameter plus the stroke, plus 1 so the truncation cuts nothing off:
        // 4 pages, radius 6, stroke 1 and no padding gives 48 + 18 + 1 + 1 = 68px.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + (count - 1) * radius + stroke + 1);
        // One dot's diameter plus the stroke, so the outline is not clipped at the top and bottom.
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + stroke + 1);
        // resolveSize keeps the wanted size unless the parent's spec limits or fixes it.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Dots are 3 radii apart, centred in the view.
        float spacing = radius * 3;
        float rowWidth = (count - 1) * spacing;
        // Centres the row of dot centres: width 100, no padding, 4 dots 18 apart gives rowWidth 54
        // and startX 50 - 27 = 23.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - rowWidth / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The page fill is shrunk by half the stroke so it sits inside the outline: radius 6 and
        // stroke 1 give 5.5. With no stroke the two radii are equal and the outline is skipped.
        float pageRadius = strokePaint.getStrokeWidth() > 0 ? radius - strokePaint.getStrokeWidth() / 2f : radius;
        for (int i = 0; i < count; i++) {
            float cx = startX + i * spacing;
            if (pagePaint.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, pageRadius, pagePaint);
            }
            if (pageRadius != radius) {
                canvas.drawCircle(cx, cy, radius, strokePaint);
            }
        }
        // Drawn after all page dots so it covers them: startX 23, page 1 at offset 0.5 and spacing
        // 18 give 23 + 27 = 50, halfway between dots 1 and 2.
        float fillX = startX + (currentPage + pageOffset) * spacing;
        canvas.drawCircle(fillX, cy, radius, fillPaint);
    }
}
