/*
 * Binds a new email address or shows the one already bound. The "flag" extra picks the layout: "0"
 * shows the input form, and "1" shows the address from the passed PAuthInfoModel with a link to
 * change it. In the form, requesting a code starts a one-second countdown on the button and posts
 * the address to /send/emailcode/auth. Submitting posts the address and code to /user/pauth/email.
 * Both requests go through the shared CustomHttpClient and come back in onFinishSuccess or
 * onFinishFailure under HTTP_GET_AUTHCODE or HTTP_AUTH_EMAIL; a successful verification closes the
 * screen.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.my.phoneAuth.ModifyPhoneAuthActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 邮箱认证界面
 * 
 * 
 */
public class EmailAuthActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout authedInfoLayout; // 已认证信息界面
	private TextView authedEmailText;
	private TextView modifyEmailText;
	private EditText emailAccountText;
	private EditText authcodeText;
	private Button getAuthcodeBtn;
	private Button sendBtn;
	private LinearLayout sendHintlayout; // 邮箱验证码已发送，提示界面
	private ImageView backBtn;
	private TextView titleText;
	private LinearLayout unAuthedLayout; // 未认证界面
	private PAuthInfoModel pAuthInfoModel;
	private final int HTTP_AUTH_EMAIL = 22; // 发送邮箱验证
	/**
	 * Filled from the "flag" extra in onCreate; a value other than "0" or "1" leaves all three
	 * layouts with their layout-file visibility.
	 */
	private String flag = ""; // 用于标记是否认证过，0为未认证，1为已认证
	// auth code sended
	private final int HTTP_GET_AUTHCODE = 23;
	/**
	 * Seconds left on the resend countdown; the timer thread reads and decrements it on each tick,
	 * and the handler resets it to 60 when it reaches 0.
	 */
	private int SMSCODE_TIME = 60;
	private TimerTask timerTask;
	private Timer timer;
	/**
	 * Created during construction on the UI thread, so this handler changes the button there even
	 * though its messages are sent from the Timer's background thread.
	 */
	private Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				int msgCode = msg.arg1;
				// Example: ticks deliver 60, 59, … 1, shown as "60s后重试" down to "1s后重试"; then 0
				// stops the timer and re-enables the button, and negative values are ignored.
				if (msgCode > 0) {
					getAuthcodeBtn.setText(new StringBuilder().append(msgCode)
							.append("s后重试").toString());
				} else if (msgCode == 0) {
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
			}
		}
	};
	private CustomHttpClient httpClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emailauth_layout);

		httpClient = new CustomHttpClient(this, this);
		initView();

		flag = getIntent().getExtras().getString("flag"); // 为0是未邮箱认证过的状态
		if (flag.equals("0")) { // 未认证
			authedInfoLayout.setVisibility(View.GONE);
			unAuthedLayout.setVisibility(View.VISIBLE);
			sendHintlayout.setVisibility(View.GONE);

		} else if (flag.equals("1")) { // 已认证
			pAuthInfoModel = (PAuthInfoModel) getIntent().getExtras().getSerializable("data");
			authedInfoLayout.setVisibility(View.VISIBLE);
			unAuthedLayout.setVisibility(View.GONE);
			sendHintlayout.setVisibility(View.GONE);
			if (pAuthInfoModel != null) {
				authedEmailText.setText("邮箱：" + pAuthInfoModel.getUemail());
			}
		}
	}

	/**
	 * 页面控件初始化
	 */
	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		authedInfoLayout = (LinearLayout) findViewById(R.id.email_auth_authed_layout);
		authedEmailText = (TextView) findViewById(R.id.email_auth_idcard_text);
		modifyEmailText = (TextView) findViewById(R.id.email_auth_modify_email_text);
		emailAccountText = (EditText) findViewById(R.id.email_auth_account);
		authcodeText = (EditText) findViewById(R.id.email_auth_authcode);
		getAuthcodeBtn = (Button) findViewById(R.id.email_auth_get_authcode_btn);
		sendBtn = (Button) findViewById(R.id.email_auth_send);
		sendHintlayout = (LinearLayout) findViewById(R.id.email_authcode_sended_layout);
		unAuthedLayout = (LinearLayout) findViewById(R.id.email_auth_input_layout);

		titleText.setText(R.string.email_authed_title);
		backBtn.setOnClickListener(this);
		getAuthcodeBtn.setOnClickListener(this);
		sendBtn.setOnClickListener(this);
		modifyEmailText.setOnClickListener(this);
	}

	/**
	 * 发送邮箱验证码
	 */
	private void emailAuthCode() {
		// The task sends the current SMSCODE_TIME and then decrements it, so the first message,
		// sent at once with no delay, carries 60.
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {

			@Override
			public void run() {
				Message message = new Message();
				message.what = 1; // 消息tag
				message.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(message);
			}
		};
		// Ticks every 1000 ms from the start; disabling the button blocks a second countdown until
		// the handler re-enables it at 0.
		timer.schedule(timerTask, 0, 1000);
		getAuthcodeBtn.setClickable(false);
		getAuthcodeBtn.setEnabled(false);

		getEmailCode();
	}

	private void getEmailCode() {
		if (Utility.checkConnection(EmailAuthActivity.this)) {
			String email = emailAccountText.getText().toString();
			// The address is checked again here even though the click handler already refused an
			// empty one.
			if (!Utility.isEmpty(email)) {
				// 邮箱认证前接口/send/emailcode/auth
				String url = AndroidUtils.getStringByKey(EmailAuthActivity.this, "base_url");
				if (!Utility.isEmpty(url)) {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("email", email);
					httpClient.doPost("/send/emailcode/auth", parmas, HTTP_GET_AUTHCODE, false);
				}
			} else {
				AndroidUtils.Toast(EmailAuthActivity.this, "邮箱不能为空！");
			}
		} else {
			AndroidUtils.Toast(EmailAuthActivity.this, "没有网络连接");
		}
	}

	/* 按返回键退出当前Activity */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			this.finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.email_auth_modify_email_text:
			// Changing the address is done in ModifyPhoneAuthActivity, which is given the string
			// "email" in its "flag" extra.
			intent = new Intent(EmailAuthActivity.this, ModifyPhoneAuthActivity.class);
			intent.putExtra("flag", "email");
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in,
					R.anim.exit_left_out);
			break;
		case R.id.email_auth_get_authcode_btn:
			// 获取认证邮件
			if (!Utility.isEmpty(emailAccountText.getText().toString())) {
				emailAuthCode();
			} else {
				AndroidUtils.Toast(this, "邮箱不能为空");
			}
			break;
		case R.id.email_auth_send:
			// 认证邮箱
			emailAuth();
			break;
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		}
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey",
				new StringBuilder().append("onFinishSuccess---jsonObject:")
						.append(jsonObject.toString()).toString());

		switch (flag) {
		// 邮箱认证
		case HTTP_AUTH_EMAIL:
			AndroidUtils.Toast(EmailAuthActivity.this,
					jsonObject.optString("msg"));
			// Closing on success lets AuthMannageActivity refetch in its onResume and show the new
			// address.
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		// 认证前获取验证码
		case HTTP_GET_AUTHCODE:
			AndroidUtils.Toast(EmailAuthActivity.this,
					jsonObject.optString("msg"));
			// Reveals the "code sent" hint only on success; on failure the hint stays hidden, and
			// in both cases the button stays disabled until the countdown ends.
			sendHintlayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);

		switch (flag) {
		// 邮箱认证
		case HTTP_AUTH_EMAIL:
			AndroidUtils.Toast(EmailAuthActivity.this,
					jsonObject.optString("errmsg"));
			break;
		// 认证前获取验证码
		case HTTP_GET_AUTHCODE:
			AndroidUtils.Toast(EmailAuthActivity.this,
					jsonObject.optString("errmsg"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		// Network-level errors show errorMsg whatever the request code.
		AndroidUtils.Toast(EmailAuthActivity.this, errorMsg);
	}

	private void emailAuth() {
		String emailAccount = emailAccountText.getText().toString();
		String code = authcodeText.getText().toString();
		// Both fields must be non-empty before the network is checked; the code's format and
		// length are not checked.
		if ((!Utility.isEmpty(emailAccount)) && (!Utility.isEmpty(code))) {
			if (Utility.checkConnection(EmailAuthActivity.this)) {
				String url = AndroidUtils.getStringByKey(EmailAuthActivity.this, "base_url");
				if (!Utility.isEmpty(url)) {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("email", emailAccount);
					parmas.put("code", code);
					httpClient.doPost("/user/pauth/email", parmas, HTTP_AUTH_EMAIL, true);
				}
			} else {
				AndroidUtils.Toast(EmailAuthActivity.this, "没有网络");
			}

		} else {
			AndroidUtils.Toast(EmailAuthActivity.this, "所有信息都不能为空！");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the background ticks so the handler no longer updates the button of a
		// destroyed screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
