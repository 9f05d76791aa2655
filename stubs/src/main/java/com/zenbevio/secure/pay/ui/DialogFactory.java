// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): DialogFactory, which builds a message dialog with a confirm button and, when
// cancelText is given, a cancel button. The buttons only call their listeners.
package com.zenbevio.secure.pay.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DialogFactory {

    static LoadingDialog createDialog(Context context, String message, String cancelText, View.OnClickListener cancelListener,
                                      View.OnClickListener confirmListener, String confirmText) {
        LoadingDialog dialog = new LoadingDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView messageText = new TextView(context);
        messageText.setText(message);
        layout.addView(messageText);
        if (cancelText != null) {
            Button cancelButton = new Button(context);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(cancelListener);
            layout.addView(cancelButton);
        }
        Button confirmButton = new Button(context);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(confirmListener);
        layout.addView(confirmButton);
        dialog.setContentView(layout);
        return dialog;
    }
}
