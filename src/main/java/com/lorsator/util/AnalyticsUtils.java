package com.lorsator.util;

import android.content.Context;

import com.lorsator.MyApplication;

/**
 * 统计
 */
public class AnalyticsUtils {

    /**
     * When true, every method below returns without calling the tracking library. It is read on
     * each call, so changing it affects only later calls.
     */
    public static boolean disabled = false;

    public static void init() {
        if(!disabled) {
            // The channel is read from AppInfoUtils for the application instance.
            com.d.a.b_2.a(new com.d.a.b_2.b_3(MyApplication.getInstance(), "YOUR_APP_KEY", AppInfoUtils.getChannel(MyApplication.getInstance())));
            com.d.a.b_2.b(true);
            com.d.a.b_2.a(false);

            com.d.a.b_2.a(MyApplication.getInstance(), com.d.a.b_2.a_2.E_UM_NORMAL);
        }
    }

    public static void trackPageStart(String viewId){
        if(!disabled) {
            com.d.a.b_2.a(viewId);
        }
    }

    public static void trackPageEnd(String viewId){
        if(!disabled) {
            com.d.a.b_2.b(viewId);
        }
    }

    public static void onResume(Context context){
        if(!disabled) {
            com.d.a.b_2.b(context);
        }
    }

    public static void onPause(Context context){
        if(!disabled) {
            com.d.a.b_2.a(context);
        }
    }

    public static void trackEvent(Context context,String eventId,String label) {
        if(!disabled) {
            com.d.a.b_2.a(context, eventId, label);
        }
    }


}
