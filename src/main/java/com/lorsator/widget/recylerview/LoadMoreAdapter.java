/*
 * A vertical LinearLayout built in code with one centred horizontal row holding an indeterminate
 * spinner and a small grey caption. setShowLoadView switches that row between VISIBLE and GONE.
 * Because the row is the only child, GONE leaves the whole footer with no height.
 */
package com.lorsator.widget.recylerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of a list, showing a spinner and "正在加载..." while the next page loads. Hidden it
 * takes no height. It starts hidden.
 */
public class LoadMoreAdapter extends LinearLayout {

    private final LinearLayout loadingRow;

    public LoadMoreAdapter(Context context) {
        this(context, null);
    }

    public LoadMoreAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes are given in dp and turned into pixels by dp().
        int padding = dp(12);
        int spinnerSize = dp(18);

        loadingRow = new LinearLayout(context);
        loadingRow.setOrientation(HORIZONTAL);
        loadingRow.setGravity(Gravity.CENTER);
        loadingRow.setPadding(0, padding, 0, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams progressParams = new LayoutParams(spinnerSize, spinnerSize);
        // The gap between spinner and caption is half the spinner's size.
        progressParams.rightMargin = spinnerSize / 2;
        loadingRow.addView(progressBar, progressParams);

        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextColor(0xFF999999);
        // The size is in sp, so the caption follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        loadingRow.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(loadingRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The row starts hidden, so the footer takes no room until loading is shown.
        loadingRow.setVisibility(GONE);
    }

    public void setShowLoadView(boolean show) {
        loadingRow.setVisibility(show ? VISIBLE : GONE);
    }

    private int dp(float value) {
        // The cast truncates: 18dp at density 1.75 is 31.5px and becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
