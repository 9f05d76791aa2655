/*
 * Forwards log calls to Android's Log, under a fixed tag or a caller-given one, and only while
 * IS_DEBUG is true.
 */
package com.lorsator.utils;

import android.util.Log;

public class Logs {

	/**
	 * As a compile-time false constant, it makes every method here skip its Log call, so nothing
	 * is written.
	 */
	public static final boolean IS_DEBUG = false;
	public static final String LOGTAG = "lendapp";
	
	public static void v(String msg){
		if(IS_DEBUG)
			Log.v(LOGTAG, msg);
	}
	public static void e(String msg){
		if(IS_DEBUG)
			Log.e(LOGTAG, msg);
	}
	
	public static void v(String flag, String msg){
		if(IS_DEBUG)
			Log.v(flag, msg);
	}
	
	public static void e(String flag, String msg){
		if(IS_DEBUG)
			Log.e(flag, msg);
	}
	
	public static void i(String msg){
		if(IS_DEBUG)
			Log.i(LOGTAG, msg);
	}
	public static void i(String flag, String msg){
		if(IS_DEBUG)
			Log.i(flag, msg);
	}
	
}
