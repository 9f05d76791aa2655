/*
 * Turns a dialog button click into a withdrawal submission on the activity; create keeps the
 * constructor private and hands back the plain OnClickListener type.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.content.DialogInterface;

/**
 * Dialog button handler that submits the withdrawal through the activity's submitWithdraw.
 */
final class ActivityClickListener implements DialogInterface.OnClickListener {
    private final WithdrawNewDetailActivity activity;

    private ActivityClickListener(WithdrawNewDetailActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(WithdrawNewDetailActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores dialog and which, so every button given this listener submits, and nothing here
        // dismisses the dialog.
        activity.submitWithdraw();
    }
}
