/*
 * The Builder collects the titles, the outside-tap flag and the listener. It puts everything
 * except the listener into the fragment's arguments and adds a new sheet over the activity
 * content. onCreateView builds the whole UI in code from those arguments. mDismissed lets show and
 * dismiss each act once per showing. isCancel records whether an option closed the sheet, and
 * onDestroyView reports the close to the listener.
 */
package com.lorsator.licai.ui.view.actionSheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 底部选择菜单
 *
 * A menu that slides up from the bottom of the activity over a dimmed background: one button per
 * option and a cancel button under them. Tapping an option calls onOtherButtonClick with its
 * index and closes the menu with onDismiss(sheet, false); cancel, or a tap on the dim area when
 * allowed, closes it with onDismiss(sheet, true). Shown through createBuilder(...).show().
 */
public class ActionSheet extends Fragment {

	/** Hears the options and the closing of the menu. */
	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private static final String ARG_CANCEL_TITLE = "cancel_button_title";
	private static final String ARG_OTHER_TITLES = "other_button_titles";
	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
	private static final String EXTRA_DISMISSED = "extra_dismissed";

	private ActionSheetListener mListener;
	/**
	 * Starts true so that show() can run; it is false while the sheet is on screen and is saved
	 * with the instance state.
	 */
	private boolean mDismissed = true;
	/**
	 * Stays true unless an option button is tapped; onDestroyView hands it to onDismiss.
	 */
	private boolean isCancel = true;

	/**
	 * The context argument is not used.
	 */
	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the flag, so a recreated sheet still knows whether it was already
			// dismissed.
			mDismissed = savedInstanceState.getBoolean(EXTRA_DISMISSED);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(EXTRA_DISMISSED, mDismissed);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		Bundle args = getArguments();
		float density = context.getResources().getDisplayMetrics().density;

		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(0x88000000);
		// The clickable dim root takes every tap, even when outside taps do not close the sheet,
		// so taps never reach the activity beneath.
		root.setClickable(true);
		if (args.getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		// The panel is clickable too, so taps on its padding or between buttons stop here and do
		// not close the sheet through the root.
		panel.setClickable(true);
		int padding = (int) (10 * density);
		panel.setPadding(padding, padding, padding, padding);
		String[] titles = args.getStringArray(ARG_OTHER_TITLES);
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				final int index = i;
				Button button = makeButton(context, titles[i]);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// isCancel is cleared first so that onDismiss later gets false; commit
						// only schedules the removal, so onOtherButtonClick runs before
						// onDestroyView calls onDismiss.
						isCancel = false;
						dismiss();
						if (mListener != null) {
							mListener.onOtherButtonClick(ActionSheet.this, index);
						}
					}
				});
				panel.addView(button);
			}
		}
		Button cancel = makeButton(context, args.getString(ARG_CANCEL_TITLE));
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = padding;
		panel.addView(cancel, cancelParams);

		root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// The panel starts 500dp below its place and slides up over 200ms, while the dim
		// background appears at once.
		panel.setTranslationY(500 * density);
		panel.animate().translationY(0).setDuration(200);
		return root;
	}

	private Button makeButton(Context context, String text) {
		Button button = new Button(context);
		button.setText(text);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTextColor(0xFF007AFF);
		button.setBackgroundColor(Color.WHITE);
		return button;
	}

	public void dismiss() {
		// A second dismiss, for example from a double tap, does nothing.
		if (mDismissed) {
			return;
		}
		mDismissed = true;
		// When the fragment is no longer attached, only the flag changes.
		if (getFragmentManager() != null) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs on any destruction of the view, so the listener also hears onDismiss when the
		// activity goes away, with isCancel still true.
		if (mListener != null) {
			mListener.onDismiss(this, isCancel);
		}
	}

	private void show(FragmentManager manager) {
		// Showing a sheet that is already on screen is ignored.
		if (!mDismissed) {
			return;
		}
		mDismissed = false;
		// Added to android.R.id.content, so the sheet covers the whole activity content area.
		manager.beginTransaction().add(android.R.id.content, this, "actionSheet").commitAllowingStateLoss();
	}

	/** Collects the menu's settings; every setter returns the builder. */
	public static class Builder {

		private final FragmentManager mFragmentManager;
		private String mCancelButtonTitle;
		private String[] mOtherButtonTitles;
		private boolean mCancelableOnTouchOutside;
		private ActionSheetListener mListener;

		public Builder(FragmentManager fragmentManager) {
			mFragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			mCancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			mOtherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			mCancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.mListener = listener;
			return this;
		}

		/**
		 * Each call builds and shows a new sheet. The listener is set on the field and not in the
		 * arguments, so a sheet the system recreates from its arguments starts with no listener.
		 */
		public ActionSheet show() {
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
			// A null titles array leaves only the cancel button.
			args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
			args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
			ActionSheet actionSheet = new ActionSheet();
			actionSheet.setArguments(args);
			actionSheet.mListener = mListener;
			actionSheet.show(mFragmentManager);
			return actionSheet;
		}
	}
}
