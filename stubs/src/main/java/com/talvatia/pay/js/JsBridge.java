// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.js, absent from the tree):
// JsBridge, the object the pay page reaches as "fypay". Each call from the page is passed to the
// Callback on the main thread.
package com.talvatia.pay.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JsBridge {
    private final Activity activity;
    private Callback callback;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void loadPage(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.loadPage(url);
            }
        });
    }

    @JavascriptInterface
    public void showAbandonDialog() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.showAbandonDialog();
            }
        });
    }

    @JavascriptInterface
    public void showPayError(final String errorInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.showPayError(errorInfo);
            }
        });
    }

    @JavascriptInterface
    public void finishPay(final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.finishPay(data);
            }
        });
    }

    public interface Callback {
        /**
         * Calls the page's function functionName with mark.
         */
        void callJs(String functionName, String mark);

        void loadPage(String url);

        void showAbandonDialog();

        void showPayError(String errorInfo);

        void finishPay(String data);
    }
}
