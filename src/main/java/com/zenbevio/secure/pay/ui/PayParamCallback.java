package com.zenbevio.secure.pay.ui;

import com.zenbevio.secure.res.text.Strings;

import java.util.Locale;

class PayParamCallback implements AddPayDialog.AddPayCallback {
    final QuickPayCallback parent;

    PayParamCallback(QuickPayCallback quickPayCallback) {
        this.parent = quickPayCallback;
    }

    /**
     * Marks add-pay as done ("1"). The countdown is stopped and then started, so it restarts from
     * the beginning instead of continuing.
     */
    @Override
    public void onSuccess() {
        this.parent.panel.hintText.setText(String.format(Locale.getDefault(), Strings.HINT_FORMAT, this.parent.amount));
        this.parent.panel.addPayStatus = "1";
        this.parent.panel.countdown.stop();
        this.parent.panel.countdown.start();
    }

    @Override
    public void onFailure() {
        // "0" records a failed add-pay, and the countdown stays stopped.
        this.parent.panel.addPayStatus = "0";
        this.parent.panel.countdown.stop();
    }
}
