/*
 * Resets a payment password in two steps: the user first requests an SMS code for a phone number,
 * then submits that code with the login password and the new payment password entered twice.
 * Requesting a code starts a one-second Timer on a background thread. Its ticks go to timerHandler
 * on the main thread, which counts the button label down and re-enables the button at zero. Both
 * server calls share the result callbacks and are told apart by HTTP_SMSCODE and HTTP_FIND_PSW.
 * onDestroy stops the timer and drops queued ticks, so nothing touches the views after the screen
 * is gone.
 */
package com.lorsator.ui.activity.my;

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

public class FindNewPayPswActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backBtn;
	private TextView titleText;

	/**
	 * 手机号
	 */
	private EditText phoneNumText;
	/**
	 * 验证码
	 */
	private EditText authcodeText;
	/**
	 * 获取验证码
	 */
	private Button getAuthcodeBtn;

	/**
	 * 登陆密码
	 */
	private EditText loginPswText;

	/**
	 * 新支付密码
	 */
	private EditText newPayPswText;

	/**
	 * 重复新支付密码
	 */
	private EditText confirmPswText;
	/**
	 * 提交
	 */
	private Button commitBtn;

	private CustomHttpClient httpClient;

	/**
	 * Seconds left in the countdown. The timer thread lowers it, and the main thread resets it to
	 * 60 when a countdown ends.
	 */
	private int SMSCODE_TIME = 60;
	private Timer timer;

	private TimerTask timerTask;

	private final int HTTP_SMSCODE = 21;

	private final int HTTP_FIND_PSW = 22;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pay_psw_layout);

		initView();

		httpClient = new CustomHttpClient(this, this);
	}

	private void initView() {
		backBtn = (ImageView) this.findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) this.findViewById(R.id.top_bar_title_text);
		phoneNumText = (EditText) this.findViewById(R.id.find_pay_psw_phonenum);
		authcodeText = (EditText) this.findViewById(R.id.find_pay_psw_authcode);
		getAuthcodeBtn = (Button) this.findViewById(R.id.find_pay_psw_get_authcode_btn);
		loginPswText = (EditText) this.findViewById(R.id.find_pay_psw_login_psw);
		newPayPswText = (EditText) this.findViewById(R.id.find_pay_psw_new_pay_psw);
		confirmPswText = (EditText) this.findViewById(R.id.find_pay_psw_confirm_new_pay_psw);
		commitBtn = (Button) this.findViewById(R.id.forget_psw_commit_btn);

		titleText.setText(R.string.setting_find_pay_psw);

		backBtn.setOnClickListener(this);
		getAuthcodeBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("devlog", "onFinishSuccess-jsonObject:" + jsonObject.toString());
		switch (flag) {
		case HTTP_SMSCODE:
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			break;
		// Only the password request closes the screen on success; an SMS success just shows msg
		// and leaves the countdown running.
		case HTTP_FIND_PSW:// 找回支付密码
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		// Failures for either request show errmsg. A countdown already started for an SMS request
		// keeps running after a failure.
		Logs.v("devlog", "onFinishFailure-jsonObject:" + jsonObject.toString());
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		String phone;
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.find_pay_psw_get_authcode_btn:
			// The phone number is checked here before the countdown starts, so getSmsCode's own
			// empty check is not reached from this path.
			phone = phoneNumText.getText().toString();
			if (!Utility.isEmpty(phone)) {
				smsAuthCode();
			} else {
				// 手机号不能为空
				AndroidUtils.Toast(this, "手机号不能为空");
			}

			break;
		case R.id.forget_psw_commit_btn:
			findPsw();
			break;
		default:
			break;
		}
	}

	/**
	 * 找回支付密码
	 */
	private void findPsw() {

		String phoneNum = phoneNumText.getText().toString();
		String authcode = authcodeText.getText().toString();
		String loginPsw = loginPswText.getText().toString();
		String newPayPsw = newPayPswText.getText().toString();
		String confirmPayPsw = confirmPswText.getText().toString();

		// All five fields must be non-empty. The two new-password copies are sent as entered, with
		// no comparison made here.
		if (!Utility.isEmpty(phoneNum) && !Utility.isEmpty(authcode) && !Utility.isEmpty(loginPsw)
				&& !Utility.isEmpty(newPayPsw) && !Utility.isEmpty(confirmPayPsw)) {
			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
				if (!Utility.isEmpty(baseUrl)) {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("type", "pay");
					parmas.put("password", loginPsw);
					parmas.put("newpassword", newPayPsw);
					parmas.put("newpassword2", confirmPayPsw);
					parmas.put("smscode", authcode);
					parmas.put("mobile", phoneNum);
					Logs.v("devlog", "url===" + new StringBuffer(baseUrl).append("/user/getpwd").toString());
					httpClient.doPost("/user/getpwd", parmas, HTTP_FIND_PSW, false);
				}
			} else {
				AndroidUtils.Toast(this, "没有网络连接");
			}
		} else {
			AndroidUtils.Toast(this, "相关信息不能为空");
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void smsAuthCode() {

		// A fresh Timer is created for each request, and any earlier task is cancelled before the
		// new one is scheduled.
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// 需要做的事:发送消息
				Message message = new Message();
				message.what = 1;
				// The post-decrement sends the current value and then lowers it. The first tick
				// fires at once and carries 60, the next carries 59, and the tick about 60 seconds
				// later carries 0.
				message.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(message);
			}
		};
		timer.schedule(timerTask, 0, 1000);
		// Disabling the button stops a second countdown from starting while this one runs. The SMS
		// request is sent only after the countdown is set up.
		getAuthcodeBtn.setClickable(false);
		getAuthcodeBtn.setEnabled(false);
		getSmsCode();
	}

	/**
	 * This Handler is created while the activity is constructed on the main thread, so label
	 * changes run there rather than on the Timer thread.
	 */
	private Handler timerHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				// A tick above zero shows the remaining seconds; for example, 60 shows 60s后重试. At
				// zero the timer is stopped, the counter is reset to 60 so the next request starts
				// fresh, and the button is restored. Values below zero change nothing.
				int second = msg.arg1;
				if (second > 0) {
					// 未到60秒,提示还要等待多少秒
					getAuthcodeBtn.setText(second + "s后重试");
				} else if (second == 0) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					SMSCODE_TIME = 60;
					getAuthcodeBtn.setEnabled(true);
					getAuthcodeBtn.setClickable(true);
					getAuthcodeBtn.setText("获取验证码");

				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取短信验证码
	 */
	private void getSmsCode() {

		String phone = phoneNumText.getText().toString();
		if (!Utility.isEmpty(phone)) {

			if (Utility.checkConnection(this)) {
				String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
				if (!Utility.isEmpty(baseUrl)) {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("type", "getpwd");
					parmas.put("mobile", phone);
					httpClient.doPost("/send/smscode", parmas, HTTP_SMSCODE, false);
				}
			} else {
				AndroidUtils.Toast(this, "请检查网络");
			}
		} else {
			AndroidUtils.Toast(this, "手机号不能为空");
		}
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removes ticks already queued, so handleMessage cannot reach the button after the
		// activity is destroyed.
		timerHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
