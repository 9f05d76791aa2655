/*
 * Starts PushService when boot completes. It also starts the service on a connectivity change, but
 * only if the network is available and the service is not already running.
 */
package com.lorsator.service.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorsator.util.DeviceUtils;

/**
 * <strong>功   能:网络变化监听</strong>
 */
public class PushServiceBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// Putting the constant first makes this comparison return false for a null action.
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			startPushService(context);
		} else if (intent.getAction().equals(
				ConnectivityManager.CONNECTIVITY_ACTION)) {

			boolean isNetWorkOpen = DeviceUtils.isNetworkAvailable(context);

			if (isNetWorkOpen) {
				boolean isServiceRunning = DeviceUtils.isServiceRunning(context, PushService.class);
				if (!isServiceRunning) {
					startPushService(context);
				}
			}
		}
	}

	/**
	 * The ACTION_RUN intent only starts the service, since PushService's onStartCommand ignores
	 * the intent it receives.
	 */
	public void startPushService(Context context) {
		Intent it = new Intent(Intent.ACTION_RUN);
		it.setClass(context, PushService.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(it);
	}

}
