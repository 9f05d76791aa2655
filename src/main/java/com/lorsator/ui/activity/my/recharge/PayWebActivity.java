/*
 * In-app browser for a payment page. The page address comes from the "url" extra, and the
 * "complete" button is shown only when the "flag" extra is empty by Utility.isEmpty.
 * MyWebViewClient drives the toolbar: page start and page finish swap the load button icon and set
 * the title, and each history update refreshes the back and forward icons. Tapping "complete"
 * broadcasts the "payComplete" action, which RechargeActivity listens for to close itself, and
 * then finishes this screen. onDestroy detaches and destroys the WebView.
 */
package com.lorsator.ui.activity.my.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.licai.utils.Utility;

/**
 * 支付向导页面展示
 * 
 */
public class PayWebActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backBtn;
	private ImageView goForwardBtn;
	private ImageView loadingBtn;
	private WebView webView;
	private TextView titleView;
	private RelativeLayout mainLayout;
	private TextView completeText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_weblayout);
		initView();
	}

	private void initView() {
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String flag = intent.getStringExtra("flag");
		titleView = (TextView) findViewById(R.id.pay_webview_tittle);
		findViewById(R.id.pay_webview_back).setOnClickListener(this);
		backBtn = (ImageView) findViewById(R.id.pay_webview_go_back);
		backBtn.setOnClickListener(this);
		goForwardBtn = (ImageView) findViewById(R.id.pay_webview_go_forward);
		goForwardBtn.setOnClickListener(this);
		loadingBtn = (ImageView) findViewById(R.id.pay_webview_loading);
		loadingBtn.setOnClickListener(this);
		mainLayout = (RelativeLayout) findViewById(R.id.pay_webview_main);
		// The WebView is set up and loaded only for a non-empty url.
		if (!url.equals("")) {
			webView = (WebView) findViewById(R.id.pay_my_webview);
			// A wide viewport lets the page's own viewport settings choose the layout width.
			// JavaScript and plugins are enabled for the payment page.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件
			MyWebViewClient webViewClient = new MyWebViewClient();
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(webViewClient);
			webView.loadUrl(url);
		}
		completeText = (TextView) findViewById(R.id.pay_webview_complete);
		completeText.setOnClickListener(this);
		if (!Utility.isEmpty(flag)) {
			completeText.setVisibility(View.GONE);
		}else {
			completeText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_webview_complete:
			// RechargeActivity registers for exactly this action and finishes when it arrives, so
			// both screens close.
			Intent intent = new Intent("payComplete");
			sendBroadcast(intent);
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		case R.id.pay_webview_back:
			doExit();
			break;
		case R.id.pay_webview_go_back:// 回退
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.pay_webview_go_forward:// 前进
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.pay_webview_loading:
			// Progress from 1 to 99 means a load is in progress, so the button stops it; at 0 or
			// 100 it reloads. Example: at 45 the load stops, and at 100 the page reloads.
			if (webView.getProgress() < 100 && webView.getProgress() > 0) {
				webView.stopLoading();
			} else {
				webView.reload();
			}
			break;
		}
	}

	/**
	 * Picks different drawables depending on whether history allows going back or forward. It runs
	 * from doUpdateVisitedHistory after each navigation.
	 */
	private void canBackOrForward() {
		// 判断是否可以回退
		if (webView.canGoBack()) {
			backBtn.setImageResource(R.drawable.back_btn);
		} else {
			backBtn.setImageResource(R.drawable.navbar_left_back_sel_btn);
		}
		// 判断是否可以前进
		if (webView.canGoForward()) {
			goForwardBtn.setImageResource(R.drawable.forward_btn);
		} else {
			goForwardBtn.setImageResource(R.drawable.navbar_right_forward_sel);
		}
	}

	private void doExit() {
		finish();
		overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The load has finished, so the button gets its idle icon and the title comes from the
			// page's own title.
			loadingBtn.setImageResource(R.drawable.loading_btn);
			titleView.setText(webView.getTitle());
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Swaps the button to its in-progress icon, matching onClick, which stops the load
			// while progress is between 0 and 100.
			loadingBtn.setImageResource(R.drawable.dismiss_btn);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Shows the WebView's error description as a long toast; the page itself is left as it
			// is.
			Toast.makeText(PayWebActivity.this, description, Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			// History has changed, so the back and forward icons are checked again.
			canBackOrForward();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen rather than stepping back through web history; that is done only
		// by the on-screen buttons. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The WebView is paused, stopped and removed from its parent before destroy(), and all of
		// this runs before super.onDestroy().
		webView.onPause();
		webView.stopLoading();
		mainLayout.removeView(webView);
		webView.destroy();
		super.onDestroy();
	}

}
