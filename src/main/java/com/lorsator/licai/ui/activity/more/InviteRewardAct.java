/*
 * Shows the signed-in user's invite-reward web page and lets them share an invite link. onCreate
 * sets up the HTTP client and ShareSDK, then posts a user-info request. Only when that request
 * succeeds does onSuccess build the page URLs from stored preferences and call initView, which
 * wires the views and loads the page. Until then webView is null, which is why onKeyDown checks
 * it. The right nav button switches the WebView to the invite list, while the left nav button or
 * back key steps back through web history before finishing. The invite button makes sure a logo
 * file exists on external storage, then opens the share dialog.
 */
package com.lorsator.licai.ui.activity.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.onekeyshare.OnekeyShare;
import com.lorsator.licai.onekeyshare.OnekeyShareTheme;
import com.lorsator.licai.onekeyshare.ShareContentCustomizeCallback;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.SDCardFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class InviteRewardAct extends BaseFragmentActivity implements View.OnClickListener
{

	/**
	 * Hidden after it loads the invite list, and shown again when the left nav button steps back
	 * in web history.
	 */
	RelativeLayout rightBtn;
	private WebView webView;
	private ProgressBar progressBar;
	private TextView mTitleTV;
	private Button inviteBtn;
	private CustomHttpClient httpClient;
	/**
	 * Request id passed to doPost and matched in onSuccess to recognise the user-info response.
	 */
	private final int HTTP_MY_INFO = 0x1f;
	/**
	 * Invite page and invite list URLs; both stay null until onSuccess fills them, and initView
	 * dereferences them, so initView must only run after that.
	 */
	private String url;
	private String listUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_reward);
		httpClient = new CustomHttpClient(this, this);
		// Share network calls get 20000 ms connect and read timeouts.
		ShareSDK.initSDK(this);
		ShareSDK.setConnTimeout(20000);
		ShareSDK.setReadTimeout(20000);
		mTitleTV = (TextView) findViewById(R.id.nav_main_title);
		mTitleTV.setText("邀请有奖");

		// View setup waits for this request to succeed; see onSuccess.
		getUserInfo();
	}

	private void initView()
	{
		// Only two flag values change the title; any other value keeps the title set in onCreate.
		String flag = getIntent().getStringExtra("flag");
		if (flag.equals("push_myReward"))
		{
			mTitleTV.setText("我的奖励");
			// 未绑定银行卡
			if (AndroidUtils.getStringByKey(this, "auth_bankcard").equals("0"))
			{
			}

		}
		else if (flag.equals("push_myInvite"))
		{
			mTitleTV.setText("邀请列表");
		}
		rightBtn = (RelativeLayout) findViewById(R.id.nav_right_layout);
		rightBtn.setClickable(true);
		TextView rightText = (TextView) findViewById(R.id.nav_right_title);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("我的邀请");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		// With web history it steps back and restores the default title and the right button,
		// which opening the list had changed; with no history it closes the activity.
		leftBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (webView.canGoBack())
				{
					webView.goBack();
					mTitleTV.setText("邀请有奖");
					rightBtn.setVisibility(View.VISIBLE);
				}
				else
				{
					finish();
				}

			}
		});
		webView = (WebView) findViewById(R.id.invite_reward_webview);
		progressBar = (ProgressBar) findViewById(R.id.invite_reward_webview_progress);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(new MyWebViewClient());

		// Falls back to a fixed address when the built URL is empty.
		if (!url.equals(""))
			webView.loadUrl(url);
		else
			webView.loadUrl("https://app.example/");

		// Loads the list in the same WebView, so the left button can return to the invite page
		// through history.
		rightBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!listUrl.equals(""))
					webView.loadUrl(listUrl);
				else
					webView.loadUrl("https://app.example/");
				mTitleTV.setText("我的邀请");
				rightBtn.setVisibility(View.GONE);
			}
		});
		inviteBtn = (Button) findViewById(R.id.reward_invite_btn);
		inviteBtn.setOnClickListener(this);
	}

	@Override
	public void onSuccess(int flag, JSONObject data)
	{

		switch (flag)
		{
		case HTTP_MY_INFO:
			// 我的奖励
			url = AndroidUtils.getStringByKey(this, "base_url")
					+ "/mobile/pages/inviter?session_key="
					+ AndroidUtils.getStringByKey(this, "session_key")
					+ "&client="
					+ AndroidUtils.getStringByKey(this, "client");
			listUrl = AndroidUtils.getStringByKey(this, "base_url")
					+ "/mobile/pages/inviterlist?session_key="
					+ AndroidUtils.getStringByKey(this, "session_key")
					+ "&client="
					+ AndroidUtils.getStringByKey(this, "client");
			initView();
			break;
		default:
			break;
		}

	}

	@Override
	public void onFail(int flag, JSONObject data)
	{
		super.onFail(flag, data);
		// optString yields an empty string when errmsg is absent, so the toast can be blank.
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error)
	{
		super.onNetError(flag, error);
		AndroidUtils.Toast(this, error);
	}

	/**
	 * 获取个人信息
	 */
	private void getUserInfo()
	{
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}

	/**
	 * 银行卡绑定提示
	 */
	private void showWarn()
	{
		new AlertDialog.Builder(this).setMessage("活动奖励需要绑定银行卡才能激活使用").setPositiveButton("我知道了",
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				}).create().show();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.reward_invite_btn:
			showShare();
			break;
		}
	}

	/**
	 * 分享
	 */
	private void showShare()
	{
		// 判断app_logo是否存在
		String logoPath = SDCardFileUtils.getSDCardRoot().getPath()
				+ "/qixin/cache/img/app_logo.png";
		Logs.v("tester", logoPath);
		// The share image is passed as a file path, so the logo is copied once from the classpath
		// resource and the existing file is reused after that.
		File file = new File(logoPath);
		if (!file.exists())
		{
			// 将app_logo输出到qixin/cache/img/app_logo.png
			InputStream in = this.getClass().getResourceAsStream(
					"/assets/app_logo.png");
			// The path returned by createFile is the copy target.
			String toFile = SDCardFileUtils.createFile("/qixin/cache/img",
					"app_logo.png");
			saveStreamToFile(in, toFile);
		}

		OnekeyShare oks = new OnekeyShare();
		oks.setNotification(R.drawable.app_logo, getString(R.string.app_name));
		// 分享时的主题
		oks.setTitle("理财好友邀请");
		// 分享邀请
		oks.setTitleUrl(AndroidUtils.getStringByKey(this, "base_url")
				+ "/mobile/reg/"
				+ AndroidUtils.getStringByKey(this, "uid"));
		// 分享文本
		oks.setText(AndroidUtils.getStringByKey(this, "share_text"));
		// 图片路径
		oks.setImagePath(logoPath);
		// 网址路径
		oks.setUrl(AndroidUtils.getStringByKey(this, "base_url")
				+ "/mobile/reg/"
				+ AndroidUtils.getStringByKey(this, "uid"));
		Logs.e("tester","shareUrl="+AndroidUtils.getStringByKey(this, "base_url")
				+ "/mobile/reg/"
				+ AndroidUtils.getStringByKey(this, "uid"));
		// 设置显示窗体以镶嵌方式
		oks.setDialogMode();
		oks.setSilent(false);
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setExecuteUrl("");

		// 启动分享GUI
		oks.show(this);
		// For WechatMoments the share title is replaced by share_text; other platforms keep the
		// "理财好友邀请" title.
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback()
		{

			@Override
			public void onShare(Platform platform,
					cn.sharesdk.framework.Platform.ShareParams paramsToShare)
			{
				if ("WechatMoments".equals(platform.getName()))
				{
					// 设置为分享文本
					paramsToShare.setTitle(AndroidUtils.getStringByKey(
							InviteRewardAct.this, "share_text"));
				}
			}
		});
	}

	/**
	 * 保存输入流到文件
	 */
	private void saveStreamToFile(InputStream in, String toFile)
	{
		// Copies in 1024-byte chunks until read returns -1. The finally block closes both streams
		// even when a write fails. IO errors are printed and swallowed, so the caller cannot tell
		// whether the file was written.
		try
		{
			File file = new File(toFile);
			if (!file.exists())
			{
				file.createNewFile();
			}
			OutputStream out = new FileOutputStream(toFile);
			try
			{
				byte buffer[] = new byte[1024];
				int readedLength = -1;
				while ((readedLength = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, readedLength);
				}
			}
			finally
			{
				out.close();
				in.close();
			}
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is always consumed: it steps back in web history or finishes the activity,
		// and other keys go to the superclass.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (webView != null && webView.canGoBack())
				webView.goBack();
			else
			{
				finish();
			}
		}
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private class MyWebChromeClient extends WebChromeClient
	{

		@Override
		public void onCloseWindow(WebView window)
		{
			super.onCloseWindow(window);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			super.onProgressChanged(view, newProgress);
			// Mirrors the page's load progress (0 to 100) onto the bar; the other overrides here
			// just call the superclass.
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title)
		{
			super.onReceivedTitle(view, title);
		}

		@Override
		public void onShowCustomView(View view,
				android.webkit.WebChromeClient.CustomViewCallback callback)
		{
			super.onShowCustomView(view, callback);
		}
	}

	/**
	 * Shows the progress bar when a page starts loading and hides it when it finishes; load errors
	 * appear as a long toast with the WebView's description.
	 */
	private class MyWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			Toast.makeText(InviteRewardAct.this, description,
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload)
		{
			super.doUpdateVisitedHistory(view, url, isReload);
		}
	}

}
