/*
 * A transparent EditText fills the frame, and a row of six boxes lies over it. A length filter
 * caps the field at six digits. After every edit, the watcher puts a dot in each box whose index
 * is below the text length, then passes the length and text to the listener. Tapping the row
 * focuses the field and asks for the keyboard.
 */
package com.lorsator.licai.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位支付密码输入框
 *
 * Six boxes that show a dot for each digit typed. The digits go into a hidden number field; the
 * listener hears the count and the digits after every change. Tapping the boxes brings up the
 * keyboard.
 */
public class SecurityPasswordEditText extends FrameLayout {

	private static final int LENGTH = 6;

	/** Hears every change of the entry: num digits so far, res the digits. */
	public interface OnEditTextListener {
		void inputComplete(int num, String res);
	}

	private final EditText editText;
	private final TextView[] boxes = new TextView[LENGTH];
	private OnEditTextListener onEditTextListener;

	public SecurityPasswordEditText(Context context) {
		this(context, null);
	}

	public SecurityPasswordEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;

		editText = new EditText(context);
		// The number input type makes the keyboard numeric, and the password variation keeps the
		// digits out of suggestions.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTH) });
		editText.setCursorVisible(false);
		editText.setBackgroundColor(Color.TRANSPARENT);
		// Transparent text and background keep the typed digits unseen; only the dots in the boxes
		// show the entry.
		editText.setTextColor(Color.TRANSPARENT);
		addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable border = new GradientDrawable();
		border.setColor(Color.WHITE);
		// The outer border is one density unit thick but never thinner than 1px: density 0.75
		// gives 1px, and 3.0 gives 3px.
		border.setStroke((int) Math.max(1, density), 0xFFCCCCCC);
		row.setBackground(border);
		for (int i = 0; i < LENGTH; i++) {
			TextView box = new TextView(context);
			box.setGravity(Gravity.CENTER);
			box.setTextColor(0xFF333333);
			box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			GradientDrawable cell = new GradientDrawable();
			// Cell borders are half as thick, again at least 1px; density 3.0 gives 1.5, which the
			// int cast makes 1px.
			cell.setStroke((int) Math.max(1, density / 2), 0xFFE5E5E5);
			box.setBackground(cell);
			boxes[i] = box;
			// Each box takes an equal share of the width and is 45dp tall.
			row.addView(box, new LinearLayout.LayoutParams(0, (int) (45 * density), 1f));
		}
		// Added after the field, so the row lies on top and gets the taps.
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showInputwindow();
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				for (int i = 0; i < LENGTH; i++) {
					// After three digits, boxes 0 to 2 show a dot and boxes 3 to 5 are blank; only
					// the count decides, so a deletion clears dots from the right.
					boxes[i].setText(i < s.length() ? "●" : "");
				}
				if (onEditTextListener != null) {
					// Runs on every edit, deletions included, so num goes from 0 to 6; a full
					// entry is num == 6.
					onEditTextListener.inputComplete(s.length(), s.toString());
				}
			}
		});
	}

	public void setOnEditTextListener(OnEditTextListener listener) {
		this.onEditTextListener = listener;
	}

	/**
	 * Focuses the hidden field and opens the keyboard once the view is attached.
	 */
	public void showInputwindow() {
		editText.requestFocus();
		// showSoftInput runs later from the message queue, after focus was requested;
		// SHOW_IMPLICIT is only a request that the system may decline.
		post(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}
}
