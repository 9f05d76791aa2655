/*
 * Sets up the process at startup, covering hot-patch loading, analytics, preferences, config and
 * leak detection, then fetches the server time once and keeps it ticking. A successful server-time
 * response seeds a once-per-second TimerTask on a background Timer. Each tick sends the
 * incremented seconds value to a Handler, which passes it to the single registered
 * OnTimeChangeListener on the handler's thread. startPushService completes and stores a push URL
 * before restarting the push service, and getInstance exposes the application once onCreate has
 * run.
 */
package com.lorsator;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import rx.Subscriber;

import com.tencent.tinker.loader.app.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.PrefsBuilder;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;
import com.lorsator.service.pushService.PushService;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.ConfigLoader;
import com.lorsator.util.DeviceUtils;
import com.lorsator.util.Logger;
import com.lorsator.util.RxUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    private static MyApplication instance = null;

    /**
     * Set from the last successful response. Ticks do not update it, so it stays at the starting
     * value while the listener sees the advancing one, and it is 0 until a response arrives.
     */
    private int serverTime = 0;

    /**
     * Only one listener is held, so setting another replaces it, and null stops delivery because
     * handleMessage checks for it.
     */
    private OnTimeChangeListener onTimeChangeListener;

    private ApplicationLike tinkerApplicationLike;

    private Timer timer;

    /**
     * Built with the no-argument constructor during construction, so it is bound to the
     * constructing thread's looper. The Timer thread sends to it, which moves each tick onto that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onTimeChangeListener != null) {
                // The tick value travels in msg.what as a seconds count, not as a message type.
                onTimeChangeListener.onTimeTick(msg.what);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        //集成tinkerPatch热修复新版sdk
        initTinkerPatch();

        // getInstance returns null before this point, including while initTinkerPatch runs.
        instance = this;

        AnalyticsUtils.init(); //initialize analytics util

        // initialize the preference reading/writing utils
        initPrefs();

        // load app init configurations
        ConfigLoader.loadConfig();

        // The timer must exist before getServerTimeHttp, whose success callback schedules on it.
        timer = new Timer();

        getServerTimeHttp();

        UserPrefs.getInstance().setAppForeground(false);

        // LeakCanary runs its analysis in a separate process, so it is installed only outside that
        // process.
        if (!com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess((Context) this)) {
            com.squareup.leakcanary.LeakCanary.install(this);
        }
    }

    /**
     * initialize the preference reading/writing utils
     */
    private void initPrefs() {
        new PrefsBuilder.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setName("pref_yqh")
                .build();
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * 获取服务器时间
     */
    public void getServerTimeHttp() {
        // Errors are only logged. serverTime then stays 0 and no timer task starts, so the
        // listener never ticks.
        RxUtils.applyReloginAndSchedulers(ApiService.getInstance().getServerTime())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        saveServerTime((HttpResultModel) o);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "error" + e.toString());
                    }

                    public void saveServerTime(HttpResultModel response) {
                        int time = response.getTime();
                        Logger.debug(TAG, "time" + time);
                        serverTime = time;
                        //开启计时器
                        serverTimeChange(time);
                    }
                });
    }

    private void serverTimeChange(final int startTime) {
        setServerTime(startTime);
        // The task runs with delay 0 and a period of 1000 ms. With startTime 1000, the first
        // message carries 1001 at once, then 1002 a second later, and so on.
        timer.scheduleAtFixedRate(new TimerTask() {
            int currentTime = startTime;

            @Override
            public void run() {
                currentTime++;
                Message message = new Message();
                message.what = currentTime;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * 启动推送服务
     */
    public void startPushService(String pushUrl){
        SharedPreferences sp = getSharedPreferences("pref_lorsator_msg_url", MODE_MULTI_PROCESS);
        // A null or empty URL returns here, leaving the stored URL and the service untouched.
        if (TextUtils.isEmpty(pushUrl))
            return;
        Logger.debug(TAG, "pushUrl--->" + pushUrl);
        // The uid is appended only when "&uid=" is absent. With a logged-in uid 42, "…?k=v"
        // becomes "…?k=v&uid=42". A logged-out user gets the device id instead.
        if (!pushUrl.contains("&uid=")) {
            if (UserPrefs.getInstance().isLogin())
                pushUrl = pushUrl + "&uid=" + UserPrefs.getInstance().getUid();
            else
                pushUrl = pushUrl + "&uid=" + DeviceUtils.getDeviceId(getApplicationContext());
        }
        // commit writes synchronously, so the URL is stored before the service is restarted below.
        sp.edit().putString("pref_msg_sub_url", pushUrl).commit();
        //先停止再重新启动推送服务
        stopService(new Intent(this, PushService.class));
        Intent notifyService = new Intent(this, PushService.class);
        notifyService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(notifyService);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded when startup code runs.
        MultiDex.install(base);
    }

    /**
     * Patch and dynamic-config fetches are spaced three hours apart, and restarting or rolling
     * back for a patch waits until the screen is off. The last call checks now and keeps polling
     * at that interval.
     */
    private void initTinkerPatch() {
        // 我们可以从这里获得Tinker加载过程的信息
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();

        // 初始化TinkerPatch SDK
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(3)
                .setFetchDynamicConfigIntervalByHours(3);
        // 获取当前的补丁版本
        Log.d(TAG, "Current patch version is " + TinkerPatch.with().getPatchVersion());

        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }

    public interface OnTimeChangeListener {
        void onTimeTick(int time);
    }

}
