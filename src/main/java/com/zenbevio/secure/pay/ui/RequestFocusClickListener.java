/*
 * Moves focus into the panel's input field, making it focusable first, and then resets the input
 * through the panel.
 */
package com.zenbevio.secure.pay.ui;

import android.view.View;

class RequestFocusClickListener implements View.OnClickListener {
    final PayPanel panel;

    RequestFocusClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        this.panel.inputField.setFocusable(true);
        this.panel.inputField.requestFocus();
        this.panel.resetInput();
    }
}
