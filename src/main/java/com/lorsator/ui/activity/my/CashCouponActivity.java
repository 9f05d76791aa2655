/*
 * Shows the cash-coupon page in an embedded WebView and links to the usage rules, which open in a
 * separate WebViewActivity. onCreate calls initView, which wires up the top bar and then loads the
 * page once. Loading needs a network connection, a stored session key and a client description;
 * the last two are appended to the page URL as query parameters. The back button and the hardware
 * back key both close the screen with the same slide animation.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

/**
 * 现金劵
 * 
 */
public class CashCouponActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView rightText;
	private WebView webView;
	private ImageView backBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_coupon);

		initView();
	}

	/**
	 * Besides the title bar, this also looks up the WebView, so it must run before webViewLoad,
	 * which uses webView.
	 */
	private void initTopBar() {
		TextView title = (TextView) findViewById(R.id.top_bar_title_text);
		title.setText("现金劵");

		webView = (WebView) findViewById(R.id.invite_friends_webview);

		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		backBtn.setOnClickListener(this);

		rightText = (TextView) findViewById(R.id.top_bar_right_text);
		rightText.setText("使用规则");
		rightText.setVisibility(View.VISIBLE);
		rightText.setClickable(true);
		rightText.setOnClickListener(this);
	}

	private void goToWeb(String url) {
		Intent intent = new Intent(CashCouponActivity.this, WebViewActivity.class);
		intent.putExtra("WEBVIEW_URL", url);
		startActivity(intent);
		// Sets the transition through a static MainActivity helper rather than on this activity;
		// onClick then also calls overridePendingTransition after this returns.
		MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
	}

	private void webViewLoad() {
		if (Utility.checkConnection(CashCouponActivity.this)) {
			String sessionKeyStr = AndroidUtils.getStringByKey(this, "session_key");
			String client = LorsatorApplication.getInstance().getClientDescStr();
			// The page loads only when both values are non-empty; otherwise the WebView stays
			// blank and no message is shown.
			if ((!"".equals(sessionKeyStr) && sessionKeyStr.length() > 0) && (!"".equals(client) && client.length() > 0)) {
				// Wide viewport, JavaScript and plugins are turned on, and a plain WebViewClient
				// is set so that link navigation stays inside this WebView instead of opening a
				// browser.
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setJavaScriptEnabled(true); // 支持js
				webView.getSettings().setPluginState(WebSettings.PluginState.ON); // 支持插件
				webView.setWebChromeClient(new WebChromeClient());
				webView.setWebViewClient(new WebViewClient());
				// The client value is fetched from the application again here rather than reusing
				// the local client.
				webView.loadUrl("https://www.lending-platform.example/mobile/pages/coupon?session_key=" + sessionKeyStr + "&client="
						+ LorsatorApplication.getInstance().getClientDescStr());
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	private void initView() {
		initTopBar();
		webViewLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;

		case R.id.top_bar_right_text:
			goToWeb("https://www.lending-platform.example/m/tpl/vou-rules.html");
			overridePendingTransition(R.anim.enter_right_in,
					R.anim.exit_left_out);
			break;
		}
	}

	/* 按返回键退出当前Activity */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			this.finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
