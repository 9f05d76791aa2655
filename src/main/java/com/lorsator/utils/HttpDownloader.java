/*
 * Wraps one shared asynchronous HTTP client so the app can send GET and POST requests whose
 * responses reach caller-supplied handlers as parsed JSON or as a downloaded file. The static
 * client is built once when the class loads, and every static method sends through it. Retry,
 * timeout, connection and redirect settings are applied to that client only when an instance is
 * constructed. getServerTime uses the GET path and stores the returned time on the application
 * object.
 */
package com.lorsator.utils;

import android.graphics.drawable.Drawable;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lorsator.context.LorsatorApplication;

import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import org.json.JSONObject;

/*
 * 此类用与http请求，主要实现get post方法
 */
public class HttpDownloader {
	
	public static AsyncHttpClient client = getNewHttpClient();
	
	/**
	 * Because this changes the shared static client, every construction reapplies the settings for
	 * all callers; static calls made before any construction use the library defaults.
	 */
	public HttpDownloader(){
		client.setMaxRetriesAndTimeout(1, 5000);
		client.setMaxConnections(10);
		client.setEnableRedirects(true);
		
	}
	
	public static AsyncHttpClient getNewHttpClient(){
		AsyncHttpClient mClient;
		try {
			// Registers plain HTTP on port 80 and HTTPS on port 443, with browser-compatible
			// hostname checking for HTTPS.
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));
			registry.register(new Scheme("https", sf, 443));
			mClient = new AsyncHttpClient(registry);
		} catch (Exception e) {
			// If building the registry throws, the error is logged and a client with the library's
			// default scheme setup is used, so the field still gets a client.
			Logs.v("devlog","getNewHttpClient--e:"+e.toString());
			mClient = new AsyncHttpClient();
		}
		return mClient;
	}
	
	public static void doPost(String url, Map<String, String> paramsMap, 
			JsonHttpResponseHandler httpResponseHandler){
		
		// Map entries are sent as request parameters; the response goes to the handler through the
		// library's callbacks.
		client.post(url, new RequestParams(paramsMap), httpResponseHandler);
	}
	
	public static void doGet(String url, JsonHttpResponseHandler httpResponseHandler){
		client.get(url, httpResponseHandler);
	}
	
	public static void doGetFile(String url, FileAsyncHttpResponseHandler fileResponsehandler){
		client.get(url, fileResponsehandler);
		
	}
	
	public static void doPostFile(String url, Map<String, String> paramsMap, 
			FileAsyncHttpResponseHandler fileResponsehandler){
		client.post(url, new RequestParams(paramsMap), fileResponsehandler);
		
	} 
	
	public static void getServerTime(){
		doGet("https://www.p2p-lender.example/get/time", new JsonHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// A missing or non-integer "time" field yields -1, and that -1 is stored rather
				// than an exception being thrown.
				int time = response.optInt("time", -1);
				LorsatorApplication.getInstance().setServerTime(time);
			}
		});
		
	}
	
	/*
	 * get post 请求回调函数
	 */
	public interface HttpFinishListener{
		/**
		 * Callback contract for request results: drawable success, failure or success with a JSON
		 * body, and an error with a message.
		 */
		public void onDrawableSucess(int code, Drawable drawable);
		public void onFinishFailure(int code, JSONObject obj);
		public void onFinishSuccess(int code, JSONObject obj);
		public void onHttpError(int code, String errorTip);
	}
}
