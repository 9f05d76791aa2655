/*
 * Static helpers that show toasts and dialogs, read and write key-value preferences, query
 * connectivity, storage, running tasks and services, and convert units, dates and numbers. Every
 * key-based helper without a file name reopens the private "lorsator" preferences and stores the
 * handle in the shared static mShareConfig before reading or writing. Each call therefore sees
 * whatever was last committed to that file, and no call order is needed. Each helper takes the
 * context it needs as an argument. showMessageAlert also records its context in the static contxt.
 */
package com.lorsator.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import com.lorsator.licai.utils.Utility;

/**
 * Static helpers for toasts, dialogs, preferences, network and device queries, and unit
 * conversion. Key-based preference helpers use the private file "lorsator" unless a file name is
 * passed.
 */
public class AndroidUtils {
	/**
	 * Reassigned by each "lorsator" key helper, so it holds the handle from the most recent call.
	 */
	private static SharedPreferences mShareConfig;

	/**
	 * 显示Toast消息的统一方法
	 */
	public static void Toast(Context context, String str) {
		
		// A message equal to "querying data" is skipped and any other text is shown briefly; str
		// must be non-null because equals is called on it.
		if (!str.equals("querying data")) {
			 
			Toast.makeText(context, str, Toast.LENGTH_SHORT)
					.show();

		}
	}

	static Context contxt;
	static AlertDialog pwdDialog;

	public static void showMessageAlert(Context context, String title,
			String msg, AlertDialog addNewsDialog) {
		// Each call overwrites the shared static context with the one passed in.
		contxt = context;
		final AlertDialog pwdDialog;
		AlertDialog.Builder build = new AlertDialog.Builder(contxt);
		build.setTitle(title);
		build.setMessage(msg);
		// The single "confirm" button only dismisses the dialog.
		build.setPositiveButton("confirm",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		pwdDialog = build.create();
		pwdDialog.show();
	}

	public static boolean isApplicationFrontDeskOperation(Context context) {
		// 实例化ActivityManager对象，用来获取任务栈信息
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// ActivityManager.getRunningTasks()返回正在运行的任务的一个列表，可以设置返回一个任务的最大数目
		// 上面的设置为1，获取得到的是一个列表，其中序号为0的就是在前台运行的任务
		List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
		// getRunningTasks(1) asks for at most one task, so index 0 is the foreground task; the
		// result is true only when that task's top activity has this app's package name.
		if (!taskInfos.isEmpty()) {
			// 得到在前台运行的组件信息
			ComponentName topActivity = taskInfos.get(0).topActivity;
			if (topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
 

	public static boolean isWap() {
		String proxyHost = Proxy.getDefaultHost();
		// True whenever the platform reports a default proxy host, false when it reports none.
		return proxyHost == null ? false : true;
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean isNetAvailable = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				// Stops at the first network whose state is CONNECTED; it stays false when the
				// service or the info array is null or nothing is connected.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						isNetAvailable = true;
						break;
					}
				}
			}
		}

		return isNetAvailable;
	}

	// 检查SDCard

