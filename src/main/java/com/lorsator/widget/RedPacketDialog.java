/*
 * The whole dialog is built in code with no layout resource: a rounded red column holding the
 * title with the count, a gold share button and a close text. The count is read from the arguments
 * every time the view is created, and the share listener is a plain field that the caller sets on
 * the instance.
 */
package com.lorsator.widget;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog announcing the red packets a bid earned. The count comes in the arguments under
 * "redbagcount". Its share button closes the dialog and calls the share listener; the close button
 * only closes it.
 */
public class RedPacketDialog extends DialogFragment {

    public interface OnShareListener {
        void onShare();
    }

    private static final int RED = 0xFFE8412F;
    private static final int GOLD = 0xFFFFD98E;

    private OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener listener) {
        this.onShareListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; a theme of 0 keeps the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments or a missing key both give a count of 0.
        int count = getArguments() == null ? 0 : getArguments().getInt("redbagcount");

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(24), dp(28), dp(24), dp(20));
        GradientDrawable background = new GradientDrawable();
        background.setColor(RED);
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        TextView title = new TextView(getActivity());
        title.setText("恭喜您获得" + count + "个红包");
        title.setTextColor(GOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, dp(24));
        root.addView(title);

        TextView share = new TextView(getActivity());
        share.setText("分享");
        share.setTextColor(RED);
        share.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        share.setGravity(Gravity.CENTER);
        GradientDrawable shareBackground = new GradientDrawable();
        shareBackground.setColor(GOLD);
        // A corner radius of 20dp is half the button's 40dp height, so both ends are fully round.
        shareBackground.setCornerRadius(dp(20));
        share.setBackground(shareBackground);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, share just closes the dialog.
                dismiss();
                if (onShareListener != null) {
                    onShareListener.onShare();
                }
            }
        });
        root.addView(share, new LinearLayout.LayoutParams(dp(200), dp(40)));

        TextView close = new TextView(getActivity());
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        close.setGravity(Gravity.CENTER);
        // The top padding is what spaces the close text below the share button.
        close.setPadding(0, dp(12), 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        return root;
    }

    /**
     * Converts dp to pixels, truncating any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
