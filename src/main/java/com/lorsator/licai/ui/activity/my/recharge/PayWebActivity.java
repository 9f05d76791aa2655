/*
 * Shows a web page whose address comes from the "url" extra, in a progress WebView with JavaScript
 * enabled. Back, forward and stop/reload buttons control it. MyWebViewClient reports page start,
 * finish, errors and history changes back to this activity. The activity then swaps button icons,
 * copies the page title into the header, and shows a right-hand rules link on one page title only.
 * Back, whether the key or a button, first steps back through the WebView history and finishes
 * only when none is left.
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.ProgressWebView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

public class PayWebActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Null when the url extra is empty. doExit and onDestroy check for that.
	 */
	private ProgressWebView webView;
	private ImageView backBtn;

	private ImageView backbtn1;

	private ImageView goForwardBtn;

	private ImageView loadingBtn;

	private TextView titleView;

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
		intent.getStringExtra("flag");

		titleView = (TextView) findViewById(R.id.nav_main_title);
		// Initial header text. onPageFinished replaces it with the loaded page's title.
		titleView.setText("我的奖励");
		backBtn = (ImageView) findViewById(R.id.nav_left_img);
		backBtn.setVisibility(View.VISIBLE);
		((View) backBtn.getParent()).setOnClickListener(this);

		backbtn1 = (ImageView) findViewById(R.id.pay_webview_go_back);
		backbtn1.setOnClickListener(this);

		goForwardBtn = (ImageView) findViewById(R.id.pay_webview_go_forward);
		goForwardBtn.setOnClickListener(this);

		loadingBtn = (ImageView) findViewById(R.id.pay_webview_loading);
		loadingBtn.setOnClickListener(this);

		if (!TextUtils.isEmpty(url)) {
			webView = (ProgressWebView) findViewById(R.id.pay_my_webview);
			// A wide viewport lets the page's viewport meta tag set the layout width.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			MyWebViewClient webViewClient = new MyWebViewClient();
			webView.setWebViewClient(webViewClient);
			webView.loadUrl(url);
		}
		completeText = (TextView) findViewById(R.id.nav_right_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_webview_go_back:
			doExit();
			break;
		case R.id.pay_webview_go_forward:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.pay_webview_loading:
			// Progress strictly between 0 and 100 means a load is running, so a tap stops it; at 0
			// or 100 a tap reloads. For example, 40 stops and 100 reloads.
			if (webView.getProgress() < 100 && webView.getProgress() > 0) {
				webView.stopLoading();
			} else {
				webView.reload();
			}
			break;
		case R.id.nav_left_layout:
			doExit();
			break;
		case R.id.nav_right_layout:
			// The rules page opens in a new instance of this activity, and only if a non-empty
			// base_url is stored.
			String base_url = AndroidUtils.getStringByKey(PayWebActivity.this, "base_url");
			if (!Utility.isEmpty(base_url)) {
				Intent intent = new Intent(this, PayWebActivity.class);
				intent.putExtra("url", "http://dev.site.example/mobile/pages/vou-rules");
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingBtn.setImageResource(R.drawable.loading_btn);
			// Only a page whose title equals this fixed string gets the right-hand rules link. On
			// any other page the link and its parent are hidden, and the parent's click listener
			// is removed.
			if ("我的现金券".equals(webView.getTitle())) {
				completeText.setText("使用规则");
				completeText.setVisibility(View.VISIBLE);
				((View) completeText.getParent()).setVisibility(View.VISIBLE);
				((View) completeText.getParent()).setOnClickListener(PayWebActivity.this);
			} else {
				completeText.setVisibility(View.INVISIBLE);
				((View) completeText.getParent()).setVisibility(View.INVISIBLE);
				((View) completeText.getParent()).setOnClickListener(null);
			}
			titleView.setText(webView.getTitle());
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// While a page loads, the loading button shows the dismiss icon, matching onClick
			// stopping the load. onPageFinished sets the icon back.
			loadingBtn.setImageResource(R.drawable.dismiss_btn);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Toast.makeText(PayWebActivity.this, description, Toast.LENGTH_LONG).show();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			// The forward icon is refreshed here, on each history change, to match canGoForward.
			canBackOrForward();
		}
	}

	private void canBackOrForward() {
		if (webView.canGoForward()) {
			goForwardBtn.setImageResource(R.drawable.forward_btn);
		} else {
			goForwardBtn.setImageResource(R.drawable.navbar_right_forward_sel);
		}

	}

	private void doExit() {
		// Steps back in page history first. The activity closes only when there is no history or
		// no WebView was created.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			doExit();
			return true;
		default:
			break;
		}
		// Only back is consumed here; other keys go to the default handling.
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
		// The WebView is paused, stopped and destroyed before super.onDestroy, so it stops loading
		// and running scripts once the activity ends.
		if (webView != null) {
			webView.onPause();
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}

}
