/*
 * Stateless singleton click listener that passes every click to UpdateChecker.dismissDialog; it
 * serves as the "下次再说" button of the notification-permission warning.
 */
package com.lorsator.util;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateChecker.dismissDialog(dialog, which);
    }

}
