/*
 * Shows an invitation page in a WebView built from the stored session key and client description,
 * and lets the user reload it or share a shortened registration link. On create, the top bar and
 * WebView are looked up and the page is loaded; the right top-bar button reloads it, and the back
 * button or back key closes the screen with a slide animation. inviteFriends starts a background
 * thread that asks a link-shortening service for a link ending in the stored uid. That thread then
 * posts to a main-thread handler, which parses the reply and shows a share board at the bottom of
 * the window.
 */
package com.lorsator.ui.activity.invite;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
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
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.ui.view.share.CustomShareBoard;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.ConnectionUtil;
import com.lorsator.licai.utils.Utility;

import java.io.IOException;

import cz.msebera.android.httpclient.ParseException;
import org.json.JSONArray;
import org.json.JSONException;

public class InviteFriendsActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener,View.OnClickListener{
	private WebView webView;
	private ImageView  backBtn;
	private TextView rightBtn;
	/**
	 * Holds the last short link parsed from the service reply; it is written only inside the
	 * Runnable posted to the main thread.
	 */
	private String urlShort;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_friends);
		// 初始化view
		initView();
	}

	/**
	 * Besides the title bar, this also looks up the WebView, so it must run before webViewLoad,
	 * which uses that field.
	 */
	private void initTopBar() {
		// 初始化top bar 设置
		TextView textView = (TextView) findViewById(R.id.top_bar_title_text);
		textView.setText("邀请列表");
		 webView=(WebView) findViewById(R.id.invite_friends_webview);
		 backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		 	backBtn.setOnClickListener(this);
				rightBtn=(TextView) findViewById(R.id.top_bar_right_text);
		        rightBtn.setVisibility(View.VISIBLE);
		        rightBtn.setText("刷新");
		        rightBtn.setOnClickListener(this);
	}

	//WebView加载后台网页
		private void webViewLoad(){
			// With no connection only a toast appears; with a connection but an empty session key
			// or client string nothing is loaded and the WebView keeps its current page.
			if(Utility.checkConnection(this)){
							String sessionKey = AndroidUtils.getStringByKey(this, "session_key");
							String client = LorsatorApplication.getInstance().getClientDescStr();
						    if(!"".equals(sessionKey)&&sessionKey.length()>0&&!"".equals(client)&&client.length()>0)
					{
						webView.getSettings().setUseWideViewPort(true); //设置webview推荐使用的窗口
						webView.getSettings().setJavaScriptEnabled(true);
						webView.getSettings().setPluginState(WebSettings.PluginState.ON); 
						// A plain WebViewClient keeps link navigation inside this WebView instead
						// of handing it to another app.
						webView.setWebChromeClient(new WebChromeClient());
						webView.setWebViewClient(new WebViewClient());
						webView.loadUrl("https://www.lending-app.example/mobile/pages/inviter?session_key="
						+ sessionKey+"&client="+LorsatorApplication.getInstance().getClientDescStr());
						}
						}else{   
			 
				  AndroidUtils.Toast(this, "没有网络");
				 
			      }
		}
	private void initView() {
		initTopBar();
		webViewLoad();	
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.top_bar_light_back_btn://返回按钮
			 finish();
		     overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			break;
		case R.id.top_bar_right_text:
			webViewLoad();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen the same way the back button does; returning true stops
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		     overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
	}
	//分享按钮
	public void inviteFriends(View v){
			//分享按钮
		postShare(); 
	}
	
	/**
	 * Each call starts a new thread, so repeated taps run parallel requests, each of which can
	 * open its own share board.
	 */
	private void postShare(){
		new ShortWebUrlThread(InviteFriendsActivity.this).start();
	}
	
	class ShortWebUrlThread extends Thread {
		
		private Context context;
		public ShortWebUrlThread(Context context) {
			this.context = context;
		}
		@Override
		public void run() {
			final String url = "http://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_SINA_APP_KEY&url_long=https://www.lending-app.example/mobile/reg/"+AndroidUtils.getStringByKey(InviteFriendsActivity.this, "uid");
			String json = "";
			try {
					json = ConnectionUtil.doGet(context, url);
					if(!"".equals(url)&&url!=null&&url.length()>0){
						final String json1 = json;
						// Views may only be touched on the main thread, so the reply is copied
						// into a final local and handed to the handler built with the activity.
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The reply may come after the user has left the screen.
								if (isFinishing()) {
									return;
								}
								try {
									// The reply must be a JSON array whose first object has a
									// url_short field; any other shape throws JSONException, which
									// is only printed, so no board appears.
									JSONArray jsonArray = new JSONArray(json1);
									urlShort = jsonArray.getJSONObject(0).getString("url_short");
									CustomShareBoard shareBoard=new CustomShareBoard(InviteFriendsActivity.this,urlShort);
									shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}

	private Handler handler = new Handler();
	
	
}
