/*
 * Builder gathers the settings into a Bundle that becomes the fragment's arguments; onCreate then
 * turns button texts given as resource ids into strings in that same Bundle, and onCreateDialog
 * reads it to build a SimpleAlertDialog. Buttons are added negative, neutral, positive, so they
 * appear left to right in that order, and only buttons with text get one. Because every setting
 * lives in the arguments, a recreated fragment rebuilds the same dialog from them.
 */
package com.lorsator.licai.ui.view.simpleAlertDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 提示对话框Fragment
 *
 * Shows a SimpleAlertDialog as a support DialogFragment, so it survives rotation. The hosting
 * activity is its listener: the buttons call it when it implements SimpleAlertDialog.OnClickListener
 * or OnNeutralButtonClickListener, and with setUseView(true) it gives the content view as a
 * SimpleAlertDialog.ViewProvider. The request code tells the activity's dialogs apart.
 */
public class SimpleAlertDialogSupportFragment extends DialogFragment {

	/**
	 * Keys in the arguments Bundle; each button key with "Res" appended holds that button's
	 * resource id, which is 0 when none was set.
	 */
	private static final String ARG_THEME = "theme";
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_USE_VIEW = "useView";
	private static final String ARG_REQUEST_CODE = "requestCode";
	private static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "canceledOnTouchOutside";
	private static final String ARG_POSITIVE = "positive";
	private static final String ARG_NEGATIVE = "negative";
	private static final String ARG_NEUTRAL = "neutral";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		final FragmentActivity activity = getActivity();
		// With no request code set, getInt gives 0.
		final int requestCode = args.getInt(ARG_REQUEST_CODE);
		final SimpleAlertDialog dialog = new SimpleAlertDialog(activity, args.getInt(ARG_THEME));
		// Defaults to true when the builder never set it.
		dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, true));

		View view = null;
		// If the activity is no ViewProvider, or it returns null, the dialog falls back to the
		// message text.
		if (args.getBoolean(ARG_USE_VIEW) && activity instanceof SimpleAlertDialog.ViewProvider) {
			view = ((SimpleAlertDialog.ViewProvider) activity).onCreateView(dialog, requestCode);
		}
		if (view != null) {
			dialog.setView(view);
		} else {
			dialog.setMessage(args.getCharSequence(ARG_MESSAGE));
		}
		// A final copy, so the click listeners can pass the same custom view, or null, to the
		// activity.
		final View contentView = view;

		CharSequence negative = args.getCharSequence(ARG_NEGATIVE);
		// A button is added only when its text is present, whether it was set directly or resolved
		// in onCreate.
		if (negative != null) {
			dialog.addButton(negative, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity instanceof SimpleAlertDialog.OnClickListener) {
						((SimpleAlertDialog.OnClickListener) activity).onDialogNegativeButtonClicked(dialog,
								requestCode, contentView);
					}
					dialog.dismiss();
				}
			});
		}
		CharSequence neutral = args.getCharSequence(ARG_NEUTRAL);
		if (neutral != null) {
			dialog.addButton(neutral, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity instanceof SimpleAlertDialog.OnNeutralButtonClickListener) {
						((SimpleAlertDialog.OnNeutralButtonClickListener) activity).onDialogNeutralButtonClicked(
								dialog, requestCode, contentView);
					}
					dialog.dismiss();
				}
			});
		}
		CharSequence positive = args.getCharSequence(ARG_POSITIVE);
		if (positive != null) {
			dialog.addButton(positive, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activity instanceof SimpleAlertDialog.OnClickListener) {
						((SimpleAlertDialog.OnClickListener) activity).onDialogPositiveButtonClicked(dialog,
								requestCode, contentView);
					} else {
						// With no listener to take over, the positive button closes the dialog
						// itself; otherwise the activity must call dismiss().
						dialog.dismiss();
					}
				}
			});
		}
		return dialog;
	}

	/**
	 * Collects the dialog's settings; button texts given as resource ids are looked up when the
	 * dialog is made. Every setter returns the builder.
	 */
	public static class Builder {

		private final Bundle args = new Bundle();
		/**
		 * Resource ids are held until create() puts them into the Bundle; 0 means not set.
		 */
		private int positiveRes, negativeRes, neutralRes;

		public Builder setTheme(int theme) {
			args.putInt(ARG_THEME, theme);
			return this;
		}

		public Builder setMessage(String message) {
			args.putCharSequence(ARG_MESSAGE, message);
			return this;
		}

		public Builder setUseView(boolean useView) {
			args.putBoolean(ARG_USE_VIEW, useView);
			return this;
		}

		public Builder setRequestCode(int requestCode) {
			args.putInt(ARG_REQUEST_CODE, requestCode);
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean cancel) {
			args.putBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, cancel);
			return this;
		}

		public Builder setPositiveButton(int textRes) {
			positiveRes = textRes;
			return this;
		}

		public Builder setNegativeButton(int textRes) {
			negativeRes = textRes;
			return this;
		}

		public Builder setNegativeButton(String text) {
			args.putCharSequence(ARG_NEGATIVE, text);
			return this;
		}

		public Builder setNeutralButton(int textRes) {
			neutralRes = textRes;
			return this;
		}

		public SimpleAlertDialogSupportFragment create() {
			SimpleAlertDialogSupportFragment fragment = new SimpleAlertDialogSupportFragment();
			// The key becomes "positiveRes", which onCreate reads back.
			args.putInt(ARG_POSITIVE + "Res", positiveRes);
			args.putInt(ARG_NEGATIVE + "Res", negativeRes);
			args.putInt(ARG_NEUTRAL + "Res", neutralRes);
			fragment.setArguments(args);
			return fragment;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resolve the button texts given as resource ids, once a context is at hand.
		Bundle args = getArguments();
		// A text already given as a string wins over a resource id for the same button:
		// setNegativeButton("No") together with a negative resource id keeps "No".
		for (String key : new String[] { ARG_POSITIVE, ARG_NEGATIVE, ARG_NEUTRAL }) {
			int res = args.getInt(key + "Res");
			if (res != 0 && args.getCharSequence(key) == null) {
				args.putCharSequence(key, getText(res));
			}
		}
	}
}
