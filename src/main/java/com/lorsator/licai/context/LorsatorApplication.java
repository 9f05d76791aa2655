/*
 * Sets up process-wide state when the app starts and exposes it through static fields: the main
 * SharedPreferences, the application context and instance, the image loader, analytics settings
 * and a lazily created ORMLite helper. On start it requests the server time once; on success it
 * stores the value and starts a one-second timer that counts up from it and passes each new second
 * to a single registered listener on the main thread. It also starts the push service when a push
 * address is stored, and setPushServiceURL adds a user or device id to that address and restarts
 * the service.
 */
package com.lorsator.licai.context;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.licai.model.orm.DataHelper;
import com.lorsator.licai.net.HttpManager;
import com.lorsator.licai.ui.pushService.PushService;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class LorsatorApplication extends Application {
    public static final String TAG = "LorsatorApplication";
    /**
     * 当前的版本名称
     */
    private String versionName;

    /**
     * Set in onCreate, so getContext returns null for any code that runs before it.
     */
    private static Context mContext;
    /**
     * 当前的服务时间（秒）
     */
    private int serverTime = 0;

    /**
     * 当前客户端说明
     */
    private String clientDescStr;

    public static SharedPreferences mPref;

    /**
     * 服务时间变化Listener
     */
    private OnTimeChangeListener onTimeChangeListener;

    public static LorsatorApplication mInstance = null;

    /**
     * One Timer thread runs every tick task that serverTimeChange schedules.
     */
    private Timer timer;

    private ScheduledExecutorService scheduledExecutorService;

    private ServerTimeTask serverTimeTask;

    public static DataHelper dataHelper;

    public static Context getContext(){
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer is created before getServerTimeHttp is called, so it exists when the response
        // arrives. mInstance and mPref are set before the HTTP call and the push check that
        // follow.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        timer = new Timer();
        mPref = getSharedPreferences(Constant.SHAREDPREFERENCES_NAME, MODE_PRIVATE);
        mInstance = this;
        mContext = getApplicationContext();
        initImageLoader(getApplicationContext());

        MobclickAgent.setDebugMode(true);
        //SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);

        // The request is asynchronous, so onCreate continues at once; the server time stays 0
        // until a successful response.
        getServerTimeHttp();

        // The service starts only when a non-empty address is stored under MSG_SUB_URL and
        // PushService is not already running, so a second start is not sent.
        if (!"".equals(AndroidUtils.getStringByKey(this, Constant.MSG_SUB_URL)) && !AndroidUtils.isServiceRunning(PushService.class, getApplicationContext())) {
            Log.v("push", "push service starting-------");
            Logs.v("mickey", "LorsatorApplication---onCreate--startService");
            Intent intent = new Intent(this, PushService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(intent);
        }
    }

    /**
     * 获取当前的服务器时间
     */
    public int getServerTime() {
        return serverTime;
    }

    /**
     * 设置当前的服务器时间
     */
    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }


    public static LorsatorApplication getInstance() {
        return mInstance;
    }

    public String getClientDescStr() {
        return clientDescStr;
    }

    public void setClientDescStr(String clientDescStr) {
        this.clientDescStr = clientDescStr;
    }


    public void setPushServiceURL(String pushServiceURL) {

        // A separate file opened in multi-process mode, not mPref.
        SharedPreferences sp = getSharedPreferences(Constant.MSG_SUB_URL_NEW, MODE_MULTI_PROCESS);


        // An address without an http or https scheme is dropped: nothing is stored and the service
        // is left as it is. A null argument throws here.
        if (!pushServiceURL.startsWith("http://")
                && !pushServiceURL.startsWith("https://")) return;
        // The stored value is compared with the address before any uid is added, so an address
        // lacking "&uid=" always takes this branch, is saved with the id and restarts the service
        // on every such call.
        if (!sp.getString(Constant.MSG_SUB_URL, "").equals(pushServiceURL)
                || !pushServiceURL.contains("&uid=")) {
            if (!pushServiceURL.contains("&uid=")) {
                if (AndroidUtils.getBooleanByKey(getApplicationContext(), Constant.LOGIN_STATE)) {// 登录用id
                    pushServiceURL += "&uid=" + AndroidUtils.getStringByKey(getApplicationContext(), Constant.UID);
                } else {// 没有登录用deviceID
                    pushServiceURL += "&uid=" + AndroidUtils.getDeviceId(getApplicationContext());
                }
            }

            // commit writes synchronously, so the value is on disk before the service is
            // restarted.
            sp.edit().putString(Constant.MSG_SUB_URL, pushServiceURL).commit();
            Intent intent = new Intent(this, PushService.class);
            // Stopping first means the following start creates the service afresh instead of only
            // delivering another start request to a running instance.
            stopService(intent);
            intent = new Intent(this, PushService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(intent);
        }
    }


    /**
     * Built when the Application object is constructed on the main thread, so handleMessage and
     * the listener run on the main looper. msg.what carries the time in seconds.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (onTimeChangeListener != null) {
                onTimeChangeListener.changeTime(msg.what);
            }
        }
    };


    /**
     * LIFO ordering loads the most recently requested image first; MD5 file names make each disk
     * cache name fixed-length; only one size of each image is kept in memory.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取服务器时间(网络)
     */
    public void getServerTimeHttp() {
        String path = "/get/time";
        String url = AndroidUtils.getStringByKey(this, Constant.BASE_URL) + path;
        HttpManager.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // optInt yields 0 when "time" is missing or not a number, and that 0 becomes the
                // stored time and the counter's start.
                int mServerTime = response.optInt("time");
                setServerTime(mServerTime);
                serverTimeChange(mServerTime);
            }

        });
    }

    private void serverTimeChange(final int serverTime) {


        // With delay 0 and period 1000 ms, a response of 1000 sends 1001 at once, then 1002 a
        // second later. The serverTime field stays at the response value; only the listener sees
        // the count. Each successful response adds another task to the same Timer.
        timer.scheduleAtFixedRate(new TimerTask() {
            int serverGetTime = serverTime;

            @Override
            public void run() {
                serverGetTime++;
                Message msg = new Message();
                msg.what = serverGetTime;
                handler.sendMessage(msg);
            }
        }, 0, 1000);
    }

    /**
     * Holds a single listener; a new call replaces the old one, and null stops delivery of ticks.
     */
    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public interface OnTimeChangeListener {
        void changeTime(int time);
    }

    /**
     * 设置当前的版本名称
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * 获取当前的版本名称
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * Counts the same way as the timer task, but as a Runnable for the executor; the increment
     * comes before sending, so the first run reports start + 1.
     */
    private class ServerTimeTask implements Runnable {

        private int serverTime;

        public ServerTimeTask(int serverTime) {
            this.serverTime = serverTime;
        }

        @Override
        public void run() {
            ++serverTime;
            Message msg = new Message();
            msg.what = serverTime;
            handler.sendMessage(msg);
        }
    }

    /**
     * Synchronized so that concurrent first calls create one helper; OpenHelperManager counts each
     * getHelper against releaseHelper.
     */
    public synchronized static DataHelper getDataHelper(Context c) {
        if (dataHelper == null) {
            dataHelper = OpenHelperManager.getHelper(c, DataHelper.class);
        }
        return dataHelper;
    }

    /**
     * Releases the helper and clears the field so the next getDataHelper acquires a new one; the
     * null check turns a repeat call into a no-op.
     */
    public static void destoryDataHelper() {
        if (dataHelper != null) {
            OpenHelperManager.releaseHelper();
            dataHelper = null;
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, so on real devices the helper is not
     * released here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        destoryDataHelper();
    }
}
