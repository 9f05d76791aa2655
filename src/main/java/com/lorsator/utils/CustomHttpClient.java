/*
 * Sends the app's JSON HTTP requests through HttpDownloader and reports each outcome to one
 * HttpFinishListener by an integer request flag. Requests that may need to be sent again are kept
 * in requestArray under their flag. They are replayed when the server address must first be
 * fetched (getBaseURL), or when a session has expired and AutoLogin or ScanAutoLogin logs in
 * again. SESSION_KEY, BASE_URL and clientDescStr are static, so every instance shares them, and
 * each new instance reloads them from preferences. The "Scan" variants send to the url exactly as
 * given and resume through their own handler and login chain, so a replayed scan request stays a
 * scan request.
 */
package com.lorsator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.HttpRequestModel;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.ui.view.CustomProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.lorsator.licai.utils.Utility;

import cz.msebera.android.httpclient.Header;

public class CustomHttpClient {

	private final Context context;
	/**
	 * Pending requests by flag, kept so they can be replayed. An entry is removed by
	 * doHttpSuccess, doHttpFailure or doHttpError, and every entry is dropped when the dialog is
	 * cancelled.
	 */
	private SparseArray<HttpRequestModel> requestArray;
	private CustomProgressDialog progressDialog;
	/**
	 * Static, so a value written by AutoLogin or resetSessionKey is seen by every instance until
	 * another constructor reloads it from preferences.
	 */
	private static String SESSION_KEY = "";
	private static String BASE_URL = "";
	private static String clientDescStr;
	private HttpDownloader.HttpFinishListener httpFinishListener;

