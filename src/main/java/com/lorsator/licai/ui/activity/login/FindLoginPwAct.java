/*
 * onCreate builds the screen and fills in the number from getMobile(). sendCode and submit
 * validate locally before posting. The replies come back in onSuccess, where HTTP_SEND_CODE starts
 * the resend countdown and HTTP_GET_PWD calls onPasswordReset. A subclass reuses the whole flow by
 * changing four protected methods: the title, the starting number, the password type, and what
 * happens after the reset.
 */
package com.lorsator.licai.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 找回登录密码: a code is sent by SMS to the mobile number (/send/smscode, type "getpwd"), and
 * with it a new password is set twice (/user/getpwd, type "login"). The number comes from the
 * "phoneNum" extra, spaces removed, and can be changed. On success the screen closes with result
 * 88, which sends the login screen back to its password step.
 */
public class FindLoginPwAct extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * This is the result code the caller checks for, used instead of RESULT_OK.
	 */
	private static final int FIND_PSW_OK = 88;
	/**
	 * These flags tell the two replies apart in the callbacks.
	 */
	private static final int HTTP_SEND_CODE = 1;
	private static final int HTTP_GET_PWD = 2;

	private CustomHttpClient httpClient;
	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText password2Edit;
	private Button sendCodeBtn;
	/**
	 * Kept so onDestroy can cancel it; it is created only after the server confirms a code was
	 * sent.
	 */
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		httpClient = new CustomHttpClient(this, this);

		((TextView) findViewById(R.id.nav_main_title)).setText(getTitleText());
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		findViewById(R.id.nav_left_img).setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);

		mobileEdit = (EditText) findViewById(R.id.find_pwd_mobile);
		codeEdit = (EditText) findViewById(R.id.find_pwd_code);
		passwordEdit = (EditText) findViewById(R.id.find_pwd_new);
		password2Edit = (EditText) findViewById(R.id.find_pwd_new2);
		sendCodeBtn = (Button) findViewById(R.id.find_pwd_send_code);
		sendCodeBtn.setOnClickListener(this);
		findViewById(R.id.find_pwd_submit).setOnClickListener(this);
		// Set only after the views are found; subclasses choose the starting number through
		// getMobile().
		mobileEdit.setText(getMobile());
	}

	/** Title of the screen. */
	protected String getTitleText() {
		return "找回登录密码";
	}

	/** The number filled in at first. */
	protected String getMobile() {
		String phone = getIntent().getStringExtra("phoneNum");
		// A missing extra gives an empty field, and spaces are dropped, so "1 2 3" becomes "123".
		return phone == null ? "" : phone.replace(" ", "");
	}

	/** The "type" of /user/getpwd: which password is reset. */
	protected String getPwdType() {
		return "login";
	}

	/** Called once the password was reset. */
	protected void onPasswordReset() {
		// The caller receives 88 through onActivityResult.
		setResult(FIND_PSW_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
		case R.id.find_pwd_send_code:
			sendCode();
			break;
		case R.id.find_pwd_submit:
			submit();
			break;
		default:
			break;
		}
	}

	private void sendCode() {
		String mobile = mobileEdit.getText().toString().trim();
		// Only the length is checked, so any 11 characters pass.
		if (mobile.length() != 11) {
			AndroidUtils.Toast(this, "请输入正确的手机号");
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		// The type "getpwd" marks the SMS as a password reset code.
		params.put("type", "getpwd");
		httpClient.doPost(HTTP_SEND_CODE, "/send/smscode", params);
	}

	private void submit() {
		String mobile = mobileEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		// Passwords are not trimmed, so leading or trailing spaces count toward the six characters
		// and must also match.
		String password = passwordEdit.getText().toString();
		String password2 = password2Edit.getText().toString();
		// The checks run in order and only the first failure is shown; for example, a 5-character
		// password is reported even when the second entry differs.
		if (mobile.length() != 11) {
			AndroidUtils.Toast(this, "请输入正确的手机号");
		} else if (TextUtils.isEmpty(code)) {
			AndroidUtils.Toast(this, "请输入短信验证码");
		} else if (password.length() < 6) {
			AndroidUtils.Toast(this, "密码不能少于6位");
		} else if (!password.equals(password2)) {
			AndroidUtils.Toast(this, "两次输入的密码不一致");
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			// Both copies are sent, even though they were already compared here.
			params.put("type", getPwdType());
			params.put("mobile", mobile);
			params.put("smscode", code);
			params.put("newpassword", password);
			params.put("newpassword2", password2);
			httpClient.doPost(HTTP_GET_PWD, "/user/getpwd", params);
		}
	}

	/** The send button waits 60 seconds before a code can be asked for again. */
	private void startCountDown() {
		// The button is disabled at once and re-enabled only in onFinish.
		sendCodeBtn.setEnabled(false);
		// Ticks every second for 60 seconds. Integer division drops the fraction, so 59400 ms
		// shows as "59秒后重发".
		timer = new CountDownTimer(60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
			}

			@Override
			public void onFinish() {
				sendCodeBtn.setEnabled(true);
				sendCodeBtn.setText("获取验证码");
			}
		}.start();
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		// Both kinds of success show the server's msg first.
		AndroidUtils.Toast(this, data.optString("msg"));
		// The countdown starts only once the server confirms the SMS, so a failed send leaves the
		// button usable.
		if (flag == HTTP_SEND_CODE) {
			startCountDown();
		} else if (flag == HTTP_GET_PWD) {
			onPasswordReset();
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the ticks from touching the button after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
