package com.lorsator.licai.net;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 网络请求: one shared asynchronous HTTP client for the whole app. Requests run off the main
 * thread and the handlers are called back on the thread that made the request. Parameters are
 * sent form-encoded (in the query string for get); null params sends none.
 */
public class HttpManager {

	/** Connect and read timeout, in ms. */
	private static final int TIMEOUT = 20 * 1000;

	private static final AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(TIMEOUT);
	}

	public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.get(url, params, responseHandler);
	}

	public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		client.post(url, params, responseHandler);
	}
}
