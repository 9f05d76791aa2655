/*
 * Builds its whole look in code rather than from a layout. A vertical box holds a spinner above a
 * white label, on a translucent dark rounded background. The window has no title, a transparent
 * background and no dim, so only the box shows over the screen.
 */
package com.lorsator.licai.net;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: a small dark rounded box with a spinner and "加载中...", shown while a request
 * runs.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sizes are given in dp and turned into pixels by the screen density; at a density of 2.0
		// the padding is 32 px, so the sides get 64 px.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding * 2, padding, padding * 2, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(0xCC000000);
		background.setCornerRadius(8 * density);
		layout.setBackground(background);

		layout.addView(new ProgressBar(context));
		TextView message = new TextView(context);
		message.setText("加载中...");
		message.setTextColor(Color.WHITE);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		message.setPadding(0, padding / 2, 0, 0);
		layout.addView(message);

		setContentView(layout);
		// The window is styled only when the dialog has one.
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getWindow().setDimAmount(0f);
		}
	}
}
