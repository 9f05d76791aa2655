/*
 * Dialog button handler that dismisses the dialog the button belongs to, whichever button was
 * pressed.
 */
package com.zenbevio.secure.pay.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PromptPanel panel;

    DismissClickListener(PromptPanel promptPanel) {
        this.panel = promptPanel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
