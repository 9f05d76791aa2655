/*
 * PtrFrameLayout drives the header through its lifecycle callbacks: reset and prepare show the
 * pull text, begin shows the spinner and the loading text, and complete hides the spinner and
 * shows the done text until the next reset or prepare. Position changes matter only while the user
 * is pulling, where they flip between the pull and release texts as the pull crosses the refresh
 * offset.
 */
package com.lorsator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header for a PtrFrameLayout: a line of text telling the user to pull, to
 * release, that the refresh is running (with a spinner) or that it finished. It must be both the
 * frame's header view and one of its UI handlers.
 */
public class RefreshHeaderView extends LinearLayout implements PtrUIHandler {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_LOADING = "正在刷新...";
    private static final String TEXT_COMPLETE = "刷新完成";

    private final ProgressBar progressBar;
    private final TextView textView;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The spinner is a 20dp square with a 10dp gap before the text.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden until a refresh begins.
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = size / 2;
        addView(progressBar, progressParams);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF999999);
        textView.setText(TEXT_PULL);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText(TEXT_PULL);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText(TEXT_PULL);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        textView.setText(TEXT_LOADING);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(GONE);
        textView.setText(TEXT_COMPLETE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Only a pull still under the finger changes the text; after release the lifecycle
        // callbacks take over.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offsetToRefresh = indicator.getOffsetToRefresh();
        int current = indicator.getCurrentPosY();
        int last = indicator.getLastPosY();
        // Comparing with the last position sets the text once per crossing: with an offset of 120,
        // moving from 110 to 125 shows the release text and moving from 125 to 115 shows the pull
        // text; a position equal to the offset changes nothing.
        if (current > offsetToRefresh && last <= offsetToRefresh) {
            textView.setText(TEXT_RELEASE);
        } else if (current < offsetToRefresh && last >= offsetToRefresh) {
            textView.setText(TEXT_PULL);
        }
    }
}
