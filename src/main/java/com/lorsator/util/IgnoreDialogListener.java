/*
 * Stateless singleton click listener that passes every click to UpdateChecker.ignoreDialog; it
 * serves as the "退出" button of the storage-permission warning.
 */
package com.lorsator.util;

import android.content.DialogInterface;

final class IgnoreDialogListener implements DialogInterface.OnClickListener {

    private static final IgnoreDialogListener INSTANCE = new IgnoreDialogListener();

    private IgnoreDialogListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateChecker.ignoreDialog(dialog, which);
    }

}
