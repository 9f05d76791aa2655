/*
 * Base activity that reports when the app goes to the background and comes back, and guards the
 * return with a gesture lock. When onStop finds the app no longer in the foreground, it records
 * the time, marks this instance inactive and posts inapp=0. When the same instance next resumes,
 * it posts inapp=1. If a logged-in user has the gesture password on and at least 180 seconds have
 * passed, it also opens the unlock screen. The activity finishes on a "finish" broadcast, forwards
 * resume and pause to the analytics agent, and leaves the HTTP callbacks empty for subclasses.
 */
package com.lorsator.licai.ui.activity.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.myProf.gesturePwd.UnlockGesturePasswordActivity;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *	基础FragmentActivity
 */
public class BaseFragmentActivity extends FragmentActivity implements CustomHttpClient.OnResponseListener
{

	public static final int GOTO_COMPLETED=15;

	
	/**
	 * Request flag for the device-state posts; the callbacks in this class do nothing with it.
	 */
	private static final int HTTP_DEVICE_INFO_BASE			= 99;
	
	private CustomHttpClient	httpClient_base;
	
	/**
	 * Kept per instance, so only this activity's own onStop and onResume pair detects a return
	 * from the background.
	 */
	private boolean isActive = true;//记录当前程序激活状态
	/**
	 * Wall-clock time of the last backgrounding, read in onResume; it is 0 until an onStop finds
	 * the app in the background.
	 */
	private long unActviteTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		IntentFilter filter = new IntentFilter();
		filter.addAction("finish");
		// Registered here and removed in onDestroy, so any "finish" broadcast during the
		// activity's lifetime closes every screen built on this class.
		registerReceiver(finishReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(!isActive){//当前程序返回前台
			//添加设备token
			getDeviceInfo("1");
			isActive = true;
			
			if ( AndroidUtils.getBooleanByKey(this, "loginState") ) {
				String uid = AndroidUtils.getStringByKey(this, "uid");
				if (AndroidUtils.getBooleanByKey(this, uid + "psw_status")) {// 当前用户开启了手势密码
					
					long newUnActviteTime = System.currentTimeMillis();
					long difftime = newUnActviteTime - unActviteTime;
					
					// 180 * 1000 ms is three minutes: backgrounded at t=0 and resumed at t=200000
					// opens the lock, while resuming at t=120000 does not.
					if(difftime >= 180 * 1000){
						
						Intent intent = new Intent(BaseFragmentActivity.this,
								UnlockGesturePasswordActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
					}
					
				}
				
			}
			
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// If another activity of this app is already in front, the process still counts as
		// foreground and nothing is recorded or sent.
		if(!isAppOnForeground()){
			isActive = false;//记录当前已经进入后台
			unActviteTime = System.currentTimeMillis();
			//添加设备token
			getDeviceInfo("0");
		}
	}
	
	private void getDeviceInfo(String status) {
		// A new client is built on every call, replacing the previous one.
		httpClient_base = new CustomHttpClient(this, this);
		
		Map<String, String> params = new HashMap<String,String>();
		params.put("token", AndroidUtils.getDeviceId(this));
		String uid = AndroidUtils.getStringByKey(this, "uid");
		// The uid is sent only when a non-empty value is stored.
		if(!"".equals(uid) && uid.length() > 0) {
			params.put("uid", uid);
		}
		// inapp is "1" on return to the foreground and "0" on going to the background.
		params.put("inapp", status);
		
		httpClient_base.doPost(HTTP_DEVICE_INFO_BASE,
				"/mobile/device/android",params,false);
	}
	

	public boolean isAppOnForeground() {  
	    // Returns a list of application processes that are running on the 
	    // device  
	    ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);  
	    String packageName = getApplicationContext().getPackageName();  
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
	            .getRunningAppProcesses();  
	    // A missing process list is treated as not in the foreground.
	    if (appProcesses == null)  
	        return false;  
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {  
	        // The name of the process that this object is associated with.  
	        if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {  
	            return true;  
	        }  
	    }  
	    return false;  
	}

	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if("finish".equals(action))
				finish();
		}
	};

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {

	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {

	}

	@Override
	public void onNetError(int flag, String errorMsg) {

	}

	@Override
	public void onImageSuccess(int flag, Drawable image) {
	}
}
