/*
 * Static Android helpers used across the app. They show centred toasts, check network and service
 * state, and read and write SharedPreferences entries, mostly in the "qixin" file, with typed
 * defaults. They also read device ids and screen size, draw dot indicators, and keep timestamped
 * cache files in the app cache directory. The JSON writer stores "<millis>--<json>", which
 * isCached splits apart to apply a five-minute freshness window. They also format second-based
 * timestamps relative to today, tell whether the app's activity is on top, and colour part of a
 * TextView.
 */
package com.lorsator.licai.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsator.licai.context.LorsatorApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidUtils {
    static Context contxt;
    /**
     * Each single-file accessor reassigns this to the "qixin" preferences before using it, so it
     * only holds the last handle fetched; the spName overloads leave it alone.
     */
    private static SharedPreferences mShareConfig;

    /**
     * 显示吐丝
     *
     * @param context
     * @param text
     */
    public static void Toast(Context context, String text) {
        // Concatenating with "" turns a null text into the literal "null" instead of passing null
        // to makeText.
        Toast toast = Toast.makeText(context, "" + text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 判断网络是否已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            // Returns true as soon as any network reported here is CONNECTED; a missing manager or
            // a null array falls through to false.
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检查一个service是否在服务中运行
     *
     * @param serviceClass
     * @param context
     * @return
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        boolean isServiceRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the loop keeps going after a match but
        // only ever sets the flag to true.
        List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : rs) {
            if (serviceClass.getName().equals(runningServiceInfo.service.getClassName()))
                isServiceRunning = true;
        }
        return isServiceRunning;
    }

    /**
     * 根据key删除存储在本地的数据
     *
     * @param context 上下文
     * @param key     key值
     */
    public static void deleteStringByKey(Context context, String key) {
        // Keys that Utility.isEmpty rejects are ignored; commit writes synchronously.
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            mShareConfig.edit().remove(key).commit();
        }
    }

    /**
     * 根据key获取数据
     *
     * @param context 上下文
     * @param key     key值
     * @return
     */
    public static String getStringByKey(Context context, String key) {
        String value = null;
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            // A rejected key yields null, while a valid key with no stored entry yields "", so
            // callers can tell the two apart.
            value = mShareConfig.getString(key, "");
        }
        return value;
    }

    /**
     * 根据key获取数据
     *
     * @param context 上下文
     * @param spName  spName
     * @param key     key值
     * @return
     */
    public static String getStringByKey(Context context, String spName,
                                        String key) {
        String value = null;
        // Both the file name and the key must pass the check, otherwise null is returned without
        // touching any preferences.
        if (!Utility.isEmpty(key) && !Utility.isEmpty(spName)) {
            value = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE).getString(key, "");
        }
        return value;
    }

    /**
     * 根据spName获取SharedPreferences
     *
     * @param context 上下文
     * @param spName  spName
     * @return
     */

    public static SharedPreferences getSharedPreferences(Context context,
                                                         String spName) {
        // Returns null when spName is rejected, so callers must check before using the result.
        SharedPreferences preference = null;
        if (!Utility.isEmpty(spName)) {
            preference = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
        }
        return preference;
    }

    /**
     * 根据key获取long数据
     *
     * @param context 上下文
     * @param key     key值
     * @return
     */
    public static long getLongByKey(Context context, String key) {
        // -1 serves as the sentinel both for a rejected key and for a key with no stored value.
        long value = -1;
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            value = mShareConfig.getLong(key, -1);
        }
        return value;
    }

    /**
     * 根据key获取int数据
     *
     * @param context 上下文
     * @param key     key值
     * @return
     */
    public static int getIntByKey(Context context, String key) {
        int value = -1;
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            value = mShareConfig.getInt(key, -1);
        }
        return value;
    }

    /**
     * 根据key获取int数据
     *
     * @param context 上下文
     * @param key     key值
     * @return
     */
    public static int getIntByKey2(Context context, String key) {
        // Same as getIntByKey, except that the fallback is 0 instead of -1.
        int value = 0;
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            value = mShareConfig.getInt(key, 0);
        }
        return value;
    }

    /**
     * 根据key获取boolean数据
     *
     * @param context 上下文
     * @param key     key值
     * @return
     */
    public static boolean getBooleanByKey(Context context, String key) {
        // Falls back to false; getBooleanByKey2 below is the variant that falls back to true.
        boolean value = false;
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            value = mShareConfig.getBoolean(key, false);
        }
        return value;
    }

    /**
     * 根据key获取boolean数据
     *
     * @param context 上下文
     * @param key     key值
     * @return
     */
    public static boolean getBooleanByKey2(Context context, String key) {
        boolean value = true;
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            value = mShareConfig.getBoolean(key, true);
        }
        return value;
    }

    /**
     * 根据key保持数据
     *
     * @param context 上下文
     * @param key     key值
     */
    public static boolean saveBooleanByKey(Context context, String key,
                                           boolean value) {
        // Returns the value passed in, whether or not it was written (a rejected key skips the
        // write).
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            Editor edit = mShareConfig.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }
        return value;
    }

    /**
     * 根据key保持数据
     *
     * @param context 上下文
     * @param key     key值
     */
    public static void saveStringByKey(Context context, String key, String value) {
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            Editor edit = mShareConfig.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    /**
     * 根据key保持数据
     *
     * @param context 上下文
     * @param spName  spName
     * @param key     key值
     * @param value   存储的值
     */
    public static void saveStringByKey(Context context, String spName,
                                       String key, String value) {
        // Writes to the named preferences file instead of "qixin", and only when both names pass
        // the check.
        if (!Utility.isEmpty(key) && !Utility.isEmpty(spName)) {
            SharedPreferences preferences = context.getSharedPreferences(spName,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    /**
     * 根据key保持int数据
     *
     * @param context 上下文
     * @param key     key值
     */
    public static void saveIntByKey(Context context, String key, int value) {
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            Editor edit = mShareConfig.edit();
            edit.putInt(key, value);
            edit.commit();
        }
    }

    /**
     * 根据key保持long数据
     *
     * @param context 上下文
     * @param key     key值
     */
    public static void saveLongByKey(Context context, String key, long value) {
        if (!Utility.isEmpty(key)) {
            mShareConfig = context.getSharedPreferences(
                    "qixin", Context.MODE_PRIVATE);
            Editor edit = mShareConfig.edit();
            edit.putLong(key, value);
            edit.commit();
        }
    }
    
    /**
     * 获取IMEI
     * @param contenxt
     * @return
     */
    public static String getImeiId(Context contenxt){
    	// TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission; getDeviceId below
    	// performs the same lookup.
    	TelephonyManager tManager = (TelephonyManager)contenxt.getSystemService(Context.TELEPHONY_SERVICE);
        String imei_id = tManager.getDeviceId();
        return imei_id;
    }

    /***
     * 获取分辨率
     * @param activity
     * @return [width, height]
     */
	public static int[] getDisplayMetrics(Activity activity) {
		// Index 0 holds the width and index 1 the height, in pixels of the default display.
		int[] displayMerics = new int[2];
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayMerics[0] = dm.widthPixels ;
		displayMerics[1] = dm.heightPixels ;
		return displayMerics;
	}
	
	
	/**
	 * 绘制导航
	 * @param context 上下文
	 * @param dotsView 导航容器
	 * @param position 选中位置
	 * @param size 绘制数量
	 * @param normalImgId 未选中图片id
	 * @param selectedImgId 选中图片Id
	 */
	public static void addNavigation(Context context,LinearLayout dotsView,  int  position, int size,int normalImgId,int selectedImgId ){
		// With size 0 or 1 nothing is drawn, and existing children stay because removeAllViews is
		// inside the check; for size 3 and position 1 the dots come out normal, selected, normal.
		if (size > 1) {
			dotsView.removeAllViews();
			for (int i = 0; i < size; i++) {
				ImageView iv = new ImageView(context);
				// Each dot is 7dp square, converted with Utility.dip2px, while the 10 margins on
				// each side are raw pixels.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utility.dip2px(context, 7.0F), Utility.dip2px(context, 7.0F));
				lp.rightMargin = 10;
				lp.leftMargin = 10;
				iv.setLayoutParams(lp);
				// A position outside 0..size-1 leaves every dot in the normal image.
				if (i == position)
					iv.setImageDrawable(context.getResources().getDrawable(selectedImgId));
				else {
					iv.setImageDrawable(context.getResources().getDrawable(normalImgId));
				}
				dotsView.addView(iv);
			}
		}
	}

    /**
     * 获取设备id
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = tm.getDeviceId();
        return IMEI;
    }

    /**
     * 缓存字符串, 前缀为时间戳
     *
     * @param fileName
     * @param data
     */
    public static void saveString2File(String fileName, String data, Context context) {
        try {
            File dir = context.getCacheDir();
            File file = new File(dir, fileName);
            // FileWriter replaces any existing file of this name; any failure is printed and
            // swallowed.
            FileWriter fr = new FileWriter(file);

            // This overload joins with a single hyphen, whereas isCached splits on "--", the form
            // written by the JSONObject overload.
            data = System.currentTimeMillis() + "-" + data;
            fr.write(data);
            fr.flush();
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存json 格式
     *
     * @param fileName
     * @param data
     */
    public static void saveString2File(String fileName, JSONObject data, Context context) {
        try {
            File dir = context.getCacheDir();
            File file = new File(dir, fileName);
            String str = data.toString();
            FileWriter fr = new FileWriter(file);
            // Produces "<millis>--<json>", the layout isCached parses back into a timestamp and an
            // object.
            str = System.currentTimeMillis() + "--" + str;
            fr.write(str);
            fr.flush();
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存文件
     *
     * @param fileName
     * @return
     */
    public static String getStringFromFile(String fileName, Context context) {
        try {
            File dir = context.getCacheDir();
            File file = new File(dir, fileName);
            StringBuffer sb = new StringBuffer();
            // readLine strips line terminators, so multi-line content comes back joined without
            // newlines; any exception, such as a missing file, makes the method return null.
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
            br.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缓存存在且未超过5分钟
     */
    public static boolean isCached(String fileName, Context context) {
        try {
            File dir = context.getCacheDir();
            File file = new File(dir, fileName);

            if (!file.exists()) {
                return false;
            }

            String str = getStringFromFile(fileName, context);

            if (str == null || str.length() == 0) {
                return false;
            }

            // datas[0] is the write time in milliseconds and datas[1] the JSON text; only
            // JSONException is caught here.
            String[] datas = str.split("--");
            long tmp = Long.parseLong(datas[0]);
            JSONObject data = new JSONObject(datas[1]);
            // Fresh means at most 300000 ms (five minutes) old: a file written at 1000000 ms is
            // accepted at 1250000 (250000 elapsed) and rejected at 1400000 (400000 elapsed).
            if (data == null || System.currentTimeMillis() - tmp > 300000L)
                return false;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Checks only that the cache file exists and has non-empty content; unlike isCached, the age
     * is ignored.
     */
    public static boolean isCacheExist(String fileName, Context context) {
        try {
            File dir = context.getCacheDir();
            File file = new File(dir, fileName);

            if (!file.exists()) {
                return false;
            }

            String str = getStringFromFile(fileName, context);

            if (str == null || str.length() == 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Takes seconds, not milliseconds. The result is "yyyy-MM-dd HH:mm", or 今天, 明天 or 后天 followed
     * by "HH:mm" when the target falls 0, 1 or 2 calendar days after now.
     */
    public static String paseTime2S(long time) {
        String time1 = null;
        SimpleDateFormat sdrg = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long date1 = time * 1000L;
        time1 = sdrg.format(new Date(date1));
        long date2 = System.currentTimeMillis();

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date2);

        int y1 = calendar1.get(Calendar.YEAR);
        int y2 = calendar2.get(Calendar.YEAR);
        int d1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int d2 = calendar2.get(Calendar.DAY_OF_YEAR);
        // Day-of-year numbers are moved onto the current year's scale when the years differ.
        // Example: now is day 365 of a 365-day year and the target is day 1 of the next year, so
        // d1 = 1 + 365 = 366 and day = 1, giving 明天.
        if (y1 > y2) {
            int maxday = calendar2.getActualMaximum(Calendar.DAY_OF_YEAR);
            d1 += maxday;
        } else if (y1 < y2) {
            d1 -= calendar1.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        int day = d1 - d2;
        if (day == 0) {
            // Index 10 of the pattern is the space, so substring(11) keeps just "HH:mm".
            time1 = "今天" + time1.substring(11, time1.length());
        } else if (day == 1) {
            time1 = "明天" + time1.substring(11, time1.length());
        } else if (day == 2) {
            time1 = "后天" + time1.substring(11, time1.length());
        }
        return time1;
    }

    public static Context getContext() {
        // Returns the application-wide context held by LorsatorApplication.
        return LorsatorApplication.getContext();
    }

    public static boolean isRunningForeground(Context context) {
        String pkName = getPackageName(context);
        String topActivityClassName = getTopActivityName(context);
        // The app counts as foreground when the top activity's class name starts with this package
        // name.
        if (pkName != null && topActivityClassName != null
                && topActivityClassName.startsWith(pkName)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        String pkName = context.getPackageName();
        return pkName;
    }

    public static String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for one task and reads only the first entry's top activity.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                .getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }
    
    /** 
     * 设置部分文字颜色 
     * @param context 
     * @param textView 
     * @param content 显示内容 
     * @param textColor 设置的颜色 
     * @param num 末尾不着色的字符数 
     * @param which 未使用 
     */  
    public static void addForeColorSpan(Context context, TextView textView, String content, int textColor, int num, boolean which) {  
        SpannableStringBuilder builder = new SpannableStringBuilder(content);  
        //ForegroundColorSpan为文字前景色，BackgroundColorSpan为文字背景色    
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(textColor));  
        // Colours from index 1 up to length-num, so the first character and the last num
        // characters keep their colour; for "ABCDE" with num 2, only "BC" changes. textColor is
        // passed to getColor, so it must be a colour resource id.
        builder.setSpan(span, 1, content.length() - num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
        textView.setText(builder);  
    }
}
