/*
 * Opens WebViewActivity for a plain URL, a banner or a check-flow page. Each builder resolves the
 * URL against ApiService's current base, adds the session key only when the URL is on the app's
 * own host, always adds the client user agent, and passes URL and parameter map as intent extras.
 * A null or empty URL opens nothing. A map passed in by the caller is changed in place, so added
 * keys stay in it after the call.
 */
package com.lorsator.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BannerModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.ui.common.WebViewActivity;

import java.util.HashMap;

public class WebViewLauncher {

    public static void openUrl(Context context, String url) {
        // A null map makes the builder create an empty one.
        openUrlWithParams(context, url, null);
    }

    public static void openBanner(Context context, BannerModel banner, HashMap<String, String> parameterMap) {
        if (banner != null) {
            String url = banner.getUrl();
            if (!TextUtils.isEmpty(url)) {
                if (parameterMap == null) {
                    parameterMap = new HashMap<String, String>();
                }
                // 添加跟域名
                if (!url.contains("http:/") && !url.contains("https://")) {
                    url = ApiService.getBaseUrl() + url;
                } else if (url.startsWith(ApiService.DEFAULT_BASE_URL)) {
                    url = ApiService.getBaseUrl() + url.substring(ApiService.DEFAULT_BASE_URL.length());
                }
                String sessionKey = UserPrefs.getInstance().getSessionKey();
                // The session key goes only to the app's own host, so other sites opened here
                // never receive it.
                if (!TextUtils.isEmpty(sessionKey) && isAppHost(url)) {
                    parameterMap.put("session_key", sessionKey);
                }
                // "client" is always written, replacing any value the caller put under that key.
                parameterMap.put("client", CommonUtils.getUserAgent(context));
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("webview_url", url);
                intent.putExtra("parameterMap", parameterMap);
                // Only the banner path passes the BannerModel to the web screen.
                intent.putExtra("bannerModel", banner);
                context.startActivity(intent);
            }
        }
    }

    public static void openUrlWithParams(Context context, String url, HashMap<String, String> parameterMap) {
        if (!TextUtils.isEmpty(url)) {
            if (parameterMap == null) {
                parameterMap = new HashMap<String, String>();
            }

            // 添加跟域名
            if (!url.contains("http:/") && !url.contains("https://")) {
                url = ApiService.getBaseUrl() + url;
            } else if (url.startsWith(ApiService.DEFAULT_BASE_URL)) {
                url = ApiService.getBaseUrl() + url.substring(ApiService.DEFAULT_BASE_URL.length());
            }

            String sessionKey = UserPrefs.getInstance().getSessionKey();
            if (!TextUtils.isEmpty(sessionKey) && isAppHost(url)) {
                parameterMap.put("session_key", sessionKey);
            }
            parameterMap.put("client", CommonUtils.getUserAgent(context));

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webview_url", url);
            intent.putExtra("parameterMap", parameterMap);
            context.startActivity(intent);
        }
    }

    private static boolean isAppHost(String url) {
        Uri uri = Uri.parse(url);
        Uri app = Uri.parse(ApiService.getBaseUrl());
        String appHost = app.getHost();
        return app.getScheme().equalsIgnoreCase(uri.getScheme())
                && appHost != null && appHost.equalsIgnoreCase(uri.getHost()) && app.getPort() == uri.getPort();
    }


    // Opens a URL that carries a CheckFlowModel
    public static void openCheckFlow(Context context, String url,
                                     CheckFlowModel checkFlowModel, String flag) {
        // Same as openCheckFlowWithParams with a fresh parameter map.
        openCheckFlowWithParams(context, url, null, checkFlowModel, flag);
    }

    public static void openCheckFlowWithParams(Context context, String url, HashMap<String, String> parameterMap,
                                         CheckFlowModel checkFlowModel, String flag) {
        if (!TextUtils.isEmpty(url)) {
            if (parameterMap == null) {
                parameterMap = new HashMap<String, String>();
            }

            // 添加跟域名
            if (!url.contains("http:/") && !url.contains("https://")) {
                url = ApiService.getBaseUrl() + url;
            } else if (url.startsWith(ApiService.DEFAULT_BASE_URL)) {
                url = ApiService.getBaseUrl() + url.substring(ApiService.DEFAULT_BASE_URL.length());
            }

            String sessionKey = UserPrefs.getInstance().getSessionKey();
            if (!TextUtils.isEmpty(sessionKey) && isAppHost(url)) {
                parameterMap.put("session_key", sessionKey);
            }
            parameterMap.put("client", CommonUtils.getUserAgent(context));

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webview_url", url);

            // The model and flag are added only when present, so the receiver sees a missing extra
            // rather than a null or empty one.
            if (checkFlowModel != null) {
                intent.putExtra("checkFlowModel", checkFlowModel);
            }
            if (!TextUtils.isEmpty(flag)) {
                intent.putExtra("flag", flag);
            }
            intent.putExtra("parameterMap", parameterMap);
            context.startActivity(intent);
        }
    }

}