	/**
	 * The context is cast to Activity when auto-login fails, so it must be an Activity whenever a
	 * login-required request can expire.
	 */
	public CustomHttpClient(Context context, HttpDownloader.HttpFinishListener httpFinishListener) {
		this.context = context;
		this.httpFinishListener = httpFinishListener;
		requestArray = new SparseArray<HttpRequestModel>();
		SESSION_KEY = AndroidUtils.getStringByKey(context, "session_key");
		BASE_URL = AndroidUtils.getStringByKey(context, "base_url");
		clientDescStr = ((LorsatorApplication) context.getApplicationContext()).getClientDescStr();
		progressDialog = new CustomProgressDialog(context);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling only forgets the pending requests. Responses already in flight still
				// reach the listener, but a later address fetch or re-login finds no entry and
				// replays nothing.
				requestArray.clear();
			}
		});
	}

	public boolean doPost(String url, Map<String, String> params, int requestFlag, boolean hasToLogin) {
		return doHttpRequest(url, "post", params, requestFlag, hasToLogin, true);
	}

	public boolean doScanPost(String url, Map<String, String> params, int requestFlag, boolean hasToLogin) {
		return doScanHttpRequest(url, "post", params, requestFlag, hasToLogin, true);
	}

	public boolean doGet(String url, Map<String, String> params, int requestFlag, boolean hasToLogin) {
		return doHttpRequest(url, "get", params, requestFlag, hasToLogin, true);
	}

	public boolean doPost(String url, Map<String, String> params, int requestFlag, boolean hasToLogin, boolean showProgressDialog) {
		return doHttpRequest(url, "post", params, requestFlag, hasToLogin, showProgressDialog);
	}

	public boolean doScanPost(String url, Map<String, String> params, int requestFlag, boolean hasToLogin, boolean showProgressDialog) {
		return doScanHttpRequest(url, "post", params, requestFlag, hasToLogin, showProgressDialog);
	}

	public boolean doGet(String url, Map<String, String> params, int requestFlag, boolean hasToLogin, boolean showProgressDialog) {
		return doHttpRequest(url, "get", params, requestFlag, hasToLogin, showProgressDialog);
	}

	/**
	 * Plain concatenation with no separator handling: with BASE_URL "B", "/user/auth" becomes
	 * "B/user/auth". If BASE_URL is still empty, the bare path is returned.
	 */
	public String getAbsolutelyURL(String url) {
		StringBuffer urlBuffer = new StringBuffer(BASE_URL).append(url);
		return urlBuffer.toString();
	}

	/**
	 * The caller's map is changed in place, because session_key is added to it before it is turned
	 * into a query string.
	 */
	public String getAbsolutelyURLWithSession(String url, HashMap<String, String> params) {
		StringBuffer buffer = new StringBuffer(getAbsolutelyURL(url));
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put("session_key", SESSION_KEY);
		buffer.append(Utility.parseGetURL(params));
		return buffer.toString();
	}

	/**
	 * 根据url添加http请求
	 * 
	 * @param url
	 * @param requestMethod
	 * @param params
	 * @param requestFlag
	 * @param hasToLogin
	 * @param showProgressDialog
	 */
	private boolean doHttpRequest(String url, String requestMethod, Map<String, String> params, int requestFlag, boolean hasToLogin, boolean showProgressDialog) {

		// When the connection check fails, nothing is stored or shown, the listener gets
		// network_disable, and the call returns false. true means only that the request was
		// started or queued, not that it succeeded.
		if (Utility.checkConnection(context)) {
			// An entry is stored here when this call opens the dialog or the request needs login,
			// and below when the address is still unknown. Other requests cannot be replayed.
			if (showProgressDialog && !progressDialog.isShowing()) {
				progressDialog.show();
				requestArray.put(requestFlag, new HttpRequestModel(url, params, requestMethod, hasToLogin));
			} else if (hasToLogin) {
				requestArray.put(requestFlag, new HttpRequestModel(url, params, requestMethod, hasToLogin));
			}

			// The extra keys below are written into the caller's map, so a map reused across calls
			// keeps client, format and session_key.
			if (params == null) {
				params = new HashMap<String, String>();
			}
			params.put("client", clientDescStr);
			params.put("format", "json");
			if (hasToLogin) {
				params.put("session_key", SESSION_KEY);
			}
			// Without a base address nothing is sent yet. The request waits in requestArray while
			// getBaseURL fetches the address, then doGet or doPost sends it again.
			if (!"".equals(BASE_URL) && BASE_URL != null) {
				if (requestMethod.equals("get")) {
					StringBuffer urlBuffer = new StringBuffer(getAbsolutelyURL(url)).append(Utility.parseGetURL(params));
					HttpDownloader.doGet(urlBuffer.toString(), new HttpResponseHandler(requestFlag));
				} else if (requestMethod.equals("post")) {
					HttpDownloader.doPost(getAbsolutelyURL(url), params, new HttpResponseHandler(requestFlag));
				}
			} else {
				// An entry is stored for this flag if none exists, so the request is replayed
				// once the address is fetched.
				if (requestArray.indexOfKey(requestFlag) < 0) {
					requestArray.put(requestFlag, new HttpRequestModel(url, params, requestMethod, hasToLogin));
				}
				getBaseURL(requestFlag);
			}
			return true;
		} else {
			httpFinishListener.onHttpError(requestFlag, context.getResources().getString(R.string.network_disable));
		}
		return false;
	}

	public boolean doScanGet(String url, Map<String, String> params, int requestFlag, boolean hasToLogin) {
		return doScanHttpRequest(url, "get", params, requestFlag, hasToLogin, true);
	}

	public boolean doScanGet(String url, Map<String, String> params, int requestFlag, boolean hasToLogin, boolean showProgressDialog) {
		return doScanHttpRequest(url, "get", params, requestFlag, hasToLogin, showProgressDialog);
	}

	/**
	 * Same flow as doHttpRequest, but url is used exactly as given, with no BASE_URL prefix and no
	 * address fetch. Responses go to ScanHttpResponseHandler, so an expired session leads to
	 * ScanAutoLogin.
	 */
	private boolean doScanHttpRequest(String url, String requestMethod, Map<String, String> params, int requestFlag, boolean hasToLogin, boolean showProgressDialog) {

		if (Utility.checkConnection(context)) {
			if (showProgressDialog && !progressDialog.isShowing()) {
				progressDialog.show();
				requestArray.put(requestFlag, new HttpRequestModel(url, params, requestMethod, hasToLogin));
			} else if (hasToLogin) {
				requestArray.put(requestFlag, new HttpRequestModel(url, params, requestMethod, hasToLogin));
			}

			if (params == null) {
				params = new HashMap<String, String>();
			}
			params.put("client", clientDescStr);
			params.put("format", "json");
			if (hasToLogin) {
				params.put("session_key", SESSION_KEY);
			}
			if (requestMethod.equals("get")) {
				StringBuffer urlBuffer = new StringBuffer(url).append(Utility.parseGetURL(params));
				HttpDownloader.doGet(urlBuffer.toString(), new ScanHttpResponseHandler(requestFlag));
			} else if (requestMethod.equals("post")) {
				HttpDownloader.doPost(url, params, new ScanHttpResponseHandler(requestFlag));
			}

			return true;
		} else {
			httpFinishListener.onHttpError(requestFlag, context.getResources().getString(R.string.network_disable));
		}
		return false;
	}

	/**
	 * 获取服务器地址
	 * 
	 * @param requestFlag
	 */
	private void getBaseURL(final int requestFlag) {

		// This runs for every request made while BASE_URL is empty, so several requests made close
		// together each start their own config fetch.
		HttpDownloader.doGet("https://www.lending.example/mobile/config", new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// "default_value" is the fallback returned when a key is absent, so a response
				// without base_url takes the else branch and reports errmsg.
				String baseURL = response.optString("base_url", "default_value");
				String publicURL = response.optString("public_url", "default_value");
				LorsatorApplication.getInstance().setPushServiceURL(response.optString("msg_sub_url"));
				if (!"default_value".equals(baseURL)) {
					// BASE_URL is set before the replay below, so the replayed doGet or doPost
					// takes the send branch instead of fetching the address again.
					BASE_URL = baseURL;

					if (requestArray.indexOfKey(requestFlag) >= 0) {
						HttpRequestModel requestModel = requestArray.get(requestFlag);
						if (requestModel != null) {
							String method = requestModel.getRequestMethod();
							String url = requestModel.getUrl();
							boolean hasToLogin = requestModel.isHasToLogin();
							Map<String, String> params = requestModel.getParams();
							if ("get".equals(method)) {
								// The replay uses the overloads that show the dialog, so the
								// dialog opens here if it was closed.
								doGet(url, params, requestFlag, hasToLogin);
							} else if ("post".equals(method)) {
								doPost(url, params, requestFlag, hasToLogin);
							}

						}
					}
					// The address is saved to preferences, so later instances start with it and
					// skip the fetch.
					AndroidUtils.saveStringByKey(context, "base_url", baseURL);
					AndroidUtils.saveStringByKey(context, "public_url", publicURL);
				} else {
					httpFinishListener.onHttpError(requestFlag, response.optString("errmsg", "网络请求失败"));
				}
			}
		});

	}

	/**
	 * 获取sessionkey --用于自动登录的时候
	 * 
	 * @param requestFlag
	 */
	public void getSessionKey(final int requestFlag) {

		// Fetches a fresh session key for a request that failed with an expired session, then
		// hands it to AutoLogin with the same flag. A response without session_key ends the
		// request through doHttpError.
		HttpDownloader.doGet(getAbsolutelyURL("/user/session_key"), new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				String tempSessionKey = response.optString("session_key", "default_value");
				if (!"default_value".equals(tempSessionKey)) {
					AutoLogin(requestFlag, tempSessionKey);
				} else {
					doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
				}
			}
		});

	}

	/**
	 * 扫描获取sessionkey --用于自动登录的时候
	 * 
	 * @param requestFlag
	 */
	public void getScanSessionKey(final int requestFlag) {

		// Same as getSessionKey, but continues with ScanAutoLogin, so the retry goes back through
		// doScanGet or doScanPost.
		HttpDownloader.doGet(getAbsolutelyURL("/user/session_key"), new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				String tempSessionKey = response.optString("session_key", "default_value");
				if (!"default_value".equals(tempSessionKey)) {
					ScanAutoLogin(requestFlag, tempSessionKey);
				} else {
					doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
				}
			}
		});

	}

	/**
	 * 自动登录方法
	 * 
	 * @param requestFlag
	 * @param session_key
	 */
	public void AutoLogin(final int requestFlag, String session_key) {
		final int flag = requestFlag;
		String account = AndroidUtils.getStringByKey(context, "account");
		String auto_psw = AndroidUtils.getStringByKey(context, "auto_pwd");

		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", auto_psw);
		params.put("session_key", session_key);

		HttpDownloader.doPost(getAbsolutelyURL("/user/auth"), params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				doHttpError(flag, context.getResources().getString(R.string.http_request_error));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				Logs.v("devlog", "AutoLogin onSuccess---return:" + response.optInt("return"));
				int state = response.optInt("return");
				// "return" is read as an int here, while the response handlers compare it as the
				// string "1". A missing key gives 0 and is treated as a rejected login.
				if (state == 1) {
					String tempSessionKey = response.optString("session_key", "default_value");
					if (!"default_value".equals(tempSessionKey)) {
						// The static key is updated first, so the replayed request and every
						// instance use the new session.
						SESSION_KEY = Utility.saveLoginInfo(context, response);

						if (requestArray.indexOfKey(flag) >= 0) {
							HttpRequestModel requestModel = requestArray.get(flag);
							if (requestModel != null) {
								Map<String, String> params = requestModel.getParams();
								//如果有验证码，则认为原来的会话已过期
								if (params != null && params.containsKey("captcha")) {
									doHttpError(flag, "长时间未操作，会话已过期，请重试！");
								} else {
									String method = requestModel.getRequestMethod();
									String url = requestModel.getUrl();
									boolean hasToLogin = requestModel.isHasToLogin();
									if ("get".equals(method)) {
										// showProgressDialog is false, so a dialog that is already
										// showing stays up. The entry for flag is still there, so
										// a second expiry can replay it again.
										doGet(url, params, flag, hasToLogin, false);
									} else if ("post".equals(method)) {
										doPost(url, params, flag, hasToLogin, false);
									}
								}
							}
						}

					} else {
						doHttpError(flag, context.getResources().getString(R.string.http_request_error));
					}
				} else {
					AndroidUtils.saveBooleanByKey(context, "loginState", false);
					// This path casts context to Activity and finishes it for every flag except
					// 200, so the caller's screen is replaced by LoginActivity.
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("dissBtnFlag", 0);
					context.startActivity(intent);
					if (flag != 200) {
						((Activity) context).finish();
					}
					((Activity) context).overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
				}
			}
		});

	}

	/**
	 * 扫描自动登录方法
	 * 
	 * @param requestFlag
	 * @param session_key
	 */
	public void ScanAutoLogin(final int requestFlag, String session_key) {
		final int flag = requestFlag;
		String account = AndroidUtils.getStringByKey(context, "account");
		String auto_psw = AndroidUtils.getStringByKey(context, "auto_pwd");

		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", auto_psw);
		params.put("session_key", session_key);

		HttpDownloader.doPost(getAbsolutelyURL("/user/auth"), params, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, e, errorResponse);
				doHttpError(flag, context.getResources().getString(R.string.http_request_error));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				Logs.v("devlog", "AutoLogin onSuccess---return:" + response.optInt("return"));
				int state = response.optInt("return");
				if (state == 1) {
					String tempSessionKey = response.optString("session_key", "default_value");
					if (!"default_value".equals(tempSessionKey)) {
						SESSION_KEY = Utility.saveLoginInfo(context, response);

						if (requestArray.indexOfKey(flag) >= 0) {
							HttpRequestModel requestModel = requestArray.get(flag);
							if (requestModel != null) {
								Map<String, String> params = requestModel.getParams();
								//如果有验证码，则认为原来的会话已过期
								if (params != null && params.containsKey("captcha")) {
									doHttpError(flag, "长时间未操作，会话已过期，请重试！");
								} else {
									String method = requestModel.getRequestMethod();
									String url = requestModel.getUrl();
									boolean hasToLogin = requestModel.isHasToLogin();
									if ("get".equals(method)) {
										doScanGet(url, params, flag, hasToLogin, false);
									} else if ("post".equals(method)) {
										doScanPost(url, params, flag, hasToLogin, false);
									}
								}
							}
						}

					} else {
						doHttpError(flag, context.getResources().getString(R.string.http_request_error));
					}
				} else {
					AndroidUtils.saveBooleanByKey(context, "loginState", false);
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("dissBtnFlag", 0);
					context.startActivity(intent);
					if (flag != 200) {
						((Activity) context).finish();
					}
					((Activity) context).overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
				}
			}
		});

	}

	/**
	 * 下载图片（如验证码）
	 * 
	 * @param url
	 * @param params
	 * @param requestFlag
	 * @param requestMethod
	 * @param hasToLogin
	 * @return
	 */
	public boolean doLoadDrawable(String url, Map<String, String> params, int requestFlag, String requestMethod, boolean hasToLogin) {
		// Unlike doHttpRequest, this reads session_key from preferences instead of SESSION_KEY and
		// stores no pending entry. An empty BASE_URL sends nothing, is reported through
		// doHttpError, and the call returns false.
		if (Utility.checkConnection(context)) {
			if (params == null) {
				params = new HashMap<String, String>();
			}
			params.put("client", clientDescStr);
			params.put("format", "json");
			if (hasToLogin) {
				params.put("session_key", AndroidUtils.getStringByKey(context, "session_key"));
			}
			Logs.v("devlog", "doLoadDrawable---params=" + params.keySet().toString());
			// There is no address fetch here, so before getBaseURL has ever succeeded, loading an
			// image fails at once.
			if (!"".equals(BASE_URL) && BASE_URL != null) {
				if (requestMethod.equals("get")) {
					StringBuffer urlBuffer = new StringBuffer(getAbsolutelyURL(url)).append(Utility.parseGetURL(params));
					HttpDownloader.doGetFile(urlBuffer.toString(), new DrawableResponseHandler(context, requestFlag));
				} else if (requestMethod.equals("post")) {
					HttpDownloader.doPostFile(getAbsolutelyURL(url), params, new DrawableResponseHandler(context, requestFlag));
				}

			} else {
				doHttpError(requestFlag, context.getResources().getString(R.string.captcha_request_error));
				return false;
			}
			return true;
		} else {
			httpFinishListener.onHttpError(requestFlag, context.getResources().getString(R.string.network_disable));
		}
		return false;
	}

	/**
	 * 请求成功
	 */
	private void doHttpSuccess(int requestFlag, JSONObject response) {
		// The entry is removed before the listener runs. If the listener starts a new request with
		// the same flag, its new entry is not deleted.
		if (requestArray.indexOfKey(requestFlag) >= 0) {
			requestArray.delete(requestFlag);
		}
		// The dialog is shared by every request on this instance, so the first request to finish
		// closes it even while others are still running.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		httpFinishListener.onFinishSuccess(requestFlag, response);
	}

	/**
	 * 请求失败
	 */
	private void doHttpFailure(int requestFlag, JSONObject response) {
		if (requestArray.indexOfKey(requestFlag) >= 0) {
			requestArray.delete(requestFlag);
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		httpFinishListener.onFinishFailure(requestFlag, response);
	}

	/**
	 * 请求异常
	 */
	private void doHttpError(int requestFlag, String errorMsg) {
		if (requestArray.indexOfKey(requestFlag) >= 0) {
			requestArray.delete(requestFlag);
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		httpFinishListener.onHttpError(requestFlag, errorMsg);
		// The log goes out after the listener has been told, so a listener that throws would skip
		// this log line.
		Log.e("HttpCustomClient$onHttpError", "request failure/n" + errorMsg);
	}

	/**
	 * Sorts a JSON response into success, failure or session renewal for requests made by
	 * doHttpRequest, keyed by the flag given at construction.
	 */
	class HttpResponseHandler extends JsonHttpResponseHandler {

		private int requestFlag;

		public HttpResponseHandler(int requestFlag) {
			this.requestFlag = requestFlag;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, e, errorResponse);
			// Both onFailure overloads report the same message, whether the error body parsed as
			// JSON or arrived as raw text.
			doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// A response without "return" counts as success. "0" is a failure, except for one
			// fixed errmsg text. Any other value, such as "2", matches no branch, so no callback
			// runs and the dialog stays as it is.
			String returnVal = response.optString("return", "default_value");
			if (returnVal.equals("1")) {
				doHttpSuccess(requestFlag, response);
			} else if (returnVal.equals("0")) {
				String errmsg = response.optString("errmsg");
				if ("用户未登录或会话已过期".equals(errmsg)) {
					Logs.v("devlog", "--用户未登录或会话已过期---");
					// Re-login is tried only when an account is stored in preferences. Otherwise
					// the response goes to the listener as an ordinary failure.
					if (!"".equals(AndroidUtils.getStringByKey(context, "account"))) {
						// The entry for requestFlag is left in requestArray, so after
						// getSessionKey and AutoLogin the same request can be sent again.
						getSessionKey(requestFlag);
					} else {
						doHttpFailure(requestFlag, response);
					}
				} else {
					doHttpFailure(requestFlag, response);
				}
			} else if ("default_value".equals(returnVal)) {
				doHttpSuccess(requestFlag, response);
			}
		}
	}

	/**
	 * Same return-value rules as HttpResponseHandler, but an expired session leads to
	 * getScanSessionKey, so the retry stays on the scan path.
	 */
	class ScanHttpResponseHandler extends JsonHttpResponseHandler {

		private int requestFlag;

		public ScanHttpResponseHandler(int requestFlag) {
			this.requestFlag = requestFlag;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, e, errorResponse);
			doHttpError(requestFlag, context.getResources().getString(R.string.http_request_error));
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			super.onSuccess(statusCode, headers, response);
			// As in HttpResponseHandler, a missing "return" goes to doHttpSuccess, and any value
			// other than "1" or "0" gets no callback.
			String returnVal = response.optString("return", "default_value");
			if (returnVal.equals("1")) {
				doHttpSuccess(requestFlag, response);
			} else if (returnVal.equals("0")) {
				String errmsg = response.optString("errmsg");
				if ("用户未登录或会话已过期".equals(errmsg)) {
					Logs.v("devlog", "--用户未登录或会话已过期---");
					if (!"".equals(AndroidUtils.getStringByKey(context, "account"))) {
						getScanSessionKey(requestFlag);
					} else {
						doHttpFailure(requestFlag, response);
					}
				} else {
					doHttpFailure(requestFlag, response);
				}
			} else if ("default_value".equals(returnVal)) {
				doHttpSuccess(requestFlag, response);
			}
		}
	}

	/**
	 * Receives a downloaded file and turns it into a Drawable for onDrawableSucess. Decode or read
	 * errors are reported through doHttpError with captcha_request_error.
	 */
	class DrawableResponseHandler extends FileAsyncHttpResponseHandler {

		private int requestFlag;

		public DrawableResponseHandler(Context context, int requestFlag) {
			super(context);
			this.requestFlag = requestFlag;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable e, File response) {
			// Unlike the JSON handlers, this does not call super first.
			doHttpError(requestFlag, context.getResources().getString(R.string.captcha_request_error));
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, File file) {
			try {
				FileInputStream fis = new FileInputStream(file);
				// The whole file is decoded into one bitmap. If decodeStream returns null, the
				// drawable still reaches the listener, since nothing here checks it.
				Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(fis));
				// The listener runs before the stream is closed. An exception from the listener
				// falls into the catch below and also leads to an error report.
				httpFinishListener.onDrawableSucess(requestFlag, drawable);
				fis.close();
			} catch (Exception e) {
				e.printStackTrace();
				doHttpError(requestFlag, context.getResources().getString(R.string.captcha_request_error));
			}
		}

	}

	/**
	 * Reloads the shared key from preferences after another component has saved a new one. All
	 * instances see the reloaded value, since SESSION_KEY is static.
	 */
	public void resetSessionKey() {
		SESSION_KEY = AndroidUtils.getStringByKey(context, "session_key");
	}
}
