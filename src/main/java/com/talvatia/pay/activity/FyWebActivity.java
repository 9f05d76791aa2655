/*
 * Shows the local payment HTML in a PayWebView and links it to native code through a JsBridge
 * exposed to scripts as "fypay". The page calls back through the JsBridge.Callback methods, and
 * this activity calls page functions by loading "javascript:" URLs. The start URL comes from the
 * "key_url" extra set by launchWebPay and is loaded only if it is a file URL inside the HTML
 * directory. finishPay passes the page's result to PaySdk.callback, and the back key is handed to
 * the page's PageManager.back.
 */
package com.talvatia.pay.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvatia.pay.PaySdk;
import com.talvatia.pay.js.JsBridge;
import com.talvatia.pay.util.DialogUtil;
import com.talvatia.pay.util.FileUtil;
import com.talvatia.pay.view.PayWebLayout;
import com.talvatia.pay.view.PayWebView;

import java.io.File;
import java.io.IOException;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.KITKAT)
public final class FyWebActivity extends BaseActivity2 implements JsBridge.Callback {
	private PayWebLayout layout;
	private PayWebView webView;
	private JsBridge jsBridge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new PayWebLayout(this);
		setContentView(layout);

		initWebView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so losing the network while the page is open closes it.
		if (!checkNetwork())
			finish();
	}

	private void initWebView() {
		webView = (PayWebView) layout.getWebView();
		WebSettings webSettings = webView.getSettings();
		// Lets the local page load other local files through file URLs.
		webSettings.setAllowFileAccessFromFileURLs(true);

		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 创建JsBridge
		jsBridge = new JsBridge(this);
		jsBridge.setCallback(this);
		// 将该对象以 fypay 的名称映射给js
		webView.addJavascriptInterface(jsBridge, "fypay");

		String url = getIntent().getExtras().getString("key_url");
		if (!isPageUrl(url)) {
			finish();
			return;
		}
		webView.loadUrl(url);
		// Every SSL error cancels that request instead of continuing.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}
		});
	}

	private boolean isPageUrl(String url) {
		if (url == null)
			return false;
		Uri uri = Uri.parse(url);
		if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null)
			return false;
		try {
			String base = new File(FileUtil.getHtmlDir(this)).getCanonicalPath();
			String target = new File(uri.getPath()).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key is always consumed and left to the page; other keys return false without
		// reaching super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			callJsFunction("PageManager.back");
			ret = true;
		}
		return ret;
	}

	public void callJsFunction(String functionName) {
		webView.loadUrl("javascript:" + functionName + "()");
	}

	@Override
	public void callJs(String functionName, String mark) {
		// Calls the named function with mark as its one string argument, e.g. callJs("f", "a")
		// loads javascript:f('a').
		webView.loadUrl("javascript:" + functionName + "('" + mark + "')");
	}

	@Override
	public void loadPage(String url) {
		webView.loadUrl(url);
	}

	@Override
	public void showAbandonDialog() {
		super.showAbandonDialog();
	}

	@Override
	public void showPayError(String errorInfo) {
		// A null or blank message closes the page silently; otherwise it closes after the dialog
		// is tapped. Neither path calls PaySdk.callback.
		if (errorInfo == null || errorInfo.trim().length() == 0) {
			finish();
		} else {
			DialogUtil.showDialog(this, errorInfo, "支付失败", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finishPay(String data) {
		// Finishes only this activity, not the others in ActivityStack.
		if (PaySdk.callback != null)
			PaySdk.callback.onPayResult(data);

		finish();
	}
}
