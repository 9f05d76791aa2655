/*
 * Lets a user reset a password by phone: first request an SMS code, then submit the phone number,
 * the new password and the code. Both requests go through CustomHttpClient with a request flag.
 * Results are handled in the overridden callbacks, which switch on that flag. Asking for a code
 * starts a one-second Timer that sends the remaining seconds to a main-thread Handler. That
 * Handler shows the countdown on the disabled button and re-enables the button at zero. initView
 * must run before any tap because it creates that Handler.
 */
package com.lorsator.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backBtn;
	private TextView titleText;
	private EditText phoneNumText;
	private EditText pswText;
	private EditText authCodeText;
	private Button getAuthCodeBtn;
	private Button commitBtn;
	private CustomHttpClient httpClient;
	/**
	 * Seconds left in the countdown; the timer thread decrements it on each tick, and the handler
	 * resets it to 60 when it sees zero.
	 */
	private int SMSCODE_TIME = 60;
	private Timer timer;
	private TimerTask timerTask;
	private Handler timerHandler;
	
	
	//http 请求标志
	private final int HTTP_SMSCODE       = 21; // 获取短信验证码请求标志
	private final int HTTP_FIND_PSW      = 22; //提交修改密码
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObj) {
		super.onFinishSuccess(flag, jsonObj);
		switch (flag) {
		case HTTP_SMSCODE:
			AndroidUtils.Toast(ForgetPswActivity.this, jsonObj.optString("msg"));
			break;
		case HTTP_FIND_PSW:
			AndroidUtils.Toast(ForgetPswActivity.this, jsonObj.optString("msg"));
			finish();
			overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObj) {
		super.onFinishFailure(flag, jsonObj);
		AndroidUtils.Toast(ForgetPswActivity.this, jsonObj.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(ForgetPswActivity.this, errorMsg);
	}

	private void smsAuthCode() {
		// The previous task is cancelled before it is replaced, so two tasks never decrement the
		// shared counter together.
		timer  = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message m = new Message();
				m.what = 1;
				// The current value is sent before it is decremented: the first tick at delay 0
				// sends 60, the button counts 60 down to 1, and the tick 60 seconds later carries
				// 0.
				m.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(m);
			}
		};
		timer.schedule(timerTask, 0, 1000);
		
		// The countdown starts before getSmsCode checks the network, so the button stays locked
		// for the full minute even when no request is sent.
		getAuthCodeBtn.setClickable(false);
		getAuthCodeBtn.setEnabled(false);
		getSmsCode();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer!=null) {
			timer.cancel();
			timer = null;
		}
	}
	
	
	private void findPsw() {
		String phoneNum = phoneNumText.getText().toString();
		String psw = pswText.getText().toString();
		String authcode = authCodeText.getText().toString();
		
		// All three fields must be non-empty; otherwise a toast appears and nothing is sent.
		if (Utility.isEmpty(phoneNum) || Utility.isEmpty(psw)
				||Utility.isEmpty(authcode)) {
			AndroidUtils.Toast(ForgetPswActivity.this, "相关信息不能为空");
			return;
		}
		if (!Utility.checkConnection(ForgetPswActivity.this)) {
			AndroidUtils.Toast(ForgetPswActivity.this, "没有网络连接");
			return;
		}
		// The stored base_url only gates the request and feeds the log line; doPost receives the
		// relative path.
		String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
		if (!Utility.isEmpty(baseUrl)) {
			Map<String, String> parmas = new HashMap<String, String>();
			// This request sends type "login", while the SMS request in getSmsCode sends type
			// "getpwd".
			parmas.put("type", "login");
			parmas.put("newpassword", psw);
			parmas.put("smscode", authcode);
			parmas.put("mobile", phoneNum);
			Logs.v("mickey", "url===" + new StringBuffer(baseUrl).append("/user/getpwd").toString());
			httpClient.doPost("/user/getpwd", parmas, HTTP_FIND_PSW, false);
		}
	}
	
	/**
	 * The phone number is checked again here, although onClick has already rejected an empty one.
	 */
	private void getSmsCode() {
		String phone = phoneNumText.getText().toString();
		if (!Utility.isEmpty(phone)) {
			//检查网络
			if (!Utility.checkConnection(ForgetPswActivity.this)) {
				AndroidUtils.Toast(ForgetPswActivity.this, "请检查网络");
				return;
			}
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("type", "getpwd");
				parmas.put("mobile", phone);
				httpClient.doPost("/send/smscode", parmas, HTTP_SMSCODE, false);
			}
		}else {
			AndroidUtils.Toast(ForgetPswActivity.this, "手机号不能为空");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_psw);
		httpClient = new CustomHttpClient(ForgetPswActivity.this, this);
		initView();
		
	}

	private void initView() {
		backBtn =     (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText =   (TextView)  findViewById(R.id.top_bar_title_text);
		phoneNumText = (EditText) findViewById(R.id.forget_psw_phonenum);
		pswText = 	(EditText) findViewById(R.id.forget_psw_new_psw);
		authCodeText = (EditText) findViewById(R.id.forget_psw_authcode);
		getAuthCodeBtn = (Button) findViewById(R.id.forget_psw_get_authcode_btn);
		commitBtn = (Button) findViewById(R.id.forget_psw_commit_btn);
		
		titleText.setText(R.string.forget_psw_title);
		backBtn.  setOnClickListener(this);
		getAuthCodeBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
		// The Handler is created on the main thread, so handleMessage runs where the button may be
		// changed even though messages come from the timer thread.
		timerHandler  = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					int time = msg.arg1;
					// Positive values show the seconds-left text. Zero stops the timer, resets the
					// counter to 60 and re-enables the button. Negative values, from ticks already
					// queued before the cancel, are ignored.
					if (time > 0) {
						getAuthCodeBtn.setText(new StringBuilder().append(time).append("s后重试").toString());
					}else {
						if (time==0) {
							if (timer!=null) {
								timer.cancel();
								timer = null;
							}
							SMSCODE_TIME = 60;
							getAuthCodeBtn.setEnabled(true);
							getAuthCodeBtn.setClickable(true);
							getAuthCodeBtn.setText("获取验证码");
						}
					}
					break;
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_psw_commit_btn: //提交找回密码信息
			findPsw();
			break;
		case R.id.top_bar_light_back_btn://返回按钮
			finish();
			overridePendingTransition(R.anim.enter_left_in,R.anim.exit_right_out);
			break;
		case R.id.forget_psw_get_authcode_btn: //获取短信验证码
				String phone = phoneNumText.getText().toString();
				// An empty phone number only shows a toast, and no countdown starts.
				if (!Utility.isEmpty(phone)) {
					smsAuthCode();
				}else {
					AndroidUtils.Toast(ForgetPswActivity.this, "手机号不能为空");
				}
			break;
		}
	}

}
