// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): PromptPanel, a prompt with one button that closes it.
package com.zenbevio.secure.pay.ui;

import android.app.AlertDialog;
import android.content.Context;

class PromptPanel {
    private final Context context;
    private final String message;

    PromptPanel(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    void show() {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DismissClickListener(this))
                .show();
    }
}
