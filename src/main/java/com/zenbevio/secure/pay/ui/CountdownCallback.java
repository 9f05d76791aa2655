/*
 * Drives the resend button from the countdown. The button is disabled and shows the remaining
 * seconds on each tick, and it is re-enabled with its normal label at the end.
 */
package com.zenbevio.secure.pay.ui;

import com.zenbevio.secure.pay.CountdownTimer;
import com.zenbevio.secure.res.text.Strings;

import java.util.Locale;

class CountdownCallback implements CountdownTimer.TickListener {
    final PayPanel panel;

    CountdownCallback(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.panel.resendButton.setEnabled(false);
        // Whole seconds are truncated, so 4999 ms shows as 4.
        this.panel.resendButton.setText(String.format(Locale.getDefault(), Strings.RESEND_COUNTDOWN_FORMAT, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        this.panel.resendButton.setEnabled(true);
        this.panel.resendButton.setText(Strings.RESEND_BUTTON);
    }
}
