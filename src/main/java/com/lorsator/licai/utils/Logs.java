/*
 * Thin wrappers over android.util.Log that log only when IS_DEBUG is true; the single-argument
 * forms use the fixed tag "lorsator".
 */
package com.lorsator.licai.utils;

import android.util.Log;

/**
 * 日志
 */
public class Logs {
    /**
     * Because this is a static final false constant, every guarded Log call is skipped; set it to
     * true to get output.
     */
    public static final boolean IS_DEBUG = false;
    public static final String LOGTAG = "lorsator";

    public static void v(String msg) {
        if (IS_DEBUG) {
            Log.v(LOGTAG, msg);
        }
    }

    public static void e(String msg) {
        if (IS_DEBUG) {
            Log.e(LOGTAG, msg);
        }
    }

    public static void v(String flag, String msg) {
        if (IS_DEBUG) {
            Log.v(flag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        if (IS_DEBUG) {
            Log.i(LOGTAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
    }
}
