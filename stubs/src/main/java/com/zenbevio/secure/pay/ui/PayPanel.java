// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): PayPanel, the quick-pay panel. It is a dialog with a hint, an input field for
// the SMS code, a resend button driven by a 60 s countdown, and a cancel button; the tree's
// listener classes in this package read and change its fields.
package com.zenbevio.secure.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.model.PayCallback;
import com.zenbevio.secure.pay.CountdownTimer;
import com.zenbevio.secure.res.text.Strings;
import com.zenbevio.secure.util.UiUtils;

import java.util.List;

public class PayPanel {
    final Activity activity;
    final PayCallback payCallback;
    final Dialog dialog;
    final TextView hintText;
    final EditText inputField;
    final Button resendButton;
    final CountdownTimer countdown;
    Dialog progressDialog;
    InfoDialog infoDialog;
    AddPayDialog addPayDialog;
    Bundle bankCard;
    List bankCardList;
    String infoText;
    /**
     * "1" once quick pay is opened for the card, "0" when that failed.
     */
    String addPayStatus;

    public PayPanel(Activity activity, PayCallback payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        hintText = new TextView(activity);
        hintText.setVisibility(View.GONE);
        layout.addView(hintText);
        inputField = new EditText(activity);
        inputField.setOnClickListener(new RequestFocusClickListener(this));
        layout.addView(inputField);
        resendButton = new Button(activity);
        resendButton.setText(Strings.RESEND_BUTTON);
        layout.addView(resendButton);
        Button cancelButton = new Button(activity);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new CancelPayClickListener(this));
        layout.addView(cancelButton);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(new CancelPayListener(this));
        countdown = new CountdownTimer(60000, 1000, new CountdownCallback(this));
    }

    void showAddPayError(String message) {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(message);
    }

    void resetInput() {
        inputField.setText("");
    }

    /**
     * Also stops the countdown.
     */
    void dismissPanel() {
        countdown.stop();
        UiUtils.dismissDialog(dialog);
    }
}
