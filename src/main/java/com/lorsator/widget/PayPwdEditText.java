package com.lorsator.widget;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Numeric password entry drawn as a row of boxes, one dot per typed digit. The digits go into a
 * hidden EditText laid over the boxes; when the last box is filled the listener gets the whole
 * password. initStyle must be called before use to build the boxes.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onTextFinish(String text);
    }

    private static final String DOT = "\u25CF";

    private final EditText editText;
    private final LinearLayout boxRow;
    private TextView[] boxes = new TextView[0];
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxRow = new LinearLayout(context);
        boxRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onPasswordChanged(s.toString());
            }
        });
    }

    /**
     * @param bgDrawable     drawable resource behind the boxes
     * @param pwdLength      number of digits, one box each
     * @param splitLineWidth width of the lines between boxes, in dp
     * @param splitLineColor colour resource of those lines
     * @param pwdColor       colour resource of the dots
     * @param pwdSize        dot size in sp
     */
    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor,
                          int pwdColor, int pwdSize) {
        setBackgroundResource(bgDrawable);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.setText("");

        boxRow.removeAllViews();
        boxes = new TextView[pwdLength];
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                splitLineWidth, getResources().getDisplayMetrics()));
        int lineColor = getResources().getColor(splitLineColor);
        int dotColor = getResources().getColor(pwdColor);
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(lineColor);
                boxRow.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(dotColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            boxRow.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            boxes[i] = box;
        }
    }

    /**
     * Empties the entry and puts the focus on it, ready for the first digit.
     */
    public void init() {
        editText.setText("");
        editText.requestFocus();
    }

    public void showKeyboard() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public String getPwdText() {
        return editText.getText().toString();
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    private void onPasswordChanged(String text) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < text.length() ? DOT : "");
        }
        if (boxes.length > 0 && text.length() == boxes.length && onTextFinishListener != null) {
            onTextFinishListener.onTextFinish(text);
        }
    }
}
