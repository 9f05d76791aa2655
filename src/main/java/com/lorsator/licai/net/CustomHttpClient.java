/*
 * Sends app API requests through HttpManager and turns each JSON reply into a callback on one
 * OnResponseListener, keyed by the caller's int flag. Every request gets the stored client, format
 * and session_key values, and goes to the stored base_url plus a relative path. doHttpRequest
 * shows a shared progress dialog and routes the "return" field to onSuccess, onFail or a re-login.
 * That re-login chains getSessionKey, then AutoLogin, then replays the first request. If the
 * stored account is rejected, the login state is cleared and RegistAct is started. Image requests
 * skip the dialog and the re-login and deliver a Drawable decoded from the downloaded file.
 */
package com.lorsator.licai.net;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance serves one listener; requests are asynchronous and each reply is matched to its
 * call only by the flag passed back to the listener.
 */
public class CustomHttpClient {

    /**
     * May be null; every callback site checks it, so a null listener just drops results.
     */
    private OnResponseListener onResponseListener;
    /**
     * A single dialog shared by all requests from this instance, so the first reply to arrive
     * dismisses it even while other requests are still running.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Used to read and delete stored settings, get Resources for images, start RegistAct and send
     * the logout broadcast.
     */
    private Context context;
    private final String TAG = "CustomHttpClient";

