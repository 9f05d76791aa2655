/*
 * Click listener bound to one UpdateChecker that forwards each click to its openAppSettings;
 * create() builds it for the "设置" button of the storage-permission warning.
 */
package com.lorsator.util;

import android.content.DialogInterface;

final class OpenSettingsListener implements DialogInterface.OnClickListener {

    private final UpdateChecker updater;

    private OpenSettingsListener(UpdateChecker updater) {
        this.updater = updater;
    }

    public static DialogInterface.OnClickListener create(UpdateChecker updater) {
        return new OpenSettingsListener(updater);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.openAppSettings(dialog, which);
    }

}
