/*
 * Handles the responses of a payment request made from a PayPanel. On success it opens an
 * AddPayDialog built from the returned add_pay_para and hands its outcome to PayParamCallback.
 * Code 700315 stops the countdown and shows the add-pay error on the panel, while other failures
 * fall back to PayRequest's handling. Errors reset the resend button and show the message as a
 * toast.
 */
package com.zenbevio.secure.pay.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.model.PayCallback;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.PayRequest;
import com.zenbevio.secure.res.text.Strings;
import com.zenbevio.secure.util.UiUtils;

import java.util.Locale;

import org.json.JSONObject;

class QuickPayCallback extends PayRequest {
    final String amount;
    final PayPanel panel;

    QuickPayCallback(PayPanel payPanel, Context context, PayInfo payInfo, PayCallback callback, int requestType, String amount) {
        super(context, payInfo, callback, requestType);
        this.panel = payPanel;
        this.amount = amount;
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.panel.addPayDialog = new AddPayDialog(this.context, this.payInfo, this.panel.bankCard, this.payInfo.getOrderInfo().userId, "", json.optString("add_pay_para"));
        this.panel.addPayDialog.open();
        this.panel.addPayDialog.setCallback(new PayParamCallback(this));
    }

    @Override
    public void onFailure(JSONObject json, String retCode, String retMsg) {
        // Code 700315 is handled entirely here and returns, so the base class never sees it.
        if ("700315".equals(retCode)) {
            if (!this.panel.countdown.isStopped()) {
                this.panel.countdown.stop();
            }
            this.panel.showAddPayError(retMsg);
            return;
        }
        super.onFailure(json, retCode, retMsg);
    }

    @Override
    public void onStart() {
        this.panel.inputField.setText("");
    }

    @Override
    public void onError(PayResult payResult, String retCode, String retMsg) {
        // Stops the countdown if it is running and puts the resend button straight back to
        // enabled, so the user can request again at once.
        if (!this.panel.countdown.isStopped()) {
            this.panel.countdown.stop();
        }
        this.panel.resendButton.setEnabled(true);
        this.panel.resendButton.setText(Strings.RESEND_BUTTON);
        UiUtils.showToast(this.context, retMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onResult(PayResult payResult) {
    }

    @Override
    public void onComplete() {
        // The hint shows the amount this request was created with.
        this.panel.hintText.setVisibility(View.VISIBLE);
        this.panel.hintText.setText(String.format(Locale.getDefault(), Strings.HINT_FORMAT, this.amount));
    }

    @Override
    public void onMessage(String retCode) {
    }
}