    public CustomHttpClient(Context context, OnResponseListener listener) {
        this.context = context;
        this.onResponseListener = listener;
        progressDialog = new CustomProgressDialog(context);
        // Back can cancel the dialog, but touching outside cannot; cancelling only hides it and
        // does not stop the request.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * GET wrapper; the params map is changed in place, since client, format and session_key are
     * put into it.
     */
    public void doGet(final int flag, String url, HashMap<String, String> params, boolean isShowDlg) {
        doHttpRequest(flag, url, "get", params, isShowDlg);

    }

    /**
     * Defaults to showing the progress dialog.
     */
    public void doGet(final int flag, String url, HashMap<String, String> params) {
        doGet(flag, url, params, true);
    }

    /**
     * POST wrapper; doHttpRequest casts params to HashMap to keep them for a replay, so callers
     * pass a HashMap in practice.
     */
    public void doPost(final int flag, String url, Map<String, String> params, boolean isShowDlg) {
        doHttpRequest(flag, url, "post", params, isShowDlg);
    }

    public void doPost(final int flag, String url, HashMap<String, String> params) {
        doPost(flag, url, params, true);
    }

    /**
     * First step of re-login: asks the server for a new session key, then hands it and the
     * original request's arguments to AutoLogin. The dialog was already dismissed by the reply
     * that triggered this, so no dialog shows during these two calls.
     */
    private void getSessionKey(final int flag, final String url, final String requestMethod,
                               final HashMap<String, String> requstParams, final boolean isShowDlg) {
        Logs.v(TAG, "---------getSessionKey------");
        HashMap<String, String> params = new HashMap<>();
        // Carries only client and format; no session_key, since the old one is the one being
        // replaced.
        params.put("client", AndroidUtils.getStringByKey(context, "client"));
        params.put("format", "json");
        HttpManager.get(AndroidUtils.getStringByKey(context, "base_url") + "/user/session_key",
                new RequestParams(params),
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (onResponseListener != null) {
                            onResponseListener.onNetError(flag, "网络请求失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A reply that is not JSON fails the same way as a JSON one.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // optString gives "" when the key is absent, so a missing key and an empty
                        // key both end in onNetError.
                        String tempSessionKey = response.optString("session_key");
                        if (!Utility.isEmpty(tempSessionKey)) {
                            AutoLogin(flag, tempSessionKey, url, requestMethod, requstParams, isShowDlg);
                        } else {
                            if (onResponseListener != null) {
                                onResponseListener.onNetError(flag, "网络请求失败");
                            }
                        }
                    }
                });
    }

    /**
     * Second step of re-login: posts the stored account, the stored auto_pwd value and the new
     * session key to /user/auth. On success it saves the login info and replays the original
     * request with the same flag, so the caller sees one result as if nothing failed.
     */
    private void AutoLogin(final int flag, String session_key, final String url, final String requestMethod,
                           final HashMap<String, String> requestParams, final boolean isShowDlg) {
        Logs.v(TAG, "---------AutoLogin------");
        String account = AndroidUtils.getStringByKey(context, "account");
        // The key read here is "auto_pwd", the same key clearLoginInfo deletes.
        String auto_psw = AndroidUtils.getStringByKey(context, "auto_pwd");
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", auto_psw);
        params.put("session_key", session_key);
        params.put("client", AndroidUtils.getStringByKey(context, "client"));
        params.put("format", "json");
        HttpManager.post(AndroidUtils.getStringByKey(context, "base_url") + "/user/auth",
                new RequestParams(params),
                new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        if (onResponseListener != null) {
                            onResponseListener.onNetError(flag, "网络请求失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A reply that is not JSON fails the same way as a JSON one.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        Logs.v("mickey", "---AutoLogin---return=" + response.optInt("return"));
                        // optInt converts a numeric string too, so both "return": 1 and "return":
                        // "1" count as success here.
                        if (response.optInt("return") == 1) {
                            Utility.saveLoginInfo(context, response);
                            // The replay runs the full doHttpRequest path again, so a second
                            // expired-session reply would start another getSessionKey round.
                            doHttpRequest(flag, url, requestMethod, requestParams, isShowDlg);
                        } else {
                            // The listener gets no callback on this path; the user is sent to
                            // RegistAct instead.
                            goForwardLoginAct();
                        }
                    }
                });
    }

    /**
     * Used when stored credentials are rejected or the account state check fails: wipes stored
     * login data, then opens RegistAct from the held context.
     */
    private void goForwardLoginAct() {
        clearLoginInfo();
        Intent intent = new Intent(context, RegistAct.class);
        context.startActivity(intent);
    }

    /**
     * Sets loginState to false, deletes the stored identity and credential keys, and broadcasts
     * "login_out" so receivers elsewhere can react to the logout.
     */
    private void clearLoginInfo() {
        AndroidUtils.saveBooleanByKey(context, "loginState", false);
        AndroidUtils.deleteStringByKey(context, "uid");
        AndroidUtils.deleteStringByKey(context, "uname");
        AndroidUtils.deleteStringByKey(context, "session_key");
        AndroidUtils.deleteStringByKey(context, "auto_pwd");
        AndroidUtils.deleteStringByKey(context, "account");
        context.sendBroadcast(new Intent("login_out"));
    }

    /**
     * Callbacks for all requests; flag is the value the caller passed, echoed back unchanged.
     */
    public interface OnResponseListener {
        void onSuccess(int flag, JSONObject response); //返回return不为0时回调

        void onFail(int flag, JSONObject response); //不走异常处理的业务逻辑结果

        /**
         * Only image requests call this, with a Drawable built from the downloaded file.
         */
        void onImageSuccess(int flag, Drawable drawable);

        /**
         * Gets a fixed message string, not the server's error text; it covers no connection,
         * transport or parse failure, and a failed re-login step.
         */
        void onNetError(int flag, String errmsg);
    }

    /**
     * Central JSON request path. It checks connectivity, shows the dialog if asked, adds the
     * common params, sends by method, and then dispatches on the reply's "return" value.
     */
    private void doHttpRequest(final int flag, final String url, final String requestMethod,
                               Map<String, String> params, boolean isShowDlg) {
        // When offline, no request is sent and the dialog is not shown; only onNetError is called.
        if (Utility.checkConnection(context)) {
            try {
                // Guarded because Dialog.show throws when the window's activity is no longer
                // running; a failure here does not stop the request.
                if (!progressDialog.isShowing() && isShowDlg) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Taken before the null check, so it is the caller's own map, or null if the caller
            // passed null. A replay then gets the same map back, with the defaults already added.
            final HashMap<String, String> requstParams = (HashMap<String, String>) params;
            if (params == null) {
                params = new HashMap<String, String>();
            }
            // put overwrites, so on a replay session_key is read from storage again and replaces
            // the value from the first attempt.
            params.put("client", AndroidUtils.getStringByKey(context, "client"));
            params.put("format", "json");
            params.put("session_key", AndroidUtils.getStringByKey(context, "session_key"));

            // base_url and url are joined with no separator added, so url must carry its own
            // leading path separator if base_url lacks one.
            final StringBuffer sb = new StringBuffer(AndroidUtils.getStringByKey(context, "base_url"))
                    .append(url);
            // Only "get" and "post" are matched; any other method string sends nothing and calls
            // no listener method.
            if (requestMethod.equals("get")) {
                HttpManager.get(sb.toString(), new RequestParams(params),
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                Log.v("mickey", "onFailure---" + throwable.toString());
                                try {
                                    // The dialog is dismissed before any listener call, so a
                                    // listener can start a new request and show it again.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (onResponseListener != null) {
                                    onResponseListener.onNetError(flag, "网络请求失败");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A reply that is not JSON fails the same way as a JSON one.
                                onFailure(statusCode, headers, throwable, (JSONObject) null);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                Log.v("mickey", "onSuccess--response=post" + response.toString());
                                try {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                }
                                // Read as a string, so a missing "return" gives "" and falls to
                                // the final else, which reports success.
                                String returnVal = response.optString("return", "");
                                if (returnVal.equals("1")) {
                                    if (onResponseListener != null) {
                                        onResponseListener.onSuccess(flag, response);
                                    }
                                } else if (returnVal.equals("0")) {
                                    String errmsg = response.optString("errmsg");
                                    Logs.v("mickey", "is true:" + errmsg.contains("账户状态异常"));
                                    // Only this exact errmsg starts a re-login, and only when an
                                    // account is stored; without one the reply goes to onFail.
                                    if ("用户未登录或会话已过期".equals(errmsg)) {
                                        if (!Utility.isEmpty(
                                                AndroidUtils.getStringByKey(context, "account"))) {
                                            // The listener gets nothing until the re-login chain
                                            // ends, either with the replayed result, onNetError or
                                            // a jump to RegistAct.
                                            getSessionKey(flag, url, requestMethod, requstParams, isShowDlg);
                                        } else {
                                            if (onResponseListener != null) {
                                                onResponseListener.onFail(flag, response);
                                            }
                                        }
                                    } else if (errmsg.contains("账户状态异常")) {
                                        goForwardLoginAct();
                                    } else {
                                        if (onResponseListener != null) {
                                            onResponseListener.onFail(flag, response);
                                        }
                                    }
                                } else {
                                    // Any "return" other than "1" or "0", missing included, is
                                    // passed to onSuccess, which fits the interface note that
                                    // onSuccess covers replies not equal to 0.
                                    if (onResponseListener != null) {
                                        onResponseListener.onSuccess(flag, response);
                                    }
                                }
                            }
                        }
                );
            } else if (requestMethod.equals("post")) {
                // POST uses the same reply handling as the GET branch above, line for line.
                HttpManager.post(sb.toString(), new RequestParams(params),
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                Log.v("mickey", "onFailure---" + throwable.toString());
                                try {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (onResponseListener != null) {
                                    onResponseListener.onNetError(flag, "网络请求失败");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A reply that is not JSON fails the same way as a JSON one.
                                onFailure(statusCode, headers, throwable, (JSONObject) null);
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                Log.v("mickey", response.toString());
                                try {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                }
                                // Same dispatch as the GET handler: "1" and other values go to
                                // onSuccess, and "0" is checked for re-login, logout or onFail.
                                String returnVal = response.optString("return", "");
                                if (returnVal.equals("1")) {
                                    if (onResponseListener != null) {
                                        onResponseListener.onSuccess(flag, response);
                                    }
                                } else if (returnVal.equals("0")) {
                                    String errmsg = response.optString("errmsg");
                                    Logs.v("mickey", "is true:" + errmsg.contains("账户状态异常"));
                                    if ("用户未登录或会话已过期".equals(errmsg)) {
                                        if (!Utility.isEmpty(
                                                AndroidUtils.getStringByKey(context, "account"))) {
                                            getSessionKey(flag, url, requestMethod, requstParams, isShowDlg);
                                        } else {
                                            if (onResponseListener != null) {
                                                onResponseListener.onFail(flag, response);
                                            }
                                        }
                                    } else if (errmsg.contains("账户状态异常")) {
                                        goForwardLoginAct();
                                    } else {
                                        if (onResponseListener != null) {
                                            onResponseListener.onFail(flag, response);
                                        }
                                    }
                                } else {
                                    if (onResponseListener != null) {
                                        onResponseListener.onSuccess(flag, response);
                                    }
                                }
                            }
                        }
                );

            }
        } else {
            // Same offline result as the GET branch: no dialog and no request.
            if (null != onResponseListener) {
                onResponseListener.onNetError(flag, "请检查网络");
            }
        }
    }

    /**
     * POST image wrapper; no dialog is shown, and an expired session gets no re-login.
     */
    public void doPostImgageRequest(int flag, String url, HashMap<String, String> params) {
        doLoadImageRequest(flag, url, "post", params);
    }

    public void doGetImageRequest(int flag, String url, HashMap<String, String> params) {
        doLoadImageRequest(flag, url, "get", params);
    }

    /**
     * 获取网络图片，需保证服务端一直返回图片时
     *
     * @param flag
     * @param url
     * @param requestMethod
     * @param params
     */
    public void doLoadImageRequest(final int flag, final String url, final String requestMethod, HashMap<String, String> params) {
        // Offline gives the same onNetError as doHttpRequest, but no progress dialog is involved
        // on either path.
        if (Utility.checkConnection(context)) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("client", AndroidUtils.getStringByKey(context, "client"));
            params.put("format", "json");
            // Same base_url plus url join as in doHttpRequest.
            StringBuffer sb = new StringBuffer(AndroidUtils.getStringByKey(context, "base_url")).append(url);

            if (requestMethod.equals("get")) {
                params.put("session_key", AndroidUtils.getStringByKey(context, "session_key"));
                // FileAsyncHttpResponseHandler writes the reply body to a temp file built with
                // this context, and onSuccess decodes that file.
                HttpManager.get(sb.toString(), new RequestParams(params), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        FileInputStream fis;
                        try {
                            fis = new FileInputStream(file);
                            // BitmapFactory.decodeStream returns null rather than throwing for
                            // data it cannot decode, so the server must send image bytes, as the
                            // method's doc requires.
                            Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(fis));
                            if (onResponseListener != null) {
                                onResponseListener.onImageSuccess(flag, drawable);
                            }
                            // Closed only after the listener returns, so the stream stays open
                            // while the listener runs.
                            fis.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (onResponseListener != null) {
                                onResponseListener.onNetError(flag, "获取图片失败");
                            }
                        }
                    }

                    // Any transport or HTTP error status gives the fixed network message; the file
                    // argument is not read.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        if (onResponseListener != null) {
                            onResponseListener.onNetError(flag, "网络请求失败");
                        }
                    }
                });
            } else if (requestMethod.equals("post")) {
                params.put("session_key", AndroidUtils.getStringByKey(context, "session_key"));
                Logs.v("mickey", "doLoadImageRequest---url:" + sb.toString());
                // Same file download and decode as the GET branch; only the HTTP method differs.
                HttpManager.post(sb.toString(), new RequestParams(params), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        FileInputStream fis;
                        try {
                            fis = new FileInputStream(file);
                            Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(fis));
                            if (onResponseListener != null) {
                                onResponseListener.onImageSuccess(flag, drawable);
                            }
                            fis.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (onResponseListener != null) {
                                onResponseListener.onNetError(flag, "获取图片失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        if (onResponseListener != null) {
                            onResponseListener.onNetError(flag, "网络请求失败");
                        }
                    }
                });
            }
        } else {
            // No request is made and the caller only gets onNetError with the check-network
            // message.
            if (null != onResponseListener) {
                onResponseListener.onNetError(flag, "请检查网络");
            }
        }
    }

}
