/*
 * Reports a push message as read to the server. Each start command takes the PushMessage from the
 * "pushMsg" extra and issues a GET to "/push/read/" plus its message id through CustomHttpClient,
 * and the responses are ignored.
 */
package com.lorsator.licai.ui.pushService;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.pushService.message.PushMessage;

import org.json.JSONObject;

public class PushCallbackService extends Service implements CustomHttpClient.OnResponseListener{

    private CustomHttpClient client;
    /**
     * Request flag passed to doGet and handed back to the listener callbacks, which do nothing
     * with it.
     */
    private int HTTP_PUSH_CALL_BACK = 88;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = new CustomHttpClient(this, this);
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent goes straight to the default handling without sending a request.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        PushMessage msg = (PushMessage) intent.getExtras().getSerializable("pushMsg");
        String msgId = msg.getMsgid();

        // Messages with a null or empty id send nothing.
        if(msgId != null && !msgId.isEmpty()){
           client.doGet(HTTP_PUSH_CALL_BACK, "/push/read/"+msgId, null);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {

    }

    @Override
    public void onFail(int flag, JSONObject data) {

    }

    @Override
    public void onNetError(int flag, String error) {

    }

    @Override
    public void onImageSuccess(int flag, Drawable img) {

    }
}
