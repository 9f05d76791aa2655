/*
 * Starts PushService after boot, or when connectivity changes to available while the service is
 * not running. In both cases it acts only when push_setting is on.
 */
package com.lorsator.ui.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

public class PushServiceBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
  
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            
            Logs.v("mickey", "PushServiceBroadCastReceiver--ACTION_BOOT_COMPLETED");
            if (AndroidUtils.getBooleanByKey2(context, "push_setting")){
            	startPushService(context);
           }
       } else if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (AndroidUtils.isNetworkAvailable(context)) {
				if (!AndroidUtils.isServiceRunning(PushService.class,
						context)&&AndroidUtils.getBooleanByKey2(context, "push_setting")) {
						startPushService(context);
				}
			}
		}
	}

	/**
	 * Checks push_setting itself, so callers other than onReceive also respect the preference.
	 * PushService.onStartCommand does not read the ACTION_RUN action.
	 */
	public void startPushService(Context context) {
		if (AndroidUtils.getBooleanByKey2(context, "push_setting")){
		Intent intent = new Intent(Intent.ACTION_RUN);
		intent.setClass(context, PushService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(intent);
		}
	}
}
