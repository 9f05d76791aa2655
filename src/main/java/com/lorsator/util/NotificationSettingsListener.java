/*
 * Click listener bound to one UpdateChecker that forwards each click to its
 * openNotificationSettings; create() builds it for the "前往设置" button of the notification warning.
 */
package com.lorsator.util;

import android.content.DialogInterface;

final class NotificationSettingsListener implements DialogInterface.OnClickListener {

    private final UpdateChecker updater;

    private NotificationSettingsListener(UpdateChecker updater) {
        this.updater = updater;
    }

    public static DialogInterface.OnClickListener create(UpdateChecker updater) {
        return new NotificationSettingsListener(updater);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        updater.openNotificationSettings(dialog, which);
    }

}
