// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.view, absent from the tree):
// PayWebLayout, the pay screen's layout: a PayWebView filling it.
package com.talvatia.pay.view;

import android.content.Context;
import android.widget.FrameLayout;

public class PayWebLayout extends FrameLayout {
    private final PayWebView webView;

    public PayWebLayout(Context context) {
        super(context);
        webView = new PayWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PayWebView getWebView() {
        return webView;
    }
}
