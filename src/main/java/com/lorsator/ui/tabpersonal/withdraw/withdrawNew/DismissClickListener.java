package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.content.DialogInterface;

/**
 * Holds no state, so one shared instance serves every dialog. Clicks dismiss the dialog.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
