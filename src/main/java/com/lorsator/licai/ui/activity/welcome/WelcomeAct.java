/*
 * Runs the launch screen. It records a client description string, loads cached configuration with
 * built-in fallbacks, and plays a fade animation on the logo. When the animation ends, platforms
 * below API level 11 get a dialog whose button closes the app, while newer ones fetch remote
 * configuration. A successful fetch stores the new values, may show a start banner, registers the
 * device and opens the next screen after two seconds; a failed fetch or a missing connection saves
 * the fallback values and moves on at once. goPage picks the guide or the main screen by comparing
 * the app's version code with the one stored when the guide was last shown.
 */
package com.lorsator.licai.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lorsator.R;
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.model.StartBannerModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.net.HttpManager;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 欢迎界面
 * 
 * 
 */
public class WelcomeAct extends BaseFragmentActivity implements SimpleAlertDialog.ViewProvider {

	private ImageView welcomeImg;
	/**
	 * Configuration values. initData first fills them from stored preferences or fixed fallbacks,
	 * saveConfigInfo overwrites them when the remote fetch succeeds, and saveDefaultConfig writes
	 * back whatever they hold.
	 */
	private String baseUrl,publicUrl,msgSubUrl,share_text,refresh_text;
	private StartBannerModel startBanner;
	private CustomHttpClient httpClient;
	
