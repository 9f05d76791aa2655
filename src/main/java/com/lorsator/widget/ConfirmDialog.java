/*
 * The setters only store text and listeners. create makes the Dialog on its first call only, so
 * setters called after create or show no longer change what appears. show calls create itself, so
 * calling build first is optional. The built view is a white card with rounded corners holding the
 * message, a divider and a 48 dp button row; the window background is made transparent so only the
 * rounded card shows.
 */
package com.lorsator.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog that is its own builder: set a message and one or two buttons, build, then
 * show. With a content view passed to the constructor, that view is the whole dialog and the
 * caller wires its buttons. A button closes the dialog and then calls its listener. The dialog
 * cannot be cancelled with Back, so one of its buttons always decides.
 */
public class ConfirmDialog {

    /**
     * Users override onClick.
     */
    public abstract static class DialogButtonListener {
        /**
         * The default does nothing, so a subclass that overrides nothing gives a button that only
         * closes the dialog.
         */
        public void onClick(ConfirmDialog dialog) {
        }
    }

    private static final int BUTTON_TEXT_COLOR = 0xFFFF6E00;
    private static final int DIVIDER_COLOR = 0xFFE0E0E0;

    private final Context context;
    private final View contentView;
    /**
     * Stays null until the first create or show.
     */
    private Dialog dialog;

    private String message;
    private String positiveText;
    private DialogButtonListener positiveListener;
    private String negativeText;
    private DialogButtonListener negativeListener;
    /**
     * When set, buildView uses only this button and ignores the negative and positive texts.
     */
    private String singleText;
    private DialogButtonListener singleListener;

    public ConfirmDialog(Context context) {
        this(context, null);
    }

    public ConfirmDialog(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setPositiveButton(String text, DialogButtonListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ConfirmDialog setNegativeButton(String text, DialogButtonListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * One button filling the row, instead of a negative/positive pair.
     */
    public ConfirmDialog setSingleButton(String text, DialogButtonListener listener) {
        this.singleText = text;
        this.singleListener = listener;
        return this;
    }

    public ConfirmDialog create() {
        // Only the first call builds, so repeated show calls reuse the same window and views.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView != null ? contentView : buildView());
            dialog.setCancelable(false);
            // The window is made transparent only for the built card; a caller's content view
            // keeps the default window background.
            if (contentView == null && dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        return this;
    }

    public ConfirmDialog build() {
        return create();
    }

    public void show() {
        create();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before create, or when the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // For example, 270 dp at density 3 makes the card at least 810 px wide.
        root.setMinimumWidth(dp(270));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setPadding(dp(20), dp(24), dp(20), dp(24));
        messageView.setText(message);
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        // The divider is one pixel high, not one dp.
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // With no button text set, the row is empty but still takes 48 dp.
        if (singleText != null) {
            addButton(buttons, singleText, singleListener);
        } else {
            if (negativeText != null) {
                addButton(buttons, negativeText, negativeListener);
            }
            // A 1 px vertical line separates the pair only when both buttons exist.
            if (negativeText != null && positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(DIVIDER_COLOR);
                buttons.addView(line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (positiveText != null) {
                addButton(buttons, positiveText, positiveListener);
            }
        }
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    private void addButton(LinearLayout row, String text, final DialogButtonListener listener) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(BUTTON_TEXT_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this);
                }
            }
        });
        // Width 0 with weight 1 shares the row evenly: a single button takes all of it, and two
        // take half each after the 1 px line.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
    }

    private int dp(float value) {
        // The cast truncates, e.g. 270 dp at density 2.625 is 708.75 px, which becomes 708.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
