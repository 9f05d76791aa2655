package com.lorsator.licai.ui.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsator.licai.utils.AndroidUtils;

/**
 * Hears a push notification being swiped away or cleared ("notification_cancelled") and resets
 * the count of unread notifications, as opening one does.
 */
public class ClearPushReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("notification_cancelled".equals(intent.getAction())) {
			AndroidUtils.deleteStringByKey(context, "notification_num");
		}
	}
}
