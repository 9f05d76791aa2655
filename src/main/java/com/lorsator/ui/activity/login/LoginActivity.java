/*
 * Presents an account and password login screen and signs in over two HTTP calls. While no session
 * key is held, the login button first requests one from /user/session_key; the success callback
 * stores it and at once calls login again to post the credentials with it to /user/auth. A failed
 * auth response carrying use_captcha shows the captcha row and loads its image for the same key,
 * and later presses then include the typed captcha. On success the response fields are stored
 * through AndroidUtils, the launch "flag" extra picks the next screen or result, device info is
 * posted and the activity closes.
 */
package com.lorsator.ui.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.LoginInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.common.zxing.activity.CaptureActivity;
import com.lorsator.ui.activity.invite.InviteFriendsActivity;
import com.lorsator.ui.activity.my.gesturePsw.CreateGesturePasswordActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText accountText, pswText, authcodeText;
	private Button loginBtn;
	
	private ImageView dismissBtn, authcodeImg;
	private LinearLayout authcodeLayout;
	
	private RelativeLayout registerLayout;
	private RelativeLayout forgetPswLayout;
	
	private CustomHttpClient httpClient;

	/**
	 * Request codes given to CustomHttpClient; each comes back as the flag argument of the
	 * callbacks below, which switch on it to tell the responses apart.
	 */
	private static final int DEVICE_INFO = 880;
	private final int HTTP_LOGIN = 221;
	private final int HTTP_SESSION_KEY = 22;
	
	private LoginInfoModel loginInfo;
	/**
	 * Stays empty until the /user/session_key response fills it. onClick uses its emptiness to
	 * choose between fetching a key and posting credentials, and the captcha URL is built from it.
	 * It lives only in memory, apart from the "session_key" value saved after login.
	 */
	private String session_key = "";
	private boolean loginSuccess = false;
	
	private int flag = -1;
	/**
	 * Any value other than -1 makes the dismiss button broadcast "changeTab" before closing.
	 */
	private int dissBtnFlag = -1;
	
	/**
	 * Read only when flag is 1, to open gesture password creation after a successful login.
	 */
	private boolean isCreatePsw = false;
	
	private void registerBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("login_activity_finish");
		registerReceiver(broadcastReceiver, intentFilter);
	}
	
	/**
	 * Closes this screen when another screen broadcasts "login_activity_finish"; RegisterActivity
	 * does so after registering unless it was launched with flag 3.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("login_activity_finish")) {
				finish();
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent arg1) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The dismiss button is hidden only for flag 1, and then the back key is consumed and
			// does nothing. Otherwise the screen closes with the slide-down animation, and the key
			// event still goes on to the superclass.
			if (dismissBtn.isShown()) {
				finish();
				overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
			} else {
				return true;
			}
		}
		return super.onKeyDown(keyCode, arg1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerBroadcast();
		setContentView(R.layout.activity_login_layout);
		
		httpClient = new CustomHttpClient(this, this);
		// -1 when absent. 1 hides the dismiss button and may open gesture password setup. 2 opens
		// CaptureActivity and 3 opens InviteFriendsActivity. Any other value returns result
		// 132 to the caller.
		flag = getIntent().getIntExtra("flag", -1);
		dissBtnFlag = getIntent().getIntExtra("dissBtnFlag", -1);
		isCreatePsw = getIntent().getBooleanExtra("isCreatePsw", false);
		Logs.v("app_debug", "flag="+flag+"---dissBtnFlag="+dissBtnFlag);
		initView();
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		switch (flag) {
			case HTTP_LOGIN:
				Logs.v("app_debug", "HTTP_LOGIN---success");
				String sessionKey = jsonObject.optString("session_key");
				String autoPwd = jsonObject.optString("auto_pwd");
				// Both flags below are only ever written as true, so a value stored by an earlier
				// login is not cleared here. Any auth_idcard other than the string "0", null
				// included, marks a bound bank card.
				loginInfo = new LoginInfoModel().getLoginInfo(jsonObject.optJSONObject("data"));
				String recharged = loginInfo.getRecharged();
				String auth_idcard = loginInfo.getAuth_idcard();
				if (!"0".equals(auth_idcard)) {
					AndroidUtils.saveBooleanByKey(this, "isBindBankCard", true);
				}
				if ("1".equals(recharged)) {
					AndroidUtils.saveBooleanByKey(this, "is_recharge", true);
				}
				AndroidUtils.saveStringByKey(this, "session_key", sessionKey);
				AndroidUtils.saveStringByKey(this, "auto_pwd", autoPwd);
				AndroidUtils.saveBooleanByKey(this, "isRegister", true);
				Logs.v("app_debug", "loginInfo="+loginInfo.toString());
				// saveLoginInfo also finishes the activity, so this ends the screen.
				saveLoginInfo(loginInfo);
				loginSuccess=true;
				break;
			case HTTP_SESSION_KEY:
				Logs.v("app_debug", "HTTP_SESSION_KEY---success");
				// Second step of the login: the fresh key is kept and the credentials are posted
				// at once. isNeedAuthcode is false on this path, so no captcha is sent with this
				// post.
				session_key = jsonObject.optString("session_key");
				login(false, 1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		String errmsg;
		switch (flag) {
			case HTTP_LOGIN:
				Logs.v("app_debug", "HTTP_LOGIN---data:"+jsonObject.toString());
				errmsg = jsonObject.optString("errmsg");
				AndroidUtils.Toast(this, errmsg);
				// The server asks for a captcha by the mere presence of use_captcha, whatever its
				// value. Once the row is visible, authcodeLayout.isShown() makes later presses
				// send the captcha field; a failure without the key hides the row again.
				if (jsonObject.has("use_captcha")) {
					authcodeLayout.setVisibility(View.VISIBLE);
					getAuthCodeImg();
				} else {
					authcodeLayout.setVisibility(View.GONE);
				}
				break;
			case HTTP_SESSION_KEY:
				Logs.v("app_debug", "HTTP_SESSION_KEY---data:"+jsonObject.toString());
				errmsg = jsonObject.optString("errmsg");
				AndroidUtils.Toast(this, errmsg);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}
	
	private void saveLoginInfo(LoginInfoModel loInfoModel) {
		AndroidUtils.saveStringByKey(this, "uid", loInfoModel.getUid());
		System.out.println("*******************uid:"+loInfoModel.getUid()+"******************");
		AndroidUtils.saveStringByKey(this, "uname", loInfoModel.getUname());
		AndroidUtils.saveBooleanByKey(this, "loginState", true);
		// The account is taken from the text field, not from the response.
		AndroidUtils.saveStringByKey(this, "account", accountText.getText().toString());
		AndroidUtils.saveStringByKey(this, "vip", loInfoModel.getVip());

		// Every branch goes on to post device info and close the screen. Only -1 and 1 broadcast
		// "login_success", and only the last branch sets result 132.
		if (flag == -1) {
			sendBroadcast(new Intent("login_success"));
		} else if (flag == 1) {
			Logs.v("app_debug", "--------1------");
			sendBroadcast(new Intent("login_success"));
			//设置手势密码
			if (isCreatePsw) {
				Intent createPswIntent = new Intent(this,
						CreateGesturePasswordActivity.class);
				startActivity(createPswIntent);
			}
		} else if (flag == 2) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		} else if (flag == 3) {
			Intent intent = new Intent(this, InviteFriendsActivity.class);
			startActivity(intent);
		} else {
			Logs.v("app_debug", "--------2------");
			setResult(132);
		}
		sendDeviceInfo();
		finish();
		overridePendingTransition(R.anim.enter_hold_view,
				R.anim.exit_slidedown);
	}

	/**
	 * Builds base_url + "/get/captcha" + the query string that Utility.parseGetURL makes from
	 * session_key, then lets ImageLoader show it in authcodeImg. Nothing loads if base_url is
	 * stored empty. Tapping the image calls this again.
	 */
	private void getAuthCodeImg() {
		String baseUrl = AndroidUtils.getStringByKey(this,
				"base_url");
		if (!Utility.isEmpty(baseUrl)) {
			StringBuffer url = new StringBuffer(baseUrl);
			Map<String, String> parmas = new HashMap<String, String>();
			parmas.put("session_key", session_key);
			String getUrl = Utility.parseGetURL(parmas);		
			url.append("/get/captcha").append(getUrl);
			Logs.v("app_debug", "url-----"+url.toString());
			ImageLoader.getInstance().displayImage(url.toString(), authcodeImg);
		}
	}
	
	private void initView() {
		dismissBtn = (ImageView) findViewById(R.id.login_dismiss_btn);
		accountText = (EditText) findViewById(R.id.login_username);
		pswText = (EditText) findViewById(R.id.login_psw);
		loginBtn = (Button) findViewById(R.id.login_login_btn);
		registerLayout = (RelativeLayout) findViewById(R.id.login_register_layout);
		forgetPswLayout = (RelativeLayout) findViewById(R.id.login_forget_psw_layout);
		
		authcodeLayout = (LinearLayout) findViewById(R.id.login_authcode_layout);
		authcodeText = (EditText) findViewById(R.id.login_authcode);
		authcodeImg = (ImageView) findViewById(R.id.login_authcode_img);
		
		// Hiding the button here is also what makes onKeyDown swallow the back key.
		if (flag == 1) {
			dismissBtn.setVisibility(View.GONE);
		} else {
			dismissBtn.setVisibility(View.VISIBLE);
		}
		
		dismissBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		forgetPswLayout.setOnClickListener(this);
		authcodeImg.setOnClickListener(this);
	}

	/**
	 * Posts the device id as "token", plus the uid that saveLoginInfo has just stored, to
	 * /mobile/device/android. Neither callback here has a case for DEVICE_INFO, and finish() is
	 * called right after this request is started.
	 */
	private void sendDeviceInfo() {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", AndroidUtils.getDeviceId(this));
				String uid = AndroidUtils.getStringByKey(this,
						"uid");
				if (!"".equals(uid) && uid.length() > 0) {
					params.put("uid", uid);
				}
				httpClient.doPost("/mobile/device/android", params, DEVICE_INFO, false, false);
			}
		} else {
			AndroidUtils.Toast(this, "请检查网络！");
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.login_dismiss_btn:
				if (dissBtnFlag != -1) {
					sendBroadcast(new Intent("changeTab"));
				}
				finish();
				overridePendingTransition(R.anim.enter_hold_view,
						R.anim.exit_slidedown);
				break;
			case R.id.login_authcode_img:
				getAuthCodeImg();
				break;
			case R.id.login_login_btn:
				MobclickAgent.onEvent(this, "login","登陆");
				// With no session key the press runs the first step (code 2, fetch a key). Once a
				// key is held it runs the second step (code 1, post credentials), adding the
				// captcha when its row is visible.
				if (Utility.isEmpty(session_key)) {
					if (authcodeLayout.isShown()) {
						login(true, 2);
					} else {
						login(false, 2);
					}
				} else {
					if (authcodeLayout.isShown()) {
						login(true, 1);
					} else {
						login(false, 1);
					}
				}
				break;
			case R.id.login_register_layout:
				intent = new Intent(this, RegisterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
				break;
			case R.id.login_forget_psw_layout:
				Intent forgetPswIntent = new Intent(this, ForgetPswActivity.class);
				startActivity(forgetPswIntent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
				break;
			default:
				break;
		}
	}

	// flag 1: authenticate with the current session key; flag 2: fetch a session key first
	private void login(boolean isNeedAuthcode, int flag) {
		String account = accountText.getText().toString();
		String psw = pswText.getText().toString();
		
		// Both fields must be filled even for the session key fetch, which sends neither of them.
		if (Utility.isEmpty(account) || Utility.isEmpty(psw)) {
			AndroidUtils.Toast(this, "手机号码或者密码不能为空");
		} else {		
			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this,
						"base_url");
				// An empty stored base_url makes this return with no request and no toast.
				if (!Utility.isEmpty(baseUrl)) {
					if (flag == 1) {
						Map<String, String> params = new HashMap<String, String>();
						params.put("account", account);
						params.put("password", psw);
						if (isNeedAuthcode) {
							Logs.v("app_debug", "需要验证码");
							params.put("captcha", authcodeText.getText().toString());
						}
						params.put("session_key", session_key);
						httpClient.doPost("/user/auth", params, HTTP_LOGIN, false);
					} else if (flag == 2) {
						// isNeedAuthcode plays no part in this request; the captcha goes out only
						// with the later auth post.
						httpClient.doGet("/user/session_key", null, HTTP_SESSION_KEY, false);
					}
				}
			} else {
				AndroidUtils.Toast(this, "请检查网络！");
			}
		}
	}
}
