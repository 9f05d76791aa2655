package com.lorsator.licai.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.more.FeedBackAct;
import com.lorsator.licai.ui.activity.more.InviteRewardAct;
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.ui.activity.my.identification.IdentificationAct;
import com.lorsator.licai.ui.activity.my.message.MessageCenterAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.activity.myProf.MyInfoSettingAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

/**
 * Acts as the click listener for every toolbar button registered in initView.
 */
public class WebViewActivity extends BaseFragmentActivity implements View.OnClickListener {
	// flag 用于判断是从哪里跳转过来
	private String flag;

	/**
	 * Parent layout that the WebView is detached from in onDestroy before the WebView is
	 * destroyed.
	 */
	private RelativeLayout main;

	private LinearLayout bottomMenuLayout;

	private ImageView gobackBtn;

	private ImageView goForwardBtn;

	/**
	 * Serves as both stop and reload button; its icon is swapped in onPageStarted and
	 * onPageFinished, and onClick picks the action from the page progress.
	 */
	private ImageView loadingBtn;

	private WebView webView;

	private ProgressBar progressBar;

	private TextView tittleTxt;

	// 标志是来自登陆按钮跳转
	private boolean is_login_url = false;

	// 登陆后返回标示字段
	private String login_url;

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Finished page: show the reload icon and hide the progress bar.
			loadingBtn.setImageResource(R.drawable.loading_btn);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The dismiss icon matches onClick, which stops loading while progress is between 1
			// and 99.
			loadingBtn.setImageResource(R.drawable.dismiss_btn);
			progressBar.setVisibility(View.VISIBLE);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Only reports the WebView's error description in a long toast; loading is not
			// otherwise changed.
			Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_LONG).show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Login state is read from stored preferences on every navigation, so a login finished
			// elsewhere applies to the next tapped link.
			boolean login = AndroidUtils.getBooleanByKey(WebViewActivity.this, "loginState");
			Intent it = new Intent();
			// All branches except login share this intent; login builds its own because it needs
			// startActivityForResult.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			boolean b = true;
			if ("yqh://index".equals(url)) {
				// 首页
				it.setClass(WebViewActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			}
			else if ("yqh://account".equals(url)) {
				// 我的
				it.setClass(WebViewActivity.this, MainActivity.class);
				// Same target as the index link; only the push_message value differs, here and in
				// the next three branches.
				it.putExtra("push_message", "myprof");
				startActivity(it);
				finish();
			}
			else if ("yqh://loan".equals(url)) {
				it.setClass(WebViewActivity.this, MainActivity.class);
				it.putExtra("push_message", "loan");
				startActivity(it);
				finish();
			}
			else if ("yqh://vip8".equals(url)) {
				it.setClass(WebViewActivity.this, MainActivity.class);
				it.putExtra("push_message", "vip8");
				startActivity(it);
				finish();
			}
			else if ("yqh://transfer".equals(url)) {
				it.setClass(WebViewActivity.this, MainActivity.class);
				it.putExtra("push_message", "transfer");
				startActivity(it);
				finish();
			}
			else if (url.startsWith("yqh://loandetail")) {
				// 标的详情
				it.setClass(WebViewActivity.this, LoanDetailAct.class);
				it.putExtra("lid", url.substring(url.lastIndexOf("/") + 1, url.length()));

				// Unlike most branches this one does not finish, so back returns to the page.
				startActivity(it);
			}
			else if ("yqh://invite".equals(url)) {

				// Logged-out users get RegistAct instead, with the same flag naming the requested
				// target.
				if (login) {
					it.setClass(WebViewActivity.this, InviteRewardAct.class);
					it.putExtra("flag", "push_myInvite");
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_myInvite");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://reward".equals(url)) {

				if (login) {
					it.setClass(WebViewActivity.this, WebViewActivity.class);
					it.putExtra("flag", "activity_myReward");
					// With stored values B, K and C this gives
					// "B/mobile/pages/rewards?session_key=K&client=C". The page opens in a new
					// instance of this activity.
					String url_amy_reward = new StringBuffer(AndroidUtils.getStringByKey(WebViewActivity.this, "base_url")).append("/mobile/pages/rewards")
							.append("?session_key=").append(AndroidUtils.getStringByKey(WebViewActivity.this, "session_key"))
							.append("&client=").append(AndroidUtils.getStringByKey(WebViewActivity.this, "client")).toString();
					it.putExtra("WEBVIEW_URL", url_amy_reward);
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "activity_myReward");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://recharge".equals(url)) {
				// 充值
				// 跳转未登录，已登陆判断逻辑
				if (login) {
					// The logged-in recharge screen gets no flag; only the RegistAct fallback
					// carries one.
					it.setClass(WebViewActivity.this, RechargeActivity.class);
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_recharge");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://drawcash".equals(url)) {
				// 提现
				if (login) {
					it.setClass(WebViewActivity.this, Drawcash1Act.class);
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_drawcash");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://bankcard".equals(url)) {
				// 银行卡
				if (login) {
					it.setClass(WebViewActivity.this, BankManageAct.class);
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_bankcard");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://msg".equals(url)) {
				// 消息中心
				if (login) {
					it.setClass(WebViewActivity.this, MessageCenterAct.class);
					it.putExtra("flag", "push_msgCenter");
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_msgCenter");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://login".equals(url)) {
				// 登录
				if (login) {
					// Already logged in: only a toast, and the page stays where it is.
					AndroidUtils.Toast(WebViewActivity.this, "已登录");
				}
				else {
					is_login_url = true;
					Intent intent = new Intent();
					intent.setClass(WebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_login");
					// Request code 1; onActivityResult checks only result code 10, not this
					// request code. This activity stays open to receive the result.
					startActivityForResult(intent, 1);
				}

			}
			else if ("yqh://personinfo".equals(url)) {
				// 我的信息
				if (login) {
					it.setClass(WebViewActivity.this, MyInfoSettingAct.class);
					it.putExtra("flag", "push_personInfo");
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_personInfo");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://feedback".equals(url)) {
				// 我要反馈
				if (login) {
					it.setClass(WebViewActivity.this, FeedBackAct.class);
					it.putExtra("flag", "push_feedback");
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_feedback");
				}

				startActivity(it);
				finish();
			}
			else if ("yqh://realname".equals(url)) {
				// 身份认证

				if (login) {
					it.setClass(WebViewActivity.this, IdentificationAct.class);
					it.putExtra("flag", "push_realname");
				}
				else {
					it.setClass(WebViewActivity.this, RegistAct.class);
					it.putExtra("flag", "push_realname");
				}

				startActivity(it);
				finish();
			}
			else if (url.startsWith("yqh://")) {
				// 不匹配的其他协议
				AndroidUtils.Toast(WebViewActivity.this, "暂不支持！");
			}
			else {
				// For non-yqh URLs the base class decides; its default false lets the WebView load
				// the link itself.
				b = super.shouldOverrideUrlLoading(view, url);
			}

			return b;
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			// History changes after each navigation, so the back/forward icons are refreshed here.
			canBackOrForward();
		}
	}

	public class JavaScriptObject {
		/**
		 * JSON object mapping fifteen link names to 1, returned as-is to page scripts through
		 * getJson.
		 */
		String yqhApp = "{\"index\":1" + ",\"account\":1" + ",\"loan\":1" + ",\"vip8\":1" + ",\"transfer\":1"
				+ ",\"loandetail\":1" + ",\"invite\":1" + ",\"reward\":1" + ",\"recharge\":1" + ",\"drawcash\":1"
				+ ",\"bankcard\":1" + ",\"msg\":1" + ",\"login\":1" + ",\"personinfo\":1" + ",\"feedback\":1" + "}";

		/**
		 * Only annotated methods are callable from page JavaScript, so getJson is the whole
		 * bridge.
		 */
		@JavascriptInterface
		public String getJson() {
			return this.yqhApp;
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onCloseWindow(WebView window) {
			// 点击h5页面的 关闭按钮后触发
			super.onCloseWindow(window);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// newProgress runs 0–100 and feeds the bar directly.
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			tittleTxt.setText(webView.getTitle());
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// 全屏时候触发
			super.onShowCustomView(view, callback);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// 获得由intent传过来的url
		initView();
	}

	/**
	 * Views are looked up before the clients are set because the callbacks use them. Clients and
	 * the JS bridge are registered before loadUrl so that the first page already has them.
	 */
	private void initView() {
		Intent intent = getIntent();
		String str = intent.getStringExtra("WEBVIEW_URL");
		// Kept so that onActivityResult can reopen the same page after login.
		login_url = str;
		flag = intent.getStringExtra("flag");
		tittleTxt = (TextView) findViewById(R.id.webview_tittle);
		findViewById(R.id.webview_back).setOnClickListener(this);
		findViewById(R.id.webview_del).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.webview_progress);
		gobackBtn = (ImageView) findViewById(R.id.webview_go_back);
		gobackBtn.setOnClickListener(this);
		bottomMenuLayout = (LinearLayout) findViewById(R.id.webview_bottom_menu);
		goForwardBtn = (ImageView) findViewById(R.id.webview_go_forward);
		goForwardBtn.setOnClickListener(this);
		loadingBtn = (ImageView) findViewById(R.id.webview_loading);
		loadingBtn.setOnClickListener(this);

		main = (RelativeLayout) findViewById(R.id.webview_main);
		webView = (WebView) findViewById(R.id.my_webview);
		// 打开js支持
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.setWebChromeClient(new MyWebChromeClient());
		// 为了实现点击页面上的链接不打开系统自带的浏览器界面，我们要为WebView设置一个MyWebViewClient对象
		webView.setWebViewClient(new MyWebViewClient());
		// Page scripts reach JavaScriptObject as window.yqhAPP.
		webView.addJavascriptInterface(new JavaScriptObject(), "yqhAPP");
		// 判断intent传来的url是否为空
		if (str != null && !("").equals(str)) {
			// the url may carry the session key, so it is not logged
			Logs.v("webview", "url loading");
			// 如果str不为空，则用webview打开该url
			webView.loadUrl(str);
		}
		else {
			// 如果str为空，则用webview打开默认的url
			webView.loadUrl("https://home.example/");
		}

		// Downloads are not handled in-app; the URL goes to whichever app handles ACTION_VIEW.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				openSysWebView(url);
			}
		});
	}

	/**
	 * 启动系统webview 重定向
	 * 
	 * @param url
	 */
	private void openSysWebView(String url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * 前进后退键根据浏览器状态改变图标
	 */
	private void canBackOrForward() {

		// Picks one of two icons per button from the WebView's current history state.
		if (webView.canGoBack()) {
			gobackBtn.setImageResource(R.drawable.back_btn);
		}
		else {
			gobackBtn.setImageResource(R.drawable.navbar_left_back_sel_btn);
		}
		if (webView.canGoForward()) {
			goForwardBtn.setImageResource(R.drawable.forward_btn);
		}
		else {
			goForwardBtn.setImageResource(R.drawable.navbar_right_forward_sel);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.webview_back:
				// 检测webview能不能回退
				doExit();
				break;
			case R.id.webview_go_back:
				// 检测webview能不能回退
				if (webView.canGoBack()) {
					webView.goBack();
				}
				break;
			case R.id.webview_go_forward:
				// 检测webview能不能前进
				if (webView.canGoForward()) {
					webView.goForward();
				}
				break;
			case R.id.webview_loading:
				// 当页面加载时，点击按钮的功能为停止加载
				if (webView.getProgress() < 100 && webView.getProgress() > 0) {
					webView.stopLoading();
				}
				// 当进度已满或者为0时，点击按钮的功能为刷新页面
				else {
					webView.reload();
				}
				break;
			case R.id.webview_del:
				// Closes immediately, whatever the page history.
				finish();
				break;

		}
	}

	private void doExit() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
		else {
			finish();
		}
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
		// The WebView is paused and stopped, then detached from main, then destroyed, all before
		// the activity itself is torn down.
		this.webView.onPause();
		this.webView.stopLoading();
		this.main.removeView(this.webView);
		webView.destroy();
		super.onDestroy();
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors doExit; returning true consumes the key, so the default back handling does not
		// also finish the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				// goBack()表示返回webView的上一页面
				webView.goBack();
			}
			else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isSameOriginAsBaseUrl(String url) {
		String base = AndroidUtils.getStringByKey(this, "base_url");
		if (url == null || base == null || base.length() == 0) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri baseUri = Uri.parse(base);
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(baseUri.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(baseUri.getHost())
				&& target.getPort() == baseUri.getPort();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 with data is handled; on login_success this screen finishes and a
		// fresh instance opens login_url. session_key is appended only for base_url's origin,
		// using "&" when a query exists: "B/p?a=1" becomes "B/p?a=1&session_key=K". A null
		// login_url fails the origin check and passes null, so the new instance loads the default
		// page.
		if (resultCode == 10 && data != null) {
			String result = data.getStringExtra("result");
			// 登陆跳转
			if ("login_success".equals(result)) {
				this.finish();
				Intent it = new Intent(this, WebViewActivity.class);
				if (isSameOriginAsBaseUrl(login_url)) {
					it.putExtra("WEBVIEW_URL",
							login_url + (login_url.contains("?") ? "&" : "?") + "session_key="
									+ AndroidUtils.getStringByKey(this, "session_key"));
				}
				else {
					it.putExtra("WEBVIEW_URL", login_url);
				}
				startActivity(it);
			}
			else if ("reg_success".equals(result)) {
				// After registration the screen simply closes without reopening the page.
				finish();
			}
		}
	}
}
