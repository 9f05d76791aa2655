package com.lorsator.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsator.R;
import com.lorsator.ui.activity.invite.InviteFriendsActivity;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.ui.activity.login.RegisterActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.Logs;

/**
 * app内嵌浏览器
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	private TextView tittleTxt;
	private WebView webView;
	private ProgressBar progressBar;
	private ImageView gobackBtn;
	private ImageView goForwardBtn;
	private ImageView loadingBtn;
	private RelativeLayout main;
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initView();
	}



	@SuppressLint("NewApi")
	private void initView() {
		Intent intent = getIntent();
		// Precondition: the extra must be present, because equals is called on it; an empty string
		// selects the fixed default address below.
		String url = intent.getStringExtra("WEBVIEW_URL");
		tittleTxt = (TextView) findViewById(R.id.webview_tittle);

		findViewById(R.id.webview_back).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.webview_progress);
		gobackBtn = (ImageView) findViewById(R.id.webview_go_back);
		gobackBtn.setOnClickListener(this);
		goForwardBtn = (ImageView) findViewById(R.id.webview_go_forward);
		goForwardBtn.setOnClickListener(this);
		loadingBtn = (ImageView) findViewById(R.id.webview_loading);
		loadingBtn.setOnClickListener(this);

		main = (RelativeLayout) findViewById(R.id.webview_main);
		webView = (WebView) findViewById(R.id.my_webview);

		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setJavaScriptEnabled(true);		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// The object is registered as "yqhAPP" only on API 17 and above, while onPageStarted
			// sets window.yqhAPP by script on every version.
			webView.addJavascriptInterface(new JsObject(), "yqhAPP");
		}

		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(new MyWebViewClient());
		if (!url.equals("")) {
			Logs.v("devlog", "url:" + url);
			webView.loadUrl(url);
		} else {
			webView.loadUrl("https://www.p2papp.example/");
		}
	}

	/**
	 * Picks each arrow's icon from whether the history allows that direction;
	 * doUpdateVisitedHistory calls it, so the icons follow every navigation.
	 */
	private void canBackOrForward() {
		if (webView.canGoBack()) {
			gobackBtn.setImageResource(R.drawable.back_btn);
		} else {
			gobackBtn
					.setImageResource(R.drawable.navbar_left_back_sel_btn);
		}

		if (webView.canGoForward()) {
			goForwardBtn.setImageResource(R.drawable.forward_btn);
		} else {
			goForwardBtn
					.setImageResource(R.drawable.navbar_right_forward_sel);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.webview_back:
			doExit();
			break;
		case R.id.webview_go_back:
			if (webView.canGoBack()) {
				webView.goBack();
			}
			break;
		case R.id.webview_go_forward:
			if (webView.canGoForward()) {
				webView.goForward();
			}
			break;
		case R.id.webview_loading:
			// Progress strictly between 0 and 100 counts as mid-load, so the button stops it, and
			// at 0 or 100 it reloads; for example, 45 stops and 100 reloads.
			if (webView.getProgress() < 100 && webView.getProgress() > 0) {
				webView.stopLoading();
			} else {
				webView.reload();
			}
			break;
		default:
		}
	}

	private void doExit() {
		finish();
		overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always closes the activity instead of stepping back through page history,
		// which only the on-screen arrow does.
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
		// Loading is paused and stopped, and the WebView is taken out of its parent layout before
		// destroy() is called, all ahead of super.onDestroy().
		webView.onPause();
		webView.stopLoading();
		main.removeView(webView);
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Only overrides toString, with no annotated methods for page script to call.
	 */
	class JsObject {  
	
	    @Override  
	    public String toString() { return "yqhAPP"; }     
	    
	}  
	private class MyWebViewClient extends WebViewClient {		
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			
			boolean bl = false;
			boolean isLogin=AndroidUtils.getBooleanByKey(WebViewActivity.this, "loginState");
			if(!isLogin){
				if("yqh://show/register".equals(url)){
					Intent intent=new Intent(WebViewActivity.this,RegisterActivity.class);
					intent.putExtra("flag", 3);
					startActivity(intent);
					overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
					return true;
				}else if("yqh://show/invite".equals(url)){
					Intent intent=new Intent(WebViewActivity.this,LoginActivity.class);
					intent.putExtra("flag", 3);
					startActivity(intent);
					overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
					return true;
				}
			}else{
				if("yqh://show/register".equals(url)){
					bl=true;
					result=true;
				}else if("yqh://show/invite".equals(url)){
					bl=true;
					result=true;
				}
			}
			if(bl){
				Intent intent=new Intent(WebViewActivity.this,InviteFriendsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
			}else{
				result = super.shouldOverrideUrlLoading(view, url);
			}
			return result;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Runs at each page start: it marks the page's window with yqhAPP=true, then shows the
			// stop icon and the progress bar until onPageFinished restores them.
			view.loadUrl("javascript:window.yqhAPP=true;");
			loadingBtn.setImageResource(R.drawable.dismiss_btn);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingBtn.setImageResource(R.drawable.loading_btn);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			canBackOrForward();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Each load error is shown as a long toast of the description that the WebView
			// supplies.
			Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_LONG)
					.show();
		}

	}

	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Takes the title from the WebView rather than from the callback's argument.
			tittleTxt.setText(webView.getTitle());
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
		}

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
		}

	}

}