	public static boolean avaiableSDCard() {
		String state = Environment.getExternalStorageState();
		// Only a full MEDIA_MOUNTED state counts; a read-only mount or any other state returns
		// false.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	 

	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback address in interface enumeration order, which
					// can be IPv4 or IPv6; it returns null when none exists or listing throws
					// SocketException.
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			 
		}
		return null;
	}

	public static void Toast(Context context, String str, int position) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		// The position is a Gravity value applied with zero x and y offsets.
		toast.setGravity(position, 0, 0);
		toast.show();
	}

	public static void ToastMsg(Context context, int strId) {
		Toast toast = Toast.makeText(context, strId, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static AlertDialog showAlert(Context context, String title,
			View v, String textbutton1, String textbutton2,
			DialogInterface.OnClickListener listerButton1, DialogInterface.OnClickListener listerButton2) {
		AlertDialog.Builder ab = null;
		// For an Activity context that is finishing, nothing is shown and null is returned; other
		// contexts go straight to building the dialog.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity == null || activity.isFinishing() == true) {
				return null;
			}
		}

		ab = new AlertDialog.Builder(context);
		ab.setTitle(title);
		ab.setView(v);

		ab.setPositiveButton(textbutton1, listerButton1);
		ab.setNegativeButton(textbutton2, listerButton2);
		AlertDialog alert = ab.create();
		alert.show();
		// The returned dialog is already showing, so callers can dismiss it.
		return alert;
	}

	public static void deleteStringByKey(Context context, String key) {
		// Keys that Utility.isEmpty reports empty are ignored.
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			mShareConfig.edit().remove(key).commit();
		}
	}

	public static String getStringByKey(Context context, String key) {
		String value = null;
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			// Returns null for an empty key but "" for a key that is absent from the file.
			value = mShareConfig.getString(key, "");
		}
		return value;
	}

	public static String getStringByKey(Context context,
			String preferencesName, String key) {
		String value = null;
		// Both names must be non-empty; otherwise the result is null.
		if (!Utility.isEmpty(key) && !Utility.isEmpty(preferencesName)) {
			value = context.getSharedPreferences(preferencesName,
					Context.MODE_PRIVATE).getString(key, "");
		}
		return value;
	}

	public static SharedPreferences getSharedPreferences(Context context,
			String preferencesName) {
		SharedPreferences preference = null;
		// Returns null instead of a preferences object when the file name is empty.
		if (!Utility.isEmpty(preferencesName)) {
			preference = context.getSharedPreferences(preferencesName,
					Context.MODE_PRIVATE);
		}
		return preference;
	}

	public static long getLongByKey(Context context, String key) {
		long value = -1;
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			// -1 covers both an empty key and a key that was never stored.
			value = mShareConfig.getLong(key, -1);
		}
		return value;
	}

	public static int getIntByKey(Context context, String key) {
		int value = -1;
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			// -1 covers both an empty key and a missing key; getIntByKey2 uses 0 instead.
			value = mShareConfig.getInt(key, -1);
		}
		return value;
	}

	public static int getIntByKey2(Context context, String key) {
		int value = 0;
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			// Same lookup as getIntByKey, but with 0 as the default for empty or missing keys.
			value = mShareConfig.getInt(key, 0);
		}
		return value;
	}

	public static boolean getBooleanByKey(Context context, String key) {
		boolean value = false;
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			// Empty or missing keys read as false.
			value = mShareConfig.getBoolean(key, false);
		}
		return value;
	}

	public static boolean getBooleanByKey2(Context context, String key) {
		boolean value = true;
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			// Differs from getBooleanByKey only in the default: empty or missing keys read as
			// true.
			value = mShareConfig.getBoolean(key, true);
		}
		return value;
	}

	/**
	 * Returns the value passed in, whether or not the key was empty and anything was written.
	 */
	public static boolean saveBooleanByKey(Context context, String key,
			boolean value) {
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = mShareConfig.edit();
			edit.putBoolean(key, value);
			// commit writes synchronously, so a read made right after this sees the new value.
			edit.commit();
		}
		return value;
	}

	public static void saveStringByKey(Context context, String key, String value) {
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = mShareConfig.edit();
			edit.putString(key, value);
			edit.commit();
		}
	}

	public static void saveStringByKey(Context context,
			String preferencesName, String key, String value) {
		// Nothing is written unless both the file name and the key are non-empty.
		if (!Utility.isEmpty(key) && !Utility.isEmpty(preferencesName)) {
			SharedPreferences preferences = context.getSharedPreferences(
					preferencesName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(key, value);
			edit.commit();
		}
	}

	public static void saveIntByKey(Context context, String key, int value) {
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = mShareConfig.edit();
			edit.putInt(key, value);
			edit.commit();
		}
	}

	public static void saveLongByKey(Context context, String key, long value) {
		if (!Utility.isEmpty(key)) {
			mShareConfig = context.getSharedPreferences("lorsator",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = mShareConfig.edit();
			edit.putLong(key, value);
			edit.commit();
		}
	}
	//获取手机的imei号
	public   static String getImeiId(Context contenxt){
		TelephonyManager telephonyManager=(TelephonyManager)contenxt.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId gives the same value that getDeviceId(Context) below returns.
		String imei_id=telephonyManager.getDeviceId();
		return imei_id;
	}
	//检测一个自定义的Service是否正在运行
	
	public static boolean isServiceAlive(Context context,String servicePackageName) 
	{ 
	
	boolean isFind = false;
	
	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); //获取ActivityManager
	
	// Only the first 30 running services reported are examined.
	ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList<ActivityManager.RunningServiceInfo>)am.getRunningServices(30);//获取最多30个正在运行的服务 
	
	
	for (int i = 0; i < services.size(); i++) 
	{
	
	String serviceName = services.get(i).service.getClassName().toString();//获取类名 
		// Compares the full class name of each running service with the given string and stops at
		// the first match.
		if (serviceName.equals(servicePackageName)) 
		{ 
			
			isFind = true;
		
		break ;
		 }
	
  }     
	return isFind;
	
	}
	
	
	// 获得屏幕高宽

	public static int[] getDisplayMetrics(Activity activity) {
		int[] displayMerics = new int[2];
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Index 0 holds the width in pixels and index 1 the height.
		displayMerics[0] = dm.widthPixels;
		displayMerics[1] = dm.heightPixels;
		return displayMerics;
	}
	
	

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel; at density 1.5, 7dp gives
		// 7*1.5+0.5 = 11.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding in reverse; at density 1.5, 11px gives 11/1.5+0.5 ≈ 7.83, which
		// truncates to 7.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 
	 * @param context
	 * @param dotsView
	 *            用于显示点的view
	 * @param position
	 *            用于说明当前第几个点是选择状态 从0开始计数
	 * @param length
	 *            点的个数
	 * @param normalImgId
	 *            未选中状态的点的文件id
	 * @param selectedImgId
	 *            选中状态的点的文件id
	 */
	public static void addNavigation(Context context, LinearLayout dotsView,
			int position, int length, int normalImgId, int selectedImgId) {
		// With length 0 or 1 the existing children are left untouched and no dots are drawn.
		if (length > 1) {
			dotsView.removeAllViews();
			for (int i = 0; i < length; i++) {

				ImageView iv = new ImageView(context);
				// Each dot is 7dp square; the 10 left and right margins are raw pixels, not dp.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip2px(context, 7),
						dip2px(context, 7));
				lp.rightMargin = 10;
				lp.leftMargin = 10;
				iv.setLayoutParams(lp);

				// A position outside 0..length-1 leaves every dot in the normal image.
				if (i == position) {
					iv.setImageDrawable(context.getResources().getDrawable(
							selectedImgId));
				} else {

					iv.setImageDrawable(context.getResources().getDrawable(
							normalImgId));
				}
				dotsView.addView(iv);
			}
		}
	}
	
	public static boolean isContain(String msg,SharedPreferences preferences){
		String message = preferences.getString("history", "");
		if(!message.trim().equals("")){
			// Only msg is trimmed, not the stored entries; with "a, b" stored, "b" does not match
			// " b", while with "a,b" stored, " b " does.
			String[] results = message.split(",");
			for (int i = 0; i < results.length; i++) {
				if(results[i].equals(msg.trim())){
					return true;
				}
			}
		}
	return false;
	}

	 
	
	
	/**
	 * 计算两个日期相差天数
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static long  getDays(String date1, String date2) {
		long days=0;
		if (date1 == null || date1.equals(""))
			return days;
		if (date2 == null || date2.equals(""))
			return days;
		Date mydate = null;
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		Date date = null;
		try {
			date = myFormatter.parse(date1);
			mydate = myFormatter.parse(date2);   
		} catch (Exception e) { 

		}
		// Null or empty input and a string that fails to parse with the pattern all give 0.
		if (date == null || mydate == null)
			return days;
		 
		// 用时间戳计算
		long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
		return  day;

	}
	
	public static String getSystemTime() {
		// Uses the same pattern that getDays parses, so its output can be passed straight to
		// getDays.
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		String str = myFormatter.format(curDate);
		return str;
	}
	/**
	 * @param val
	 *            要处理的double
	 * @param precision
	 *            几位小数
	 * @return
	 */
	public static Double roundDouble(double val, int precision) {
		Double ret = null;

		try {
			double factor = Math.pow(10, precision);
			// Rounds half up toward positive infinity: 1.25 with precision 1 gives
			// floor(12.5+0.5)/10 = 1.3, and -1.25 gives floor(-12.5+0.5)/10 = -1.2.
			ret = Math.floor(val * factor + 0.5) / factor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static String replaceNum(String num){
		 char[] cs=new char[num.length()];
		 char[] c=num.toCharArray();
         // Masks the characters at indexes 3 to 6, so "abcdefghij" becomes "abc****hij"; num needs
         // at least seven characters or the array index fails.
         c[3]='*';
         c[4]='*';
         c[5]='*';
         c[6]='*';
         String newnum=String.valueOf(c);
		return newnum;
		
	}
	
	 
	/** 
	 * 判断服务是否开启 
	 *  
	 * @return 
	 */
	public static boolean isServiceRunning(Class<?> service, Context context) 
	{
		boolean isServiceRunning = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE); 
		// Scans every running service the platform reports, without stopping early, and matches by
		// full class name.
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE))
		{
			if(service.getName().equals(info.service.getClassName()))
			{
				isServiceRunning = true;
			}
		}
		return isServiceRunning;
	}

	/** 
	 * 判断Activity是否开启 
	 *  
	 * @return 
	 */
	public static boolean isActivityRunning(Class<?> main, Context context)
	{
		boolean isActivityRunning = false; 
		ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks(Integer.MAX_VALUE); 
		for(ActivityManager.RunningTaskInfo info : appTask)
		{
			// Compares the base activity of every reported task with the class, so an activity
			// that is not at the root of a task is not found.
			if(info.baseActivity.getClassName().equals(main.getName()))
			{ 
				isActivityRunning = true;
			}
		} 
		return isActivityRunning;
	}
	
	
	/**
	 * 获取设备唯一标识符
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
