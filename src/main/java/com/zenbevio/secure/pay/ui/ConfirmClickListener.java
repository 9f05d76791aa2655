/*
 * Handles the confirm button by cancelling the panel's progress dialog and then dismissing its
 * main dialog, both through UiUtils helpers.
 */
package com.zenbevio.secure.pay.ui;

import android.view.View;

import com.zenbevio.secure.util.UiUtils;

class ConfirmClickListener implements View.OnClickListener {
    final PayPanel panel;

    ConfirmClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        UiUtils.cancelDialog(this.panel.progressDialog);
        UiUtils.dismissDialog(this.panel.dialog);
    }
}
