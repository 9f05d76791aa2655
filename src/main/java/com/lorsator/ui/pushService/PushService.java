/*
 * Runs the push connection in the background and turns each received message into a system
 * notification. onCreate configures the shared ICometClient with the stored URL and two callbacks,
 * then posts one message to a dedicated HandlerThread so that the blocking connect runs off the
 * main thread. Each message reaches sendNotification through MyCometCallback, and the
 * notification's tap and dismiss intents go to ClickPushReciever and ClearPushReciever. The
 * push_setting preference decides whether the service connects, stays sticky and restarts itself
 * after being destroyed.
 */
package com.lorsator.ui.pushService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.ui.pushService.message.PushMessage;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

public class PushService extends Service {

	/**
	 * Static and taken from the ICometClient singleton, so every service instance drives the same
	 * client.
	 */
	private static ICometClient mClient = null;
	private static NotificationManager notificationManager;
	private Notification notification;

	private HandlerThread handlerThread;
	private PushServiceHandler pushServiceHandler;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Logs.v("mickey", "--PushService-onCreate----");

		notification = new Notification();

		mClient = ICometClient.getInstance();

		ICometConf conf = new ICometConf();
		conf.setUrl(AndroidUtils.getStringByKey(this,
				"push_service_url"));
		conf.iConnCallback = new MyConnCallback();
		conf.iCometCallback = new MyCometCallback();
		mClient.prepare(conf);
		
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		handlerThread = new HandlerThread("push_service_handler_thread");
		handlerThread.start();
		pushServiceHandler = new PushServiceHandler(
				handlerThread.getLooper());
		// The what value is not read; the message only triggers one connect on the handler thread.
		pushServiceHandler.sendEmptyMessage(0);
		
		
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Closing the connection first makes a read that is blocked on the handler thread fail.
		mClient.stopConnect();
		handlerThread.quit();
		Logs.v("mickey",
				"--PushService-onDestroy----PUSH_SETTING："+ AndroidUtils.getBooleanByKey2(this, "push_setting"));
		if (AndroidUtils.getBooleanByKey2(this, "push_setting")) {//需要推送通知
			Intent intent = new Intent(this, PushService.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Starting itself from onDestroy brings up a new instance, whose onCreate re-prepares
			// the client and connects again.
			this.startService(intent);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Logs.v("mickey", "onStartCommand----PUSH_SETTING:"+AndroidUtils.getBooleanByKey2(this, "push_setting"));
		// START_STICKY asks the system to recreate the service after it is killed; with push off,
		// it stays stopped.
		return   (AndroidUtils.getBooleanByKey2(this, "push_setting"))?Service.START_STICKY:Service.START_NOT_STICKY;
	}

	private class MyConnCallback implements IConnCallback {

		@Override
		public void onFail(String errMsg) {
		}

		@Override
		public void onDisconnect() {
		}

		@Override
		public void onStop() {
		}
	}

	private class MyCometCallback implements ICometCallback {

		@Override
		public void onMsgArrived(PushMessage msgObj) {
			sendNotification(msgObj);
		}

	}

	private void sendNotification(PushMessage msg) {
		String type = msg.getType();
		// Messages of type noop are consumed without showing anything.
		if ("noop".equals(type)) {
			return;
		}

		if (notification == null) {
			notification = new Notification();
		}

		notification.icon = R.drawable.logo_icon;
		notification.tickerText = msg.getTitle();
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后消失

		notification.defaults = Notification.DEFAULT_VIBRATE
				| Notification.DEFAULT_SOUND;
		// 消息数
		notification.number = AndroidUtils
				.getIntByKey2(LorsatorApplication.getInstance(), "notification_num") + 1;

		AndroidUtils.saveIntByKey(
				LorsatorApplication.getInstance(),
				"notification_num", notification.number);

		Intent i = new Intent(this, ClickPushReciever.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("lid", msg.getLid());
		bundle.putSerializable("pushMsg", msg);
		i.putExtras(bundle);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras, so a tap carries the latest message's type, lid and PushMessage.
		PendingIntent contentIntent = PendingIntent.getBroadcast(
				LorsatorApplication.getInstance(),
				0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, msg.getTitle(), msg.getContent(),
				contentIntent);
		notification.deleteIntent = getDeleteIntent();

		// Id 0 means each new notification replaces the one shown before instead of stacking.
		notificationManager.notify(0, notification);

	}

	/**
	 * Targets ClearPushReciever with the action notification_cancelled. FLAG_CANCEL_CURRENT
	 * replaces any earlier PendingIntent for it.
	 */
	private PendingIntent getDeleteIntent() {
		Intent intent = new Intent(LorsatorApplication.getInstance(),
				ClearPushReciever.class);
		intent.setAction("notification_cancelled");
		return PendingIntent.getBroadcast(LorsatorApplication.getInstance(), 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private class PushServiceHandler extends Handler {

		public PushServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Logs.v("mickey", "PushServiceHandler---handleMessage--");
			// Connects only while push_setting is on. connect blocks this thread until its first
			// message or failure.
			if(mClient != null && AndroidUtils.getBooleanByKey2(
					PushService.this,
					"push_setting")){
				mClient.connect();
			}
		}

	}

}
