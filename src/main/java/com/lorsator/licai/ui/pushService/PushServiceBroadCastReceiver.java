/*
 * Starts PushService when the device finishes booting, and after a connectivity change when the
 * network is available and the service is not already running.
 */
package com.lorsator.licai.ui.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorsator.licai.utils.AndroidUtils;

/**
 * 推送服务开始广播
 */
public class PushServiceBroadCastReceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){//开机广播
			startPushService(context);
		}else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			if (AndroidUtils.isNetworkAvailable(context)) {
				// The running check skips a start request when the connection service is already
				// up.
				if (!AndroidUtils.isServiceRunning(PushService.class, context)) {
					startPushService(context);
				}
			}
		}
		
	}
	
	public void startPushService(Context context) {
		Intent pushService = new Intent(Intent.ACTION_RUN);
		pushService.setClass(context, PushService.class);
		pushService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(pushService);
	}
	
}
