package com.lorsator.util;

import android.util.Log;

import com.lorsator.BuildConfig;

/**
 * Log output that BuildConfig.LOG_DEBUG switches on and off as a whole; a release build logs
 * nothing.
 */
public class Logger {

    private static final String TAG = "lorsator";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