	/**
	 * Flag passed to CustomHttpClient with the device registration request so onSuccess can
	 * identify its response.
	 */
	private final int HTTP_DEVICE_INFO = 31;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_layout);
		welcomeImg = (ImageView) findViewById(R.id.welcome_company_logo);
		httpClient = new CustomHttpClient(this, this);
		StringBuffer client = new StringBuffer("yqhmobile/");
		String channelName = getChannelName();
		// Builds "yqhmobile/<version name>-android/<OS release>-<channel>"; StringBuffer appends a
		// null channel as the text "null".
		client.append(getAppVersionName()).append("-android/")
				.append(Build.VERSION.RELEASE).append("-").append(channelName);
		LorsatorApplication.getInstance().setClientDescStr(client.toString());
		// Runs before the animation is started, because the failure paths of getBaseURL save the
		// fields that initData fills.
		initData();
		getClient();
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Older platforms never reach the network step; the dialog with request code 1 is
				// their only way off this screen.
				if (Build.VERSION.SDK_INT < 11) {
					showUpdateDialog(1);
				} else {
					getBaseURL();
				}
			}
		});
		welcomeImg.startAnimation(animation);
	}

	private void showUpdateDialog(int requestCode) {
		SimpleAlertDialogSupportFragment simpleDialog = new SimpleAlertDialogSupportFragment.Builder()
				.setTheme(R.style.SimpleAlertDialogCustomTheme)
				.setUseView(true).setCanceledOnTouchOutside(false)
				.setRequestCode(requestCode).create();
		simpleDialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public View onCreateView(final SimpleAlertDialog dialog, int requestCode) {
		View view = getLayoutInflater()
				.inflate(R.layout.questions_show_layout, null);
		TextView textview = (TextView) view
				.findViewById(R.id.questions_show_text);
		switch (requestCode) {
		// Only request code 1 sets a message; other codes keep the layout's default text.
		case 1:
			textview.setText(R.string.update_system_tips);
			break;
		default:
			break;
		}
		Button btn = (Button) view.findViewById(R.id.questions_show_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing and finishing ends the launch flow, so the update dialog never starts
				// a next screen.
				dialog.dismiss();
				WelcomeAct.this.finish();
			}
		});
		return view;
	}

	private void initData() {
		String base_url = AndroidUtils.getStringByKey(this, "base_url");
		String public_url = AndroidUtils.getStringByKey(this, "public_url");
		// The message URL lives in its own multi-process preferences file instead of going through
		// AndroidUtils, and both saving methods write it back there.
		String msg_url = getSharedPreferences("msg_sub_url_new",
				Context.MODE_MULTI_PROCESS).getString("msg_sub_url", "");
		String share_text_content = AndroidUtils.getStringByKey(this,
				"share_text");
		// Each value falls back to a built-in default when nothing is stored, so a first launch
		// without network still has settings to save.
		if (TextUtils.isEmpty(base_url)) {
			base_url = "http://www.p2p-finance.example";
		}
		this.baseUrl = base_url;

		if (TextUtils.isEmpty(public_url)) {
			public_url = "http://p2p-finance.example/public";
		}
		this.publicUrl = public_url;

		if (TextUtils.isEmpty(msg_url)) {
			msg_url = "http://notify.p2p-finance.example:8808/sub?cname=public";
		}
		this.msgSubUrl = msg_url;

		if (TextUtils.isEmpty(share_text_content)) {
			share_text_content = "注册签到送现金，天天来，天天送！邀请好友再送10元！一起好理财，12%高收益，让你疯赚不停！";
		}
		this.share_text = share_text_content;
		
		String refresh_text_content = AndroidUtils.getStringByKey(this, "refresh_text");
		if (TextUtils.isEmpty(refresh_text_content)) {
			refresh_text_content = "微金融，好收益";
		}
		this.refresh_text = refresh_text_content;
	}

	private void getBaseURL() {

		// Every branch here ends in goPage, either at once or after the two-second delay on
		// success.
		if (Utility.checkConnection(this)) {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("session_key", AndroidUtils.getStringByKey(this, "session_key"));
			HttpManager.get("https://m.p2p-finance.example/mobile/config",
					new RequestParams(params), new JsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONObject errorResponse) {
							super.onFailure(statusCode, headers, throwable, errorResponse);
							AndroidUtils.Toast(WelcomeAct.this, "网络请求失败！");
							// Persists the values loaded by initData, so later screens read the
							// same keys they would read after a successful fetch.
							saveDefaultConfig();
							goPage();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							super.onSuccess(statusCode, headers, response);
							saveConfigInfo(response);
							getDeviceInfo();
							// Navigation waits two seconds after success; during that time
							// ImageLoader can display a start banner, if there is one.
							new Handler().postDelayed(new Runnable() {
								public void run() {
									goPage();
								}
							}, 2000);
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							super.onFailure(statusCode, headers, responseString, throwable);
							AndroidUtils.Toast(WelcomeAct.this, "网络请求失败！");
							saveDefaultConfig();
							goPage();
						}
					});
		} else {
			AndroidUtils.Toast(this, "请检查网络");
			saveDefaultConfig();
			goPage();
		}
	}
	/**
	 * 设备注册到服务器
	 */
	private void getDeviceInfo(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", AndroidUtils.getDeviceId(this));
		String uid = AndroidUtils.getStringByKey(this, "uid");
		// uid is sent only when a non-empty value is stored, while the device token is always
		// sent.
		if(!"".equals(uid) && uid.length() > 0){
			params.put("uid", uid);
		}
		httpClient.doPost(HTTP_DEVICE_INFO, "/mobile/device/android", params, false);
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		case HTTP_DEVICE_INFO:
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
	}

	private void saveDefaultConfig() {
		AndroidUtils.saveStringByKey(this, "base_url", baseUrl);
		AndroidUtils.saveStringByKey(this, "public_url", publicUrl);
		SharedPreferences sp = getSharedPreferences("msg_sub_url_new",
				Context.MODE_MULTI_PROCESS);
		sp.edit().putString("msg_sub_url", msgSubUrl).commit();

		AndroidUtils.saveStringByKey(this, "share_text",share_text);
		AndroidUtils.saveStringByKey(this, "refresh_text",refresh_text);
	}

	private void goPage() {
		// Example: a stored 5 and a current version code of 6 open the guide, store 6 and turn
		// every push setting on. The next launch compares 6 with 6 and goes straight to
		// MainActivity.
		int guideVersion = AndroidUtils.getIntByKey(WelcomeAct.this,
				"guide_version");
		int currentVersion = getAppVersion();
		if (currentVersion > guideVersion) {
			Intent intent = new Intent(WelcomeAct.this, GuideActivity.class);
			startActivity(intent);
			AndroidUtils.saveIntByKey(WelcomeAct.this, "guide_version",
					currentVersion);
			Log.v("push", "第一次进入应用，默认打开所有推送服务====");
			SharedPreferences sp = WelcomeAct.this.getSharedPreferences(
					"push_setting_main", Context.MODE_MULTI_PROCESS);
			sp.edit().putBoolean("push_setting_status", true).commit();
			AndroidUtils.saveBooleanByKey(WelcomeAct.this,
					"push_setting_huikuan", true);
			AndroidUtils.saveBooleanByKey(WelcomeAct.this,
					"push_setting_huodong", true);
			AndroidUtils.saveBooleanByKey(WelcomeAct.this,
					"push_setting_newbid", true);
			AndroidUtils.saveBooleanByKey(WelcomeAct.this,
					"push_setting_transfer", true);
			this.finish();
		} else {
			Intent intent = new Intent(WelcomeAct.this, MainActivity.class);
			startActivity(intent);
			this.finish();
		}
	}

	private void saveConfigInfo(JSONObject response) {
		// Keys missing from the response are read as empty strings and saved that way, replacing
		// earlier values; only msg_sub_url and start_banner are read with explicit defaults.
		String pushUrl = response.optString("msg_sub_url", "");
		LorsatorApplication.getInstance().setPushServiceURL(pushUrl);
		baseUrl = response.optString("base_url");
		publicUrl = response.optString("public_url");
		msgSubUrl = response.optString("msg_sub_url");
		share_text = response.optString("share_text");
		refresh_text = response.optString("refresh_text");
		// Defaulting to "{}" makes the parse yield an object without an image when the response
		// has no banner, so getImg can be called on it.
		startBanner = JSON.parseObject(response.optString("start_banner", "{}"),
				StartBannerModel.class);
		// The banner replaces the logo only when Utility.isEmpty reports a non-empty URL; it is
		// cached on disc and fades in over 1500 ms.
		if (!Utility.isEmpty(startBanner.getImg())) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheOnDisc(true)
					.displayer(new FadeInBitmapDisplayer(1500))
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(startBanner.getImg(),
					welcomeImg, options);
		}
		AndroidUtils.saveStringByKey(this, "base_url", baseUrl);
		AndroidUtils.saveStringByKey(this, "public_url", publicUrl);
		SharedPreferences sp = getSharedPreferences("msg_sub_url_new",
				Context.MODE_MULTI_PROCESS);
		sp.edit().putString("msg_sub_url", msgSubUrl).commit();

		AndroidUtils.saveStringByKey(this, "share_text",share_text);
		AndroidUtils.saveStringByKey(this, "refresh_text",refresh_text);
	}

	// 获取软件版本号
	private int getAppVersion() {
		int versionCode;
		try {
			// Falls back to 1 if the package lookup fails, so goPage still has a number to
			// compare.
			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES).versionCode;
		} catch (Exception e1) {
			versionCode = 1;
		}
		return versionCode;
	}

	/**
	 * Uses the running package name and returns "1.0.0" if the lookup fails.
	 */
	private String getVersionName() { // 获取软件版本名称
		String versionName = "1.0.0";
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			versionName = packInfo.versionName;
			return versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	private String getClient() {
		String versionName = getVersionName();
		String OS = Build.VERSION.RELEASE;
		((LorsatorApplication) getApplication()).setVersionName(versionName);
		StringBuffer client = new StringBuffer("yqhmobile/");
		client.append(versionName).append("-android/").append(OS).append("-")
				.append(getChannelName());
		Logs.v("mickey", "client=" + client);
		AndroidUtils.saveStringByKey(this, "client", client.toString());
		return client.toString();
	}

	public String getChannelName() {
		String channelName = null;
		try {
			PackageManager packageManager = getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Reads the channel from the application's meta-data; null is returned when the
			// package lookup fails.
			channelName = applicationInfo.metaData
					.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}

	private String getAppVersionName() {
		String versionName = "1.0.0";
		try {
			// Looks up the package by the fixed name "com.lorsator" rather than by
			// getPackageName(), and falls back to "1.0.0" on any exception.
			versionName = getPackageManager().getPackageInfo("com.lorsator", PackageManager.GET_ACTIVITIES).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the activity, and the event is still passed on to the base class.
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Sends a GET with the stored session key and logs whichever response shape arrives under the
	 * "neteasy" tag. It changes no state and starts no screen.
	 */
	private void testForSni() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("session_key", AndroidUtils.getStringByKey(this, "session_key"));
		HttpManager.get("https://m.p2p-finance.example",
				new RequestParams(params), new JsonHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						Logs.e("neteasy", response.toString() + "onSuccess");
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONArray response) {
						super.onSuccess(statusCode, headers, response);
						Logs.e("neteasy", "onSuccess" + response.toString());
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						Logs.e("neteasy", "errorResponse" + errorResponse.toString());
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						Logs.e("neteasy", "111errorResponse" + errorResponse.toString() + "111errorResponse");
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Logs.e("neteasy", "responseString" + responseString.toString() + "responseString");
					}
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						super.onSuccess(statusCode, headers, responseString);
						Logs.e("neteasy", "111responseString" + responseString.toString() + "111responseString");
					}
				});
	}
	

}
