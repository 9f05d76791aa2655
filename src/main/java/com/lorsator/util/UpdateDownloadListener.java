/*
 * Positive-button listener of the update dialog that holds the APK url and on click asks its
 * UpdateChecker for storage permission; the download starts only once permission is granted.
 */
package com.lorsator.util;

import android.content.DialogInterface;

final class UpdateDownloadListener implements DialogInterface.OnClickListener {

    private final UpdateChecker updater;
    private final String url;

    private UpdateDownloadListener(UpdateChecker updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    public static DialogInterface.OnClickListener create(UpdateChecker updater, String url) {
        return new UpdateDownloadListener(updater, url);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.requestStoragePermission(url, dialog, which);
    }

}
