/*
 * Long-running service that holds an ICometClient connection and turns each arriving PushMessage
 * into either PushDialogAct or a status-bar notification. onCreate sets up the shared client with
 * the subscription url stored in preferences and the two callback classes, then connects on a
 * background HandlerThread. For each message, MyCometCallback always shows "changemobile" as a
 * dialog; it shows any other message only if the push setting is on, as a dialog when the app is
 * in the foreground and as a notification otherwise. onDestroy stops the client and starts the
 * service again.
 */
package com.lorsator.licai.ui.pushService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorsator.R;
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.ui.pushService.message.PushMessage;
import com.lorsator.licai.utils.AndroidUtils;

/**
 * 推送服务
 */
public class PushService extends Service{
	private static NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Static and obtained through getInstance, so the same client is reused when the service is
	 * recreated.
	 */
	private static ICometClient mClient = null;
	private HandlerThread handlerThread;
	private PushServiceHandler pushServiceHandler;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		notification = new Notification();
		mClient  = ICometClient.getInstance();
		ICometConf conf = new ICometConf();
		// MODE_MULTI_PROCESS reloads values another process may have written; with no stored url
		// the client gets an empty string.
		SharedPreferences sp = getSharedPreferences("msg_sub_url_new", MODE_MULTI_PROCESS);
		String url = sp.getString("msg_sub_url", "");
		conf.url = url;
		conf.iConnCallback = new MyConnCallback();
		conf.iCometCallback = new MyCometCallback();
		mClient.prepare(conf);
		
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		
		handlerThread = new HandlerThread("push_service_handler_thread");
		handlerThread.start();
		pushServiceHandler = new PushServiceHandler(handlerThread.getLooper());
		// The Thread is used only as a Runnable and is never started, so connect runs on the
		// handler thread rather than the main thread.
		pushServiceHandler.post(new Thread(){
			
			@Override
			public void run() {
				mClient.connect();
			}
		});
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		// Failures while stopping are caught so the restart below always runs.
		try {
			mClient.stopConnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		handlerThread.quit();
		Intent intent1 = new  Intent(this, PushService.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(intent1);
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The push setting is read here only for logging; START_STICKY asks the system to recreate
		// the service after it is killed.
		SharedPreferences sp1 = getSharedPreferences("push_setting_main", MODE_MULTI_PROCESS);
		boolean puStatus = sp1.getBoolean("push_setting_status", false);
		Log.v("push", "pushservice=====onStartCommend---"+puStatus);
		return START_STICKY;
	}
	
	//接收心跳和消息
	private class MyCometCallback implements ICometCallback{
		@Override
		public void onMsgArrived(PushMessage msg) {
			//是否下发通知
			SharedPreferences sp = getSharedPreferences("push_setting_main", MODE_MULTI_PROCESS);
			boolean pushStatus = sp.getBoolean("push_setting_status", false);
			if("changemobile".equalsIgnoreCase(msg.getUrl())){
				showPushDialog(msg);
			}else{	
			  if (pushStatus) {
					if(AndroidUtils.isRunningForeground(getApplicationContext())){
						showPushDialog(msg);
					}else{
						sendNotification(msg);
				  }	
				}	
			}
		}
	}
	
	//弹出窗口提示用户
	private void showPushDialog(PushMessage pushMsg) {
		String pushType = pushMsg.getType();
		// Messages of type "noop" produce no dialog or notification.
		if (!"noop".equals(pushType)) {
			Intent intent = new Intent(this, PushDialogAct.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("pushMsg", pushMsg);
			intent.putExtras(bundle);
			// NEW_TASK is required to start an activity from a Service context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);			
		}
	}
	
	//发送通知
  private void sendNotification(PushMessage pushMsg) {
    String pushType = pushMsg.getType();
    
    if (!"noop".equals(pushType)) {
      // One Notification object is reused, and every field below is overwritten for each message.
      if (notification == null) {
      	notification = new Notification();
      }
      notification.icon = R.drawable.app_logo;
      notification.tickerText = pushMsg.getTitle();
      notification.when = System.currentTimeMillis();
      notification.flags = Notification.FLAG_AUTO_CANCEL;
      notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
      Intent i = new Intent(this , ClickPushReciever.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("pushMsg", pushMsg);
      i.putExtras(bundle);
      // Using the current time as the request code keeps each message's PendingIntent separate,
      // and the notify id below works the same way, so a new message adds its own entry instead of
      // replacing the last one.
      int requestCode = (int)System.currentTimeMillis();
      PendingIntent contentIntent = PendingIntent.getBroadcast(LorsatorApplication.getInstance(), requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);//这里使用的是广播
      notification.setLatestEventInfo(this , pushMsg.getTitle(), pushMsg.getContent(), contentIntent);//在通知栏具体显示的界面。
      notification.deleteIntent=getDeleteIntent();//在通知点击清除时，执行
      notificationManager.notify((int)System.currentTimeMillis() , notification);
    }
  }
  /**
   * Fires a "notification_cancelled" broadcast to ClearPushReciever when the user clears the
   * notification.
   */
  private PendingIntent getDeleteIntent() {
  	Intent intent = new Intent(LorsatorApplication.getInstance(), ClearPushReciever.class);
  	intent.setAction("notification_cancelled");
  	int requestCode = (int)System.currentTimeMillis();
  	return PendingIntent.getBroadcast(LorsatorApplication.getInstance(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }
	
  //接收网络连接的回调
	private class MyConnCallback implements IConnCallback{

		@Override
		public void onFail(String msg) {

		}
		@Override
		public void onDisconnect() {

		}
		@Override
		public void onStop() {

		}
	}

	/**
	 * Any Message sent here triggers a reconnect; the Runnable posted in onCreate runs directly
	 * and never reaches handleMessage.
	 */
	private class PushServiceHandler extends Handler{
		public PushServiceHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			if (mClient != null) {
				mClient.connect();
			}
		}
	}

}
