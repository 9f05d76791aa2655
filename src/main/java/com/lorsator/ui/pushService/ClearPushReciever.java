package com.lorsator.ui.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

/**
 * Hears the "notification_cancelled" broadcast PushService sets as the delete intent of its
 * notification: once the user swipes the notification away, the stored message count is
 * cleared, so the next message is numbered from 1 again.
 */
public class ClearPushReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logs.v("mickey", "---ClearPushReciever---");
		if ("notification_cancelled".equals(intent.getAction())) {
			AndroidUtils.deleteStringByKey(context, "notification_num");
		}
	}
}
