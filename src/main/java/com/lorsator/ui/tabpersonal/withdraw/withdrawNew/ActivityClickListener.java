package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.content.DialogInterface;

/**
 * Dialog button handler that passes the dialog and the pressed button's which value unchanged to
 * the activity's onConfirmWithdraw.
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
        activity.onConfirmWithdraw(dialog, which);
    }
}
