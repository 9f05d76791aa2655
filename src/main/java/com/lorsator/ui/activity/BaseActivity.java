/*
 * Base screen that the app's activities extend. It closes itself when a "finish" broadcast
 * arrives, cancels its pending HTTP requests when destroyed, and shows HTTP error text as a toast,
 * leaving the other HttpDownloader callbacks empty for subclasses to override. onStop and onResume
 * together form a background timeout: onStop records when the app left the foreground, and a later
 * onResume can send a logged-in user with a gesture password to the unlock screen. onResume and
 * onPause also report the screen to the analytics agent.
 */
package com.lorsator.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.ui.activity.my.gesturePsw.UnlockGesturePasswordActivity;
import com.lorsator.ui.pushService.PushService;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.HttpDownloader;

import java.util.List;

import org.json.JSONObject;

public class BaseActivity extends Activity implements HttpDownloader.HttpFinishListener {

	/**
	 * False only between an onStop that found the app out of the foreground and the next onResume.
	 * Moving between the app's own screens therefore never triggers the relock check.
	 */
	private boolean isActive = true;

	/**
	 * Wall-clock milliseconds of the last stop that sent the app to the background; it is read
	 * only while isActive is false.
	 */
	private long unActviteTime = 0;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		IntentFilter filter=new IntentFilter();
		filter.addAction("finish");
		// The receiver is registered here and unregistered in onDestroy, so each subclass instance
		// hears the "finish" broadcast for its whole lifetime.
		registerReceiver(finishReceiver, filter);
	}

	private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if("finish".equals(intent.getAction())){
				// The push service is stopped only when the "push_setting" flag is false, so
				// closing screens leaves push running for users who turned it on.
				boolean pushState = AndroidUtils.getBooleanByKey2(BaseActivity.this, "push_setting");
				if(!pushState){
					Intent i = new Intent(BaseActivity.this, PushService.class);
					stopService(i);
				}
				BaseActivity.this.finish();
			}
		}
	};
	
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		// Uses the shared client to cancel requests started with this activity as their context,
		// passing true to interrupt those still running.
		HttpDownloader.client.cancelRequests(this, true);
		super.onDestroy();
	}
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {

	}
	
	@Override
	public void onDrawableSucess(int flag, Drawable drawable) {
		
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
	}
	
	protected void onStop() {
		super.onStop();
		// When another screen of this app is taking over, the process is still in the foreground,
		// so neither the flag nor the timestamp changes.
		if(!isAppOnForeground()){
			isActive = false;
			unActviteTime = System.currentTimeMillis();
		}
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(!isActive){
			isActive = true;
			if(AndroidUtils.getBooleanByKey(this, "loginState") && AndroidUtils.getBooleanByKey(this, "psw_status")){
				long currentTime = System.currentTimeMillis();
				// Example: a stop at 0 ms and a resume at 200000 ms gives 200000 >= 180000, so the
				// unlock screen opens. A resume at 60000 ms does nothing, and isActive is already
				// true again.
				long timeUnact = currentTime - unActviteTime;
				// after 3 minutes in the background, ask for the gesture password again
				if(180000L <= timeUnact){
					Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
					startActivity(intent);  
			        overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
				}
			}
		}
	}
	
	/**
	 * Looks for a running process whose name equals the package name and whose importance is
	 * IMPORTANCE_FOREGROUND. A null process list counts as not foreground, which makes onStop
	 * start the timeout.
	 */
	public boolean isAppOnForeground() {  
        // Returns a list of application processes that are running on the  
        // device  
  
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);  
        String packageName = getApplicationContext().getPackageName();  
  
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager  
                .getRunningAppProcesses();  
        if (appProcesses == null)  
            return false;  
  
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {  
            // The name of the process that this object is associated with.  
            if (appProcess.processName.equals(packageName)  
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
                return true;  
            }  
        }  
  
        return false;  
    }  
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
