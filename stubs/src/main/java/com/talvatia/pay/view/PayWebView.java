// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.view, absent from the tree):
// PayWebView, the WebView the pay page runs in, with JavaScript on.
package com.talvatia.pay.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public class PayWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public PayWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
