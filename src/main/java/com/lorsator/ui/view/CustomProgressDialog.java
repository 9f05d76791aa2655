/*
 * Builds an untitled dialog entirely in code: a centred vertical box on translucent black, holding
 * a spinner above one white text line.
 */
package com.lorsator.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal "加载中…" box with a spinner, shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context);
		// Must run before setContentView, or the window rejects the feature.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		// 16 dp in pixels; at density 2.0 that is 32 px, giving 64 px at the sides and 32 px at
		// the top and bottom.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding * 2, padding, padding * 2, padding);
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		TextView message = new TextView(context);
		message.setText("加载中…");
		message.setTextColor(Color.WHITE);
		message.setPadding(0, padding / 2, 0, 0);
		layout.addView(message);
		setContentView(layout);
		// A transparent window background hides the default dialog frame, so only the box's colour
		// shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
