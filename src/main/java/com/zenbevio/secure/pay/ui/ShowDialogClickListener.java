/*
 * Replaces the panel's info dialog on each click. Any previous dialog is dismissed before a new
 * InfoDialog is built and shown.
 */
package com.zenbevio.secure.pay.ui;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final PayPanel panel;

    ShowDialogClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        if (this.panel.infoDialog != null) {
            try {
                // Exceptions from dismissing are swallowed, so a stale dialog cannot block showing
                // the new one.
                this.panel.infoDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.panel.infoDialog = new InfoDialog(this.panel.activity, this.panel.payCallback, this.panel.infoText);
        this.panel.infoDialog.show();
    }
}
