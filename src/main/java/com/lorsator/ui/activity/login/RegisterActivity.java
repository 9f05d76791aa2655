/*
 * Collects a user name, phone number, password and SMS code, and registers an account. The code
 * button starts a countdown on a one-second Timer and posts to /send/smscode. The timer thread
 * only sends messages, so timerHandler changes the button on the main thread. The register button
 * posts all four fields to /user/reg. On success the session data and the parsed user model are
 * stored, and unless the launch flag is 3, broadcasts close LoginActivity and announce the login
 * before this screen finishes.
 */
package com.lorsator.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.LoginInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backBtn;
	private TextView titleText, agreementText;
	private EditText phoneNumText, pswText, useNameText, authCodeText;
	private Button getAuthCodeBtn, registerBtn;
	
	private CustomHttpClient httpClient;

	private final int HTTP_REG = 21;
	private final int HTTP_GET_AUTHCODE = 22;

	private LoginInfoModel loginInfo;
	
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Seconds left in the countdown. The timer thread lowers it by one per tick, and the handler
	 * sets it back to 60 once it has shown 0.
	 */
	private int SMSCODE_TIME = 60;
	
	/**
	 * Launch extra, -1 when absent; only the value 3 is tested, and it skips the login broadcasts.
	 */
	private int flag;
	
	private void saveLoginInfo(LoginInfoModel loInfoModel) {
		AndroidUtils.saveStringByKey(this, "uid", loInfoModel.getUid());
		AndroidUtils.saveStringByKey(this, "uname", loInfoModel.getUname());
		AndroidUtils.saveBooleanByKey(this, "loginState", true);
		// The user name field, not the phone number, is saved as the account.
		AndroidUtils.saveStringByKey(this, "account", useNameText.getText().toString());
		
		// With flag 3 neither broadcast is sent, so an open LoginActivity stays; in every case
		// this screen closes.
		if (flag != 3) {
			sendBroadcast(new Intent("login_activity_finish"));
			sendBroadcast(new Intent("login_success"));
		}
		
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flag = getIntent().getIntExtra("flag", -1);
		setContentView(R.layout.activity_register);
		
		httpClient = new CustomHttpClient(this, this);
		initView();
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		useNameText = (EditText) findViewById(R.id.register_activity_username);
		phoneNumText = (EditText) findViewById(R.id.register_activity_phonenum);
		pswText = (EditText) findViewById(R.id.register_activity_psw);
		authCodeText = (EditText) findViewById(R.id.register_activity_authcode);
		getAuthCodeBtn = (Button) findViewById(R.id.register_activity_get_authcode_btn);
		registerBtn = (Button) findViewById(R.id.register_activity_register_btn);
		agreementText = (TextView) findViewById(R.id.register_activity_agreement);
		
		titleText.setText(R.string.register_activity_title);
		
		backBtn.setOnClickListener(this);
		getAuthCodeBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_activity_get_authcode_btn:
				String phoneNum = phoneNumText.getText().toString();
				// Only emptiness is checked here. The countdown starts before getSmsCode runs its
				// own network and field checks, so the button locks even when no request goes out.
				if (!Utility.isEmpty(phoneNum)) {
					smsAuthCode();
				} else {
					AndroidUtils.Toast(this, "手机号不能为空");
				}
				break;
			case R.id.register_activity_register_btn:
				reg();
				break;
			case R.id.register_activity_agreement:
				goToWeb("https://www.lendingsite.example/events/fancybox/privacy.html");
				break;
			case R.id.top_bar_light_back_btn:
				finish();
				overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent arg1) {
		// Back is always consumed and closes the screen with the animation used by the top-bar
		// back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, arg1);
	}

	private void reg() {
		String userName = useNameText.getText().toString();
		String phone = phoneNumText.getText().toString();
		String psw = pswText.getText().toString();
		String auth = authCodeText.getText().toString();
		
		// All four fields are required; a blank one stops the request with a single toast.
		if (Utility.isEmpty(userName) || Utility.isEmpty(phone) || Utility.isEmpty(psw) || Utility.isEmpty(auth)) {
			AndroidUtils.Toast(this, "相关信息不能为空");
		} else {
			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this,
						"base_url");
				if (!Utility.isEmpty(baseUrl)) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("mobile", phone);
					params.put("name", userName);
					params.put("password", psw);
					params.put("smscode", auth);
					httpClient.doPost("/user/reg", params, HTTP_REG,
							false);
				}
			} else {
				AndroidUtils.Toast(this, "没有网络连接");
			}
		}
	}
	
	// Counts down the SMS code button each second until it can be used again
	@SuppressLint("HandlerLeak")
	private Handler timerHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// arg1 holds SMSCODE_TIME as it was before the timer lowered it, so the ticks show
			// 60s, 59s and so on down to 1s. At the 61st tick, arg1 is 0: the timer is cancelled,
			// the count is reset to 60 and the button is enabled again. Values below 0 are
			// ignored.
			switch (msg.what) {
				case 1:
					int currentTime = msg.arg1;
					if (currentTime > 0) {
						getAuthCodeBtn.setText(currentTime + "s后重试");
					} else if (currentTime == 0) {
						if (timer != null) {
							timer.cancel();
							timer = null;
						}
						SMSCODE_TIME = 60;
						getAuthCodeBtn.setEnabled(true);
						getAuthCodeBtn.setClickable(true);
						getAuthCodeBtn.setText("获取验证码");
					}
					break;
				default:
					break;
			}
		}
	};

	private void smsAuthCode() {
		// A delay of 0 and a period of 1000 ms make the first tick fire at once and each later one
		// a second apart. A task left from an earlier run is cancelled so that only one task
		// lowers the count.
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				// Post-decrement sends the current value and then lowers the field.
				message.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(message);
			}
		};
		timer.schedule(timerTask, 0, 1000);
		getAuthCodeBtn.setClickable(false);
		getAuthCodeBtn.setEnabled(false);
		getSmsCode();
	}

	private void goToWeb(String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("WEBVIEW_URL", url);
		startActivity(intent);
		overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		switch (flag) {
			case HTTP_REG:
				Logs.v("app_debug", "HTTP_REG--success");
				MobclickAgent.onEvent(this, "register", "注册");
				AndroidUtils.Toast(this, jsonObject.optString("msg"));
				// The session key and auto_pwd come from the top level of the response, while the
				// user model is parsed from its "data" object.
				AndroidUtils.saveStringByKey(this, "session_key", jsonObject.optString("session_key"));
				AndroidUtils.saveStringByKey(this, "auto_pwd", jsonObject.optString("auto_pwd"));
				AndroidUtils.saveBooleanByKey(this, "isRegister", true);
				sendBroadcast(new Intent("finish_cash_volume"));
				loginInfo = new LoginInfoModel().getLoginInfo(jsonObject.optJSONObject("data"));
				saveLoginInfo(loginInfo);
				break;
			case HTTP_GET_AUTHCODE:
				Logs.v("app_debug", "HTTP_GET_AUTHCODE--data:"+jsonObject.toString());				
				AndroidUtils.Toast(this, jsonObject.optString("msg"));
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
			case HTTP_REG:
				Logs.v("app_debug", "HTTP_REG--data:"+jsonObject.toString());
				errmsg = jsonObject.optString("errmsg");
				AndroidUtils.Toast(this, errmsg);
				break;
			case HTTP_GET_AUTHCODE:
				Logs.v("app_debug", "HTTP_GET_AUTHCODE--data:"+jsonObject.toString());
				AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops ticks from reaching the handler after the screen is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	private void getSmsCode() {
		if (Utility.checkConnection(this)) {
			String phoneNum = phoneNumText.getText().toString();
			if (!Utility.isEmpty(phoneNum)) {
				String baseUrl = AndroidUtils.getStringByKey(this,
						"base_url");
				if (!Utility.isEmpty(baseUrl)) {
					StringBuffer url = new StringBuffer(baseUrl);
					Map<String, String> parmas = new HashMap<String, String>();
					// The request sends the fixed type "reg" and the phone number; the callbacks
					// only toast the response's msg or errmsg.
					parmas.put("type", "reg");
					parmas.put("mobile", phoneNum);
					url.append("/send/smscode");
					Logs.v("app_debug", "url===" + url.toString());
					httpClient.doPost("/send/smscode", parmas, HTTP_GET_AUTHCODE, false);
				}
				
			} else {
				AndroidUtils.Toast(this, "手机号不能为空！");
			}
		} else {
			AndroidUtils.Toast(this, "没有网络连接");
		}

	}
}
