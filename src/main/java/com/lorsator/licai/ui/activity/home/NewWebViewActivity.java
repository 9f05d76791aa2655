package com.lorsator.licai.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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

import cn.sharesdk.framework.Platform;

import com.lorsator.R;
import com.lorsator.licai.onekeyshare.OnekeyShare;
import com.lorsator.licai.onekeyshare.OnekeyShareTheme;
import com.lorsator.licai.onekeyshare.ShareContentCustomizeCallback;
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
import com.lorsator.licai.utils.SDCardFileUtils;
import com.lorsator.licai.utils.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 内嵌网页页面
 */
public class NewWebViewActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ProgressBar progressBar;
	private TextView tittleTxt;
	private WebView webView;
	private ImageView gobackBtn, goForwardBtn, loadingBtn;
	/**
	 * A non-empty flag shows the bottom menu and an empty one hides it; title holds the
	 * banner_title extra, used as share text and as the WechatMoments title.
	 */
	private String url, title, flag; // 传入的网页地址
	private RelativeLayout main;
	private LinearLayout bottomMenuLayout;
	private boolean is_login_url = false;
	/**
	 * Set once in initView from the starting extra; only onActivityResult reads it, so the page
	 * can be relaunched after login even if url is used elsewhere.
	 */
	private String  login_url; // 登录成功后带session_key重新打开的地址

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_new);
		initView();
	}

	@SuppressLint({ "ShowToast", "SetJavaScriptEnabled" })
	private void initView() {
		Intent intent = getIntent();
		url = intent.getStringExtra("WEBVIEW_URL");
		login_url = url;
		Log.e("url", url);
		flag = intent.getStringExtra("flag");
		tittleTxt = (TextView) findViewById(R.id.webview_tittle);
		title = intent.getStringExtra("banner_title");
		findViewById(R.id.webview_back).setOnClickListener(this);
		findViewById(R.id.webview_share).setOnClickListener(this);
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

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(new MyWebViewClient());
		webView.addJavascriptInterface(new JavaScriptObject(), "yqhAPP");
		// Only an exact empty string selects the fallback portal address; any other value is
		// loaded as given.
		if (!"".equals(url)) {
			Logs.v("mickey", "url=" + url);
			webView.loadUrl(url);
		} else {
			webView.loadUrl("https://portal.example/");
		}
		if (!Utility.isEmpty(flag)) {
			bottomMenuLayout.setVisibility(View.VISIBLE);
		} else {
			bottomMenuLayout.setVisibility(View.GONE);
		}
		// Downloads the page triggers are not fetched here; the link goes to openSysWebView so an
		// outside app handles it.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// 系统下载功能
				openSysWebView(url);
			}
		});
	}

	/**
	 * 系统浏览器打开链接
	 * 
	 * @param contentUrl
	 */
	private void openSysWebView(String contentUrl) {
		// Builds an implicit ACTION_VIEW intent so whichever installed app handles the URI opens
		// it; if no app does, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(contentUrl);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * Refreshes both arrow icons from the WebView's history state; doUpdateVisitedHistory calls it
	 * so the icons follow each navigation.
	 */
	private void canBackOrForward() {
		if (webView.canGoBack()) {
			gobackBtn.setImageResource(R.drawable.back_btn);
		} else {
			gobackBtn.setImageResource(R.drawable.navbar_left_back_sel_btn);
		}
		if (webView.canGoForward()) {
			goForwardBtn.setImageResource(R.drawable.forward_btn);
		} else {
			goForwardBtn.setImageResource(R.drawable.navbar_right_forward_sel);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The top-bar back button steps through web history before closing, the same as the
		// hardware back key in onKeyDown.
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
			// A progress strictly between 0 and 100 means a load is running, so the button stops
			// it; at 0 or 100 it reloads. onPageStarted and onPageFinished swap the icon to match.
			if (webView.getProgress() < 100 && webView.getProgress() > 0) {
				webView.stopLoading();
			} else {
				webView.reload();
			}
			break;

		case R.id.webview_share: {
			// Sharing needs the loginState preference to be true; otherwise the user is sent to
			// RegistAct and nothing is shared.
			if (AndroidUtils.getBooleanByKey(this, "loginState")) {
				showShare();
			} else {
				Intent intent = new Intent(this, RegistAct.class);
				startActivity(intent);
			}
		}
			break;
		}
	}

	/**
	 * 退出方法
	 */
	private void doExit() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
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
		// Tear-down order: pause and stop the page, detach the WebView from the layout, then
		// destroy it, all before super.onDestroy; the WebView must not be touched after destroy.
		webView.onPause();
		webView.stopLoading();
		main.removeView(webView);
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (returns true) and walks web history first; any other
		// key gets the default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 with data is handled; any other code leaves this page as it is.
		if (resultCode == 10 && data != null) {
			String result = data.getStringExtra("result");
			if ("login_success".equals(result)) { // 登录成功，带session_key重新打开页面
				finish();
				Intent intent = new Intent(this, NewWebViewActivity.class);
				// The session key is appended only for http or https pages on the base_url host;
				// other URLs are reopened unchanged, so the key is not added to them.
				if (isServerPageUrl(login_url)) {
					intent.putExtra("WEBVIEW_URL", login_url + (login_url.contains("?") ? "&" : "?") + "session_key=" 
					+ AndroidUtils.getStringByKey(NewWebViewActivity.this, "session_key"));
				} else {
					intent.putExtra("WEBVIEW_URL", login_url);
				}
				startActivity(intent);
			} else if ("reg_success".equals(result)) {
				finish();
			}
		}
	}

	/**
	 * 判断地址是否属于base_url所在的服务器
	 */
	private boolean isServerPageUrl(String pageUrl) {
		if (pageUrl == null) {
			return false;
		}
		String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
		if (baseUrl == null) {
			return false;
		}
		Uri page = Uri.parse(pageUrl);
		String baseHost = Uri.parse(baseUrl).getHost();
		String scheme = page.getScheme();
		return baseHost != null
				&& baseHost.equalsIgnoreCase(page.getHost())
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Login state is read from stored preferences each time a link is clicked.
			boolean login = AndroidUtils.getBooleanByKey(
					NewWebViewActivity.this,
					"loginState");// true已登录，false未登录;
			final Intent intent = new Intent();
			// This shared intent carries NEW_TASK for the native routes; the login route builds
			// its own intent, because it must wait for a result.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Main-tab routes open MainActivity, passing push_message to pick a section (none for
			// index), then close this page.
			if ("yqh://index".equals(url)) {
				// 首页
				intent.setClass(NewWebViewActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			} else if ("yqh://account".equals(url)) {
				// 我的账户
				intent.setClass(NewWebViewActivity.this, MainActivity.class);
				intent.putExtra("push_message", "myprof");
				startActivity(intent);
				finish();
			} else if ("yqh://loan".equals(url)) {
				// 信贷
				intent.setClass(NewWebViewActivity.this, MainActivity.class);
				intent.putExtra("push_message", "loan");
				startActivity(intent);
				finish();
			} else if ("yqh://vip8".equals(url)) {
				intent.setClass(NewWebViewActivity.this, MainActivity.class);
				intent.putExtra("push_message", "vip8");
				startActivity(intent);
				finish();
			} else if ("yqh://transfer".equals(url)) {
				intent.setClass(NewWebViewActivity.this, MainActivity.class);
				intent.putExtra("push_message", "transfer");
				startActivity(intent);
				finish();
			} else if (url.startsWith("yqh://loandetail")) {
				// 信贷详情
				// url类型：yqh://loandetail/10001
				intent.setClass(NewWebViewActivity.this, LoanDetailAct.class);
				intent.putExtra("lid",
						url.substring(url.lastIndexOf("/") + 1, url.length()));
				startActivity(intent);
			} else if ("yqh://invite".equals(url)) {
				// 邀请好友
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							InviteRewardAct.class);
					intent.putExtra("flag", "noting");
				} else {
					// Logged out: RegistAct gets a flag naming the requested screen; the routes
					// below follow the same pattern.
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_myInvite"); // 推送过来的
																// 邀请好友
				}
				startActivity(intent);
				finish();
			} else if ("yqh://reward".equals(url)) {
				//  现金奖励
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							WebViewActivity.class);
					intent.putExtra("flag",
							"activity_myReward");
					// Builds base_url + /mobile/pages/rewards?session_key=K&client=C and hands it
					// to WebViewActivity under the url extra.
					StringBuffer sb = new StringBuffer(AndroidUtils
							.getStringByKey(NewWebViewActivity.this,
									"base_url"));
					String url1 = sb
							.append("/mobile/pages/rewards")
							.append("?session_key=")
							.append(AndroidUtils
									.getStringByKey(
											NewWebViewActivity.this,
											"session_key"))
							.append("&client=")
							.append(AndroidUtils.getStringByKey(
									NewWebViewActivity.this,
									"client")).toString();
					intent.putExtra("url", url1);
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "activity_myReward");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://recharge".equals(url)) {
				// 充值
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							RechargeActivity.class);
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_recharge");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://drawcash".equals(url)) {
				// 提现
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							Drawcash1Act.class);
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_drawcash");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://bankcard".equals(url)) {
				// 绑卡管理
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							BankManageAct.class);
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_bankcard");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://msg".equals(url)) {
				// 消息中心
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							MessageCenterAct.class);
					intent.putExtra("flag", "push_msgCenter");
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_msgCenter");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://login".equals(url)) {
				// 登录页面
				if (login) {
					// 已登录
					AndroidUtils.Toast(NewWebViewActivity.this, "已登录");
				} else {
					// The login route keeps this page open and waits for RegistAct's result with
					// request code 1; onActivityResult then reopens the page.
					is_login_url = true;
					Intent intent1 = new Intent();
					intent1.setClass(NewWebViewActivity.this, RegistAct.class);
					intent1.putExtra("flag", "push_login");
					startActivityForResult(intent1, 1);
				}
			} else if ("yqh://personinfo".equals(url)) {
				// 个人信息
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							MyInfoSettingAct.class);
					intent.putExtra("flag", "push_personInfo");
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_personInfo");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://feedback".equals(url)) {
				// 意见反馈
				if (login) {
					intent.setClass(NewWebViewActivity.this,
							FeedBackAct.class);
					intent.putExtra("flag", "push_feedback");
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_feedback");
				}
				startActivity(intent);
				finish();
			} else if ("yqh://realname".equals(url)) {
				// 实名认证
				if (login) {
					intent.setClass(NewWebViewActivity.this, IdentificationAct.class);
					intent.putExtra("flag", "push_realname");
				} else {
					intent.setClass(NewWebViewActivity.this, RegistAct.class);
					intent.putExtra("flag", "push_realname");
				}
				startActivity(intent);
				finish();
			} else if (url.startsWith("yqh://")) {
				// 敬请期待
				AndroidUtils.Toast(NewWebViewActivity.this, "暂不支持！");
			} else {
				// Non-yqh links get the default handling, which lets the WebView load them itself.
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Once loading ends, the icon turns back to reload and the progress bar hides.
			loadingBtn.setImageResource(R.drawable.loading_btn);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			loadingBtn.setImageResource(R.drawable.dismiss_btn);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Shows the WebView's error description as a long toast.
			Toast.makeText(NewWebViewActivity.this, description,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			canBackOrForward();
		}

	}

	private class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			progressBar.setProgress(newProgress);

		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// The shown title comes from webView.getTitle() rather than the parameter; the title
			// field used for sharing is not changed.
			tittleTxt.setText(webView.getTitle());

		}

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			super.onShowCustomView(view, callback);
		}
	}

	// 本地对象调用
	public class JavaScriptObject {

		String yqhApp = "{\"index\":1,\"account\":1,\"loan\":1,\"vip8\":1,\"transfer\":1,\"loandetail\":1,\"invite\":1,\"reward\":1,\"recharge\":1,\"drawcash\":1,"
				+ "\"bankcard\":1,\"msg\":1,\"login\":1,\"personinfo\":1,\"feedback\":1}";

		/**
		 * The annotation is needed for the method to be callable from JavaScript on API 17 and
		 * above.
		 */
		@JavascriptInterface
		public String getJson() {

			return yqhApp;
		}

	}

	/** 打开分享的分享面板 */
	private void showShare() {
		// setImagePath needs a real file, so on first use the logo is copied from the bundled
		// assets to the SD card; later calls reuse that copy.
		String logoPath = SDCardFileUtils.getSDCardRoot().getPath()
				+ "/qixin/cache/img/app_logo.png";
		Logs.v("mickey", logoPath);
		File file = new File(logoPath);
		if (!file.exists()) {
			InputStream abpath = this.getClass().getResourceAsStream(
					"/assets/app_logo.png");
			String filePath = SDCardFileUtils.createFile("/qixin/cache/img",
					"app_logo.png");
			saveStreamToFile(abpath, filePath);
			try {
				abpath.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The share panel uses the page url as both link and title link, and the banner title as
		// text.
		OnekeyShare oks = new OnekeyShare();

		// title标题，微信、QQ（新浪微博不需要标题）
		oks.setNotification(R.drawable.app_logo, getString(R.string.app_name));
		oks.setTitle("一起好理财");
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(url);
		oks.setText(title);

		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		oks.setImagePath(logoPath);

		// url在微信、微博，Facebook等平台中使用
		oks.setUrl(url);
		Logs.e("mickey", "shareUrl="
				+ AndroidUtils.getStringByKey(this, "base_url")
				+ "/mobile/reg/"
				+ AndroidUtils.getStringByKey(this, "uid"));
		oks.setDialogMode();
		oks.setSilent(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setExecuteUrl("");
		oks.show(this);
		// 当在分享中选择微信朋友圈时重新设置分享内容
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
				// Only for WechatMoments is the share title replaced by the banner title instead
				// of the fixed app title.
				if ("WechatMoments".equals(platform.getName())) {
					paramsToShare.setTitle(title);
				}

			}
		});

	}

	/**
	 * 将InputStream写入本地文件
	 * 
	 * @param abpath
	 *            输入流
	 * @param toFile
	 *            写入的本地文件路径
	 */
	private void saveStreamToFile(InputStream abpath, String toFile) {
		// Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time;
		// the output is closed in finally, and errors are only printed. The caller closes the
		// input stream.
		try {
			File file = new File(toFile);
			if (!file.exists()) {
				file.createNewFile();
			}
			OutputStream os = new FileOutputStream(toFile);
			try {
				byte data[] = new byte[1024];
				int readedLength;
				while ((readedLength = abpath.read(data)) != -1) {
					os.write(data, 0, readedLength);
				}
			} finally {
				os.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
