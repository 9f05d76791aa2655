/*
 * Holds one static AsyncHttpClient, built at class load with explicit http (port 80) and https
 * (port 443) schemes, and falls back to a default client if that setup throws. Static doGet,
 * doPost and file variants all send through this shared client, with the caller's handler
 * receiving the result. getServerTime builds its URL from the stored "base_url" and saves the
 * returned time in the application object. HttpFinishListener is a result-callback contract for
 * callers.
 */
package com.lorsator.licai.utils;

import android.graphics.drawable.Drawable;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lorsator.licai.context.LorsatorApplication;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.util.Map;

import org.json.JSONObject;

public class HttpDownloader {
    public static AsyncHttpClient client = getNewHttpClient();

    public HttpDownloader() {
        // Settings are applied to the shared static client, so constructing any instance changes
        // retries (1), timeout (5000 ms) and the connection cap (10) for every static call
        // afterwards.
        client.setMaxRetriesAndTimeout(1, 5000);
        client.setMaxConnections(10);
        client.setEnableRedirects(true); // 设置后，并在http返回301，302的情况下使用新的URL回调
    }

    public static AsyncHttpClient getNewHttpClient() {
        AsyncHttpClient client = null;
        try {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory
                    .getSocketFactory(), 443));
            client = new AsyncHttpClient(registry);

        } catch (Exception e) {
            // On failure a plain AsyncHttpClient with the library defaults is used instead.
            Logs.v("mickey", "getNewHttpClient--e:" + e.toString());
            client = new AsyncHttpClient();
        }
        return client;
    }

    public static void doPost(String url, Map<String, String> params, JsonHttpResponseHandler httpResponseHandler) {
        // The map is wrapped in RequestParams, which the library sends as form parameters.
        client.post(url, new RequestParams(params), httpResponseHandler);
    }

    public static void doGet(String url, JsonHttpResponseHandler httpResponseHandler) {
        client.get(url, httpResponseHandler);
    }

    public static void doGetFile(String url, FileAsyncHttpResponseHandler fileResponsehandler) {
        client.get(url, fileResponsehandler);
    }

    public static void doPostFile(String url, Map<String, String> params, FileAsyncHttpResponseHandler fileResponsehandler) {
        client.post(url, new RequestParams(params), fileResponsehandler);
    }

    /**
     * 获取服务器时间
     */
    public static void getServerTime() {
        // A missing "base_url" entry reads as "", which makes the request go to the bare path
        // "/get/time".
        HttpDownloader.doGet(
                AndroidUtils.getStringByKey(AndroidUtils.getContext(), "base_url") + "/get/time",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // Stores -1 when the response has no numeric "time" field.
                        int serverTime = response.optInt("time", -1);
                        //保存服务器时间
                        LorsatorApplication.getInstance().setServerTime(serverTime);
                    }
                });
    }

    public interface HttpFinishListener {
        void onFinishSuccess(int type, JSONObject result);

        void onFinishFailure(int type, JSONObject result);

        void onHttpError(int type, String responseBody);

        void onDrawableSucess(int type, Drawable drawable);
    }
}
