/*
 * Builds four child views in code, each pinned to the bottom edge at a fixed 50dp height, then
 * fills them from styled attributes and hides any that got no value. The right icon and right text
 * share one right-edge slot. setRightIcon and setRightText each show one of them and hide the
 * other. Callers reach the children through the getters to adjust them further.
 */
package com.lorsator.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;

/**
 * Title bar: a left icon button, a centred title, and on the right either an icon button or a
 * text. The bar's row is 50dp high and sits at the bottom of the view, so the view can be made
 * taller to reach under a transparent status bar. Set from XML with tb_title, tb_titleColor
 * (white by default), tb_leftIcon, tb_rightIcon and tb_rightText; a button or text that is not
 * given stays hidden.
 */
public class Topbar extends RelativeLayout {

    private final ImageView leftButton;
    private final TextView titleView;
    private final ImageView rightButton;
    private final TextView rightTextView;

    public Topbar(Context context) {
        this(context, null);
    }

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp goes through display density, so at density 3 the row is 150px high and the side
        // padding is 36px.
        int barHeight = dp(50);
        int padding = dp(12);

        leftButton = new ImageView(context);
        leftButton.setScaleType(ImageView.ScaleType.CENTER);
        leftButton.setPadding(padding, 0, padding, 0);
        // The height is fixed and ALIGN_PARENT_BOTTOM anchors the view, so extra height given to
        // the Topbar lands above the row rather than stretching the buttons.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(leftButton, leftParams);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Together with single line and END ellipsize, this cap cuts a long title with an ellipsis
        // instead of letting it grow under the side buttons.
        titleView.setMaxWidth(dp(220));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        titleParams.addRule(CENTER_HORIZONTAL);
        titleParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(titleView, titleParams);

        rightButton = new ImageView(context);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(rightButton, rightParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setSingleLine();
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setPadding(padding, 0, padding, 0);
        // These rules are the same as rightButton's, so both views occupy the right end;
        // visibility below and the two right-side setters decide which one shows.
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(rightTextView, rightTextParams);

        // With null attrs from the one-argument constructor every value falls back to its default,
        // and a missing title comes back null, leaving the title blank.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        titleView.setText(a.getString(R.styleable.Topbar_tb_title));
        titleView.setTextColor(a.getColor(R.styleable.Topbar_tb_titleColor, Color.WHITE));
        Drawable leftIcon = a.getDrawable(R.styleable.Topbar_tb_leftIcon);
        Drawable rightIcon = a.getDrawable(R.styleable.Topbar_tb_rightIcon);
        String rightText = a.getString(R.styleable.Topbar_tb_rightText);
        // The array is recycled only after every attribute has been read; reading from it
        // afterwards is not allowed.
        a.recycle();

        leftButton.setImageDrawable(leftIcon);
        leftButton.setVisibility(leftIcon == null ? GONE : VISIBLE);
        rightButton.setImageDrawable(rightIcon);
        rightButton.setVisibility(rightIcon == null ? GONE : VISIBLE);
        rightTextView.setText(rightText);
        // TextUtils.isEmpty treats both null and an empty string as absent, so either hides the
        // right text.
        rightTextView.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
    }

    public View getLeftButton() {
        return leftButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public String getTitle() {
        // TextView stores null text as empty, so an unset title returns an empty string, not null.
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftBarClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * The listener serves both the right icon and the right text.
     */
    public void setRightBarClickListener(OnClickListener listener) {
        // Registering a click listener also makes each view clickable, so both the icon and the
        // text respond whichever one is visible.
        rightButton.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
    }

    /**
     * Shows the right icon in place of the right text.
     */
    public void setRightIcon(Drawable icon, OnClickListener listener) {
        // This listener replaces the icon's listener only; the text keeps whatever
        // setRightBarClickListener gave it.
        rightButton.setImageDrawable(icon);
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
        rightTextView.setVisibility(GONE);
    }

    /**
     * Shows the right text in place of the right icon.
     */
    public void setRightText(String text, OnClickListener listener) {
        // This listener replaces the text's listener only; the icon keeps its own.
        rightTextView.setText(text);
        rightTextView.setOnClickListener(listener);
        rightTextView.setVisibility(VISIBLE);
        rightButton.setVisibility(GONE);
    }

    /**
     * The cast truncates toward zero: 12dp at density 1.5 gives 18px, and 0.5dp at density 1 gives
     * 0.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
