/*
 * Negative-button listener of the update dialog that keeps the server's forceUpdate flag and hands
 * it, with the click, to UpdateChecker.exitIfForced, which closes the app only when the flag is
 * "1".
 */
package com.lorsator.util;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

    private final UpdateChecker updater;
    private final String forceUpdate;

    private UpdateCancelListener(UpdateChecker updater, String forceUpdate) {
        this.updater = updater;
        this.forceUpdate = forceUpdate;
    }

    public static DialogInterface.OnClickListener create(UpdateChecker updater, String forceUpdate) {
        return new UpdateCancelListener(updater, forceUpdate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.exitIfForced(forceUpdate, dialog, which);
    }

}
