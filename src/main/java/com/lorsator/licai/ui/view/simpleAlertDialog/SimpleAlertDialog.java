package com.lorsator.licai.ui.view.simpleAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 简单提示对话框
 *
 * A dialog with a message or a view of the caller's, and up to three buttons in a row: negative,
 * neutral, positive. SimpleAlertDialogSupportFragment builds it and wires the buttons to the
 * listeners below.
 */
public class SimpleAlertDialog extends Dialog {

	/**
	 * Hears the positive and negative buttons. view is the dialog's custom view, or null when it
	 * shows a message. The positive button leaves the dialog open, so the listener can check the
	 * input and call dismiss() itself; the negative button closes it after the call.
	 */
	public interface OnClickListener {
		void onDialogPositiveButtonClicked(SimpleAlertDialog dialog, int requestCode, View view);

		void onDialogNegativeButtonClicked(SimpleAlertDialog dialog, int requestCode, View view);
	}

	/**
	 * Hears the neutral button; the dialog closes after the call.
	 */
	public interface OnNeutralButtonClickListener {
		void onDialogNeutralButtonClicked(SimpleAlertDialog dialog, int requestCode, View view);
	}

	/**
	 * Gives the custom view of a dialog built with setUseView(true).
	 */
	public interface ViewProvider {
		View onCreateView(SimpleAlertDialog dialog, int requestCode);
	}

	private final TextView mMessageView;
	private final FrameLayout mContentFrame;
	private final LinearLayout mButtonBar;
	private final int mPadding;

	public SimpleAlertDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);

		mContentFrame = new FrameLayout(context);
		mMessageView = new TextView(context);
		mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mMessageView.setTextColor(0xFF333333);
		mMessageView.setGravity(Gravity.CENTER);
		mMessageView.setPadding(mPadding, mPadding * 3 / 2, mPadding, mPadding * 3 / 2);
		mContentFrame.addView(mMessageView);
		root.addView(mContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mButtonBar = new LinearLayout(context);
		mButtonBar.setOrientation(LinearLayout.HORIZONTAL);
		mButtonBar.setVisibility(View.GONE);
		root.addView(mButtonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	public void setMessage(CharSequence message) {
		mMessageView.setText(message);
	}

	/**
	 * Shows view instead of the message.
	 */
	public void setView(View view) {
		mContentFrame.removeAllViews();
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mContentFrame.addView(view);
	}

	/**
	 * Adds a button at the right end of the button row.
	 */
	public void addButton(CharSequence text, View.OnClickListener listener) {
		Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
		button.setText(text);
		button.setTextColor(0xFF333333);
		button.setOnClickListener(listener);
		mButtonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		mButtonBar.setVisibility(View.VISIBLE);
	}
}
