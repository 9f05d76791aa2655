/*
 * Runs CometClient inside a sticky background service. onCreate reads the subscription URL from
 * shared preferences and starts the client with a message listener and an error listener that
 * discards errors. It then posts the first blocking connect onto a dedicated HandlerThread. A
 * received message is shown as PushDialogActivity when the app is in the foreground, or otherwise
 * as a system notification that opens MainActivity; messages of type "noop" are dropped. onDestroy
 * stops the client and quits the handler thread.
 */
package com.lorsator.service.pushService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.lorsator.R;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.util.DeviceUtils;
import com.lorsator.util.Logger;

/**
 * <strong>功   能：推送服务</strong>
 */
public class PushService extends Service {

    private static NotificationManager notificationManager;

    private PushHandler handler;

    private HandlerThread handlerThread;

    private Notification notification;

    /**
     * Static, so PushHandler reaches the same client that onCreate started.
     */
    private static CometClient cometClient = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        notification = new Notification();

        cometClient = CometClient.getInstance();

        CometConfig cometConfig = new CometConfig();

        // MODE_MULTI_PROCESS reloads values written by other processes. An empty stored URL makes
        // the URL constructor in connect throw right away, so the client retries every 30 seconds.
        SharedPreferences sp = getSharedPreferences("pref_lorsator_msg_url", MODE_MULTI_PROCESS);

        String url = sp.getString("pref_msg_sub_url", "");

        cometConfig.url = url;

        // reconnect does nothing without an error listener, so a listener is needed even though it
        // ignores every error.
        cometConfig.errorListener = new IgnoringErrorListener();

        cometConfig.messageListener = new MessageReceiver();

        cometClient.start(cometConfig);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        handlerThread = new HandlerThread("push_service_handler_thread");

        handlerThread.start();

        handler = new PushHandler(handlerThread.getLooper());

        // post only runs this object's run method on the handler thread; no separate thread is
        // started. The first connect therefore blocks the handler thread until a message or
        // failure.
        handler.post(new Thread() {

            @Override
            public void run() {
                cometClient.connect();
            }
        });

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            // stop disconnects any blocked connection and cancels pending retries before the
            // looper is quit.
            cometClient.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlerThread.quit();

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and reconnects.
        return START_STICKY;
    }


    private class MessageReceiver implements PushMessageListener {

        @Override
        public void onMessage(PushMessage msg) {
            Logger.debug("PushService", "推送msg---->" + msg.toString());
            if (DeviceUtils.isAppOnForeground(getApplicationContext())) {
                showPushDialog(msg);
            } else {
                showNotification(msg);
            }
        }
    }

    private class IgnoringErrorListener implements ErrorListener {

        @Override
        public void onError(String message) {
            //do nothing
        }
    }

    /**
     * Any Message sent to this handler starts a connect on the handler thread.
     */
    private class PushHandler extends Handler {

        public PushHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (cometClient != null) {
                cometClient.connect();
            }
        }
    }


    private void showPushDialog(PushMessage pushMessage) {

        if ("noop".equals(pushMessage.getType())) {
            return;
        }

        Intent it = new Intent(this, PushDialogActivity.class);
        it.putExtra("pushMessage", pushMessage);
        // Starting an activity from a service context requires a new task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);

    }

    private void showNotification(PushMessage msg) {

        if ("noop".equals(msg.getType())) {
            return;
        }

        Intent it = new Intent();
        it.putExtra("pushMessage", msg);
        it.setClass(this, MainActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using uptime as the request code gives each notification its own PendingIntent. With
        // FLAG_UPDATE_CURRENT, a shared request code would overwrite the extras of earlier
        // notifications.
        PendingIntent pi = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), it, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder.setTicker(msg.getTitle());
        builder.setColor(getResources().getColor(R.color.themeColor));
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.app_logo));
        builder.setContentTitle(msg.getTitle());
        builder.setContentText(msg.getContent());
        builder.setSmallIcon(R.drawable.push_logo);
        builder.setDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);
        // Messages with the same notify id replace each other's notification.
        manager.notify(msg.getNotifyId(), builder.build());
    }
}
