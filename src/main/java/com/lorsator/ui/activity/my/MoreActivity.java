/*
 * Settings screen that sends taps on its rows to other screens, the dialer, a help web page, a
 * cache-clearing dialog, a version check or logout. Both network actions go through one
 * CustomHttpClient, and this activity is its callback target. Replies come back to
 * onFinishSuccess, onFinishFailure or onHttpError tagged with the flag given to doPost, which is
 * how each reply finds its handler. The version name read in onCreate is kept in a field and later
 * compared with the server's version. A logout reply or an "edit_psw_success" broadcast wipes the
 * stored login keys, broadcasts "login_out" and closes the screen.
 */
package com.lorsator.ui.activity.my;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.activity.my.gesturePsw.GesturePswActivity;
import com.lorsator.ui.activity.my.pushSetting.PushSettingActivity;
import com.lorsator.ui.activity.my.redPackage.MyRedPackageActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.LoadApkUtils;
import com.lorsator.utils.Logs;
import com.lorsator.utils.SDCardFileUtils;
import com.lorsator.licai.utils.Utility;

import org.json.JSONObject;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backBtn;
	private RelativeLayout safetySettingLayout,authManageLayout,
			gestureCodeLayout,pushMsgLayout,myRedPackageLayout,myCashsLayout,versionCheckLayout,
			feedbackLayout,servicePhoneLayout,commonQuestionLayout,clearCacheLayout;
	private Button extitBtn;
	private TextView currenVersionText,cacheText;
	/**
	 * Fallback for the update comparison; it keeps this value only when reading the package
	 * version in onCreate throws.
	 */
	private String version = "1.0.0";
	private CustomHttpClient httpClient;
	
	/**
	 * Request flags passed to doPost and handed back to the result callbacks, so each switch can
	 * tell which request finished.
	 */
	private final int HTTP_LOGIN_OUT = 21;//退出登录
	private final int HTTP_CHECK_VERSION = 22;//检测版本号

	/**
	 * Sets the stored login flag to false, deletes each saved account key and then broadcasts
	 * "login_out" so other receivers can react. It runs after a successful logout reply and after
	 * a password-change broadcast.
	 */
	private void clearLoginInfo(){
		AndroidUtils.saveBooleanByKey(this, "loginState", false);
		AndroidUtils.deleteStringByKey(this, "uid");
		AndroidUtils.deleteStringByKey(this, "uname");
		AndroidUtils.deleteStringByKey(this, "session_key");
		AndroidUtils.deleteStringByKey(this, "auto_pwd");
		AndroidUtils.deleteStringByKey(this, "account");
		AndroidUtils.deleteStringByKey(this, "vip");
		Intent intent = new Intent("login_out");
		sendBroadcast(intent);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Starts listening for password-change broadcasts; the matching unregister is in
		// onDestroy.
		registerBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}
	
	private void registerBroadcast(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("edit_psw_success");
		registerReceiver(broadcastReceiver, intentFilter);
	}
	
	/**
	 * After a password change the saved session is dropped and this screen closes with the
	 * slide-out animation.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter holds only this action, but the check keeps any other intent from logging
			// the user out.
			if(intent.getAction().equals("edit_psw_success")){
				clearLoginInfo();
				finish();
				overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_right_out);
			}
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		// The client gets this activity as both context and listener, so its replies arrive in the
		// overridden callbacks below.
		httpClient = new CustomHttpClient(this, this);
		initView();
		// getVersionName declares Exception; on failure the label keeps its layout text and the
		// version field stays "1.0.0".
		try {
			currenVersionText.setText("当前版本"+getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Measures the image loader's cache directory in megabytes, passes it through roundDouble with
	 * 2 digits and shows it with an "MB" suffix.
	 */
	private void setCacheSizeText(){
		String cacheDir = StorageUtils.getCacheDirectory(this).toString();
		double cacheSize = SDCardFileUtils.getFolderSize(cacheDir, "MB");
		Logs.v("devlog", "cacheDir:"+cacheDir+"--cacheSize:"+cacheSize);
		cacheSize = AndroidUtils.roundDouble(cacheSize, 2);
		cacheText.setText(cacheSize+"MB");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on each resume, so the label reflects caches filled or cleared while other
		// screens were open.
		setCacheSizeText();
	}


	/**
	 * Every row and the exit button share this activity as click listener, so onClick dispatches
	 * by view id.
	 */
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.more_back_btn);
		safetySettingLayout = (RelativeLayout) findViewById(R.id.more_safety_setting_layout);
		authManageLayout = (RelativeLayout) findViewById(R.id.more_auth_manage_layout);
		gestureCodeLayout = (RelativeLayout) findViewById(R.id.more_gesture_code_layout);
		pushMsgLayout = (RelativeLayout) findViewById(R.id.more_push_setting_layout);
		myRedPackageLayout = (RelativeLayout) findViewById(R.id.more_my_red_package_layout);
		myCashsLayout = (RelativeLayout) findViewById(R.id.more_my_cashs_layout);
		versionCheckLayout = (RelativeLayout) findViewById(R.id.more_version_check_layout);
		currenVersionText = (TextView) findViewById(R.id.more_current_version_text);
		feedbackLayout = (RelativeLayout) findViewById(R.id.more_app_feedback_layout);
		servicePhoneLayout = (RelativeLayout) findViewById(R.id.more_service_phone_layout);
		commonQuestionLayout = (RelativeLayout) findViewById(R.id.more_common_question_layout);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.more_clear_cache_layout);
		cacheText = (TextView) findViewById(R.id.more_cache_text);
		extitBtn = (Button) findViewById(R.id.more_exit_account);
		backBtn.setOnClickListener(this);
		safetySettingLayout.setOnClickListener(this);
		authManageLayout.setOnClickListener(this);
		gestureCodeLayout.setOnClickListener(this);
		pushMsgLayout.setOnClickListener(this);
		myRedPackageLayout.setOnClickListener(this);
		myCashsLayout.setOnClickListener(this);
		versionCheckLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		servicePhoneLayout.setOnClickListener(this);
		commonQuestionLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		extitBtn.setOnClickListener(this);
	}

	/**
	 * Reads versionName of the installed package and also stores it in the version field that the
	 * update check compares against.
	 */
	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		version = packInfo.versionName;
		return version;
	}

	@Override
	public void onClick(View view) {
		// Rows that open another screen use the slide-from-right transition. Back uses the reverse
		// animation.
		switch (view.getId()) {
		case R.id.more_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.more_safety_setting_layout:
			Intent intent = new Intent(this,SafeSettingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_auth_manage_layout:
			Intent manageAuthIntent = new Intent(this,AuthMannageActivity.class);
			startActivity(manageAuthIntent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_gesture_code_layout:
			Intent gestureCodeIntent = new Intent(this,GesturePswActivity.class);
			startActivity(gestureCodeIntent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_push_setting_layout:
			Intent pushIntent = new Intent(this,PushSettingActivity.class);
			startActivity(pushIntent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_my_red_package_layout:
			Intent myRedPackageIntent = new Intent(this,MyRedPackageActivity.class);
			startActivity(myRedPackageIntent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_my_cashs_layout:
			Intent cachCouponIntent = new Intent(this,CashCouponActivity.class);
			startActivity(cachCouponIntent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_version_check_layout:
			checkVersion();
			break;
		case R.id.more_app_feedback_layout:
			Intent feedbackIntent = new Intent(this,FeedbackActivity.class);
			startActivity(feedbackIntent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		case R.id.more_service_phone_layout:
			// ACTION_DIAL only fills in the dialer and does not place the call, so no call
			// permission is needed.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:400-000-0000"));
			startActivity(phoneIntent);
			break;
		case R.id.more_common_question_layout:
			Intent commonQuestionIntent = new Intent(this,WebViewActivity.class);
			// WebViewActivity takes the page address from the "WEBVIEW_URL" extra.
			commonQuestionIntent.putExtra("WEBVIEW_URL", "https://m.app.example/mobile/pages/help");
			startActivity(commonQuestionIntent);
			break;
		case R.id.more_clear_cache_layout:
			// Clearing runs only after the user confirms. Both the memory and disc caches of the
			// image loader are emptied, then the size label is recomputed; the cancel button only
			// dismisses.
			new AlertDialog.Builder(this).setMessage("确定要清除缓存吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ImageLoader.getInstance().clearMemoryCache();
					ImageLoader.getInstance().clearDiscCache();
					setCacheSizeText();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
			
			break;
		case R.id.more_exit_account:
			loginOut();
			break;
		default:
			break;
		}
	}

	/**
	 * 检查版本号
	 */
	private void checkVersion(){
		// Without a connection only a toast is shown. The request sends no parameters and passes
		// false where logout passes true.
		if(Utility.checkConnection(this)){
			httpClient.doPost("/mobile/version", null, HTTP_CHECK_VERSION, false);
		}else{
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Matches the back button's behaviour and animation; returning true consumes the key so
		// the default handling does not run too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		// The base handling runs first, then the reply is routed by the flag it was sent with.
		super.onFinishSuccess(flag, jsonObject);
		switch (flag) {
		case HTTP_LOGIN_OUT:
			Logs.v("devlog", "HTTP_LOGIN_OUT---"+jsonObject.toString());
			// Local login data is cleared before the screen finishes, so the "login_out" broadcast
			// goes out while this activity is still alive.
			clearLoginInfo();
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case HTTP_CHECK_VERSION:
			Logs.v("devlog", "jsonObject="+jsonObject.toString());
			// optString gives an empty string for a missing key, so a reply without url or version
			// is treated as already up to date.
			String url = jsonObject.optString("url");
			String versionCode = jsonObject.optString("version");
			String feature = jsonObject.optString("feature");
			if(Utility.isEmpty(url)){
				AndroidUtils.Toast(this, "已经是最新版本");
				return;
			}
			if(Utility.isEmpty(versionCode)){
				AndroidUtils.Toast(this, "已经是最新版本");
				return;
			}
			// Plain string inequality, not ordering: local "1.2.0" against server "1.1.9" still
			// opens the update dialog.
			if(!version.equals(versionCode)){
				LoadApkUtils.showUpdateDialog(this, url, feature);
			}else{
				AndroidUtils.Toast(this, "已经是最新版本");
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		switch (flag) {
		case HTTP_LOGIN_OUT:
			// Failure replies are read from "errmsg" where success uses "msg". A failed version
			// check shows nothing here beyond what the base class does.
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onHttpError(int flag, String msg) {
		super.onHttpError(flag, msg);
		// Shown for every request flag, since transport errors are not told apart here.
		AndroidUtils.Toast(this, msg);
	}
	
	/**
	 * 登出
	 */
	private void loginOut(){
		// Stored login data is cleared only in the success callback, so a failed logout request
		// leaves the user logged in.
		if(Utility.checkConnection(this)){
			String url = "/user/logout";
			httpClient.doPost(url, null, HTTP_LOGIN_OUT, true);
		}else{
			AndroidUtils.Toast(this, "请检查网络！");
		}
	}
}
