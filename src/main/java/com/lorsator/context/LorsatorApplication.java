/*
 * Application subclass that sets up shared app state once per process. onCreate clears the stored
 * notification count, opens the private "lorsator" preferences into mPref and sets mInstance. It
 * then configures the global image loader, registers with the WeChat SDK and starts a one-second
 * ticker on its own HandlerThread. It starts PushService only when a push URL is stored, push is
 * enabled and the service is not already running. The ticker and setServerTime share serverTime
 * under the application's monitor; the ticker adds one each second and reports each new value to
 * the registered listener. The static fields read null until onCreate runs.
 */
package com.lorsator.context;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorsator.ui.pushService.PushService;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

public class LorsatorApplication extends Application {

	private static final String TAG = "LorsatorApplication";
	private static IWXAPI wxApi;
	public static LorsatorApplication mInstance = null;
	public static SharedPreferences mPref;
	private String clientDescStr;
	private ServerTimeHandler timeHandler;
	private HandlerThread timeHandlerThread;
	
	/**
	 * Server clock, advanced by one per second; -1 until something sets it. The ticker starts
	 * counting at once, so before the first setServerTime the value climbs from -1 on its own (0,
	 * 1, 2, ...).
	 */
	private volatile int serverTime = -1;
	private OnServerTimeChangeListener serverTimeListener = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Logs.v("mickey", "LorsatorApplication----onCreate");
		AndroidUtils.deleteStringByKey(this.getApplicationContext(),"notification_num");
		mPref = getSharedPreferences("lorsator", MODE_PRIVATE);
		mInstance = this;
		initImageLoader(getApplicationContext());
		regToWx();
		timeHandlerThread = new HandlerThread("service_time_handler_thread");
		timeHandlerThread.start();
		timeHandler = new ServerTimeHandler(timeHandlerThread.getLooper());
		// Starts the tick loop: each handled message schedules the next one a second later, so
		// this single send keeps the clock running for the life of the process.
		timeHandler.sendEmptyMessage(157);
		
		Logs.v("mickey", "LorsatorApplication---onCreate--PUSH_SETTING:"+AndroidUtils.getBooleanByKey2(this.getApplicationContext(), "push_setting"));
		//启动推送服务
		if(!"".equals(AndroidUtils.getStringByKey(LorsatorApplication.this, "push_service_url"))
				&&!AndroidUtils.isServiceRunning(PushService.class, getApplicationContext())
				&&AndroidUtils.getBooleanByKey2(this.getApplicationContext(), "push_setting")){
			// Reached only if a non-empty push service URL is saved, PushService is not running
			// yet, and the push_setting flag is true.
			Intent startService = new Intent(this, PushService.class);
			startService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startService(startService);
		}
	}

	/**
	 * 将应用注册到微信
	 */
	private void regToWx(){
		// Creates the SDK handle and registers APP_ID; getIWxApi returns null until onCreate has
		// called this.
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), APP_ID, true);
		wxApi.registerApp(APP_ID);
	}

	public static IWXAPI getIWxApi(){
		return wxApi;
	}

	public static LorsatorApplication getInstance() {
		return mInstance;
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	

	public static final String APP_ID = "YOUR_WX_APP_ID";
	public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
	
	public void setPushServiceURL(String url){
		if(url.startsWith("http://")||url.startsWith("https://")){
			// Nothing happens when the URL equals the saved one. A new URL is saved first, then
			// the service is stopped and started again, so PushService runs after the change even
			// if push_setting is off.
			if(!AndroidUtils.getStringByKey(this, "push_service_url").equals(url)){
				AndroidUtils.saveStringByKey(this, "push_service_url", url);
				Intent stop = new Intent(this, PushService.class);
				this.stopService(stop);
				Intent start = new Intent(this, PushService.class);
				start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				this.startService(start);
			}
		}
	}
	
	/**
	 * @功能:初始化图片查看器
	 * 
	 * @param ctx
	 */
	public static void initImageLoader(Context ctx) {
		// Loader threads run at lower priority, memory keeps one size per image, disk cache files
		// are named by MD5 hash, and queued tasks run last-in-first-out so the newest request
		// loads first. ImageLoader is a singleton, so this init applies app-wide.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				ctx).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}

	public String getClientDescStr() {
		return clientDescStr;
	}

	public void setClientDescStr(String clientDescStr) {
		this.clientDescStr = clientDescStr;
	}

	/** 
	 * 获取服务器当前时间
	 * @return
	 */
	public int getServerTime() {
		return serverTime;
	}

	/** 
	 * 设置服务器当前时间，只接受比本地计时超前1秒以上的值
	 */
	public synchronized void setServerTime(int serverTime) {
		// Accepts only values at least two above the current one; e.g. at 100, 101 is dropped and
		// 102 is taken. Smaller or equal values never move the clock back.
		if(serverTime > this.serverTime + 1){
			this.serverTime = serverTime;
		}
	}

	public void setServerTimeListener(OnServerTimeChangeListener listener) {
		this.serverTimeListener = listener;
	}
	
	public OnServerTimeChangeListener getServerTimeListener() {
		return serverTimeListener;
	}

	public static interface OnServerTimeChangeListener{
		public void onServerTimeChange(int newTime);
	}
	
	private class ServerTimeHandler extends Handler{

		public ServerTimeHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// The next tick is scheduled before this tick's work, which keeps a steady one-second
			// cadence; the null check guards the delayed post.
			timeHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(timeHandler != null){
						timeHandler.sendEmptyMessage(157);
					}
				}
			}, 1000);
			
			int newTime;
			// Uses the same lock as setServerTime, so an incoming server value and the tick
			// increment never interleave.
			synchronized (LorsatorApplication.this) {
				newTime = ++serverTime;
			}
			// The listener runs on the ticker thread, not the main thread. It receives the value
			// produced under the lock rather than a fresh read of the field.
			if(serverTimeListener != null){
				serverTimeListener.onServerTimeChange(newTime);
			}
		}
		
	}
}
