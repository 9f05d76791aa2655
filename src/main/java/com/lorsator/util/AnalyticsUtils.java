/*
 * Forwards page, session and event tracking to the Umeng MobclickAgent, and every method does
 * nothing while the static disabled flag is true. init configures the agent from the application
 * instance and its channel.
 */
package com.lorsator.util;

import android.content.Context;

import com.lorsator.MyApplication;

/**
 * 统计
 */
public class AnalyticsUtils {

    /**
     * Public and mutable, and read on each call, so setting it at any time silences all later
     * calls, init included.
     */
    public static boolean disabled = false;

    public static void init() {
        if(!disabled) {
            com.umeng.analytics.MobclickAgent.startWithConfigure(new com.umeng.analytics.MobclickAgent.UMAnalyticsConfig(MyApplication.getInstance(), "YOUR_APP_KEY", AppInfoUtils.getChannel(MyApplication.getInstance())));
            com.umeng.analytics.MobclickAgent.setDebugMode(true);
            // Automatic activity duration tracking is off, so screens are reported through
            // trackPageStart and trackPageEnd with matching view ids.
            com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);

            com.umeng.analytics.MobclickAgent.setScenarioType(MyApplication.getInstance(), com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
    }

    public static void trackPageStart(String viewId){
        if(!disabled) {
            com.umeng.analytics.MobclickAgent.onPageStart(viewId);
        }
    }

    public static void trackPageEnd(String viewId){
        if(!disabled) {
            com.umeng.analytics.MobclickAgent.onPageEnd(viewId);
        }
    }

    public static void onResume(Context context){
        if(!disabled) {
            com.umeng.analytics.MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context){
        if(!disabled) {
            com.umeng.analytics.MobclickAgent.onPause(context);
        }
    }

    public static void trackEvent(Context context,String eventId,String label) {
        if(!disabled) {
            com.umeng.analytics.MobclickAgent.onEvent(context, eventId, label);
        }
    }


}
