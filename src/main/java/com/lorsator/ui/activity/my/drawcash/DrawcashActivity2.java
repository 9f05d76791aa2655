/*
 * Second step of a cash withdrawal: shows the amounts from the ApplyinfoModel passed in the
 * intent, together with the requested money, method and default bank card, and submits the payment
 * password and SMS code. onCreate reads the extras, initView binds the views, and updateUI fills
 * them; after that, the score switch rewrites only the final-amount text. The SMS button starts a
 * one-second Timer whose ticks go through timerHandler to drive the button countdown. Both
 * requests go through CustomHttpClient, and each reply returns in onFinishSuccess, onFinishFailure
 * or onHttpError, keyed by its request flag.
 */
package com.lorsator.ui.activity.my.drawcash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.ApplyinfoModel;
import com.lorsator.model.BankInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class DrawcashActivity2 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ImageView backBtn;
	private TextView titleText;

	private TextView moneyText;
	private TextView feeText;
	private TextView sfeeText;
	private TextView feedrawText;
	private TextView amountText;
	private UISwitchButton scoreCb;
	private RelativeLayout scoreInfoLayout;
	private TextView scoreInfoText;

	private TextView realmoneyText;
	private EditText payPswText;
	private EditText authcodeText;
	private Button getAuthcodeBtn;
	private Button confirmBtn;

	/**
	 * The pattern ",##0.00" groups thousands and keeps exactly two decimals, so 1234.5 prints as
	 * 1,234.50.
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Seconds left in the SMS countdown: the timer thread posts this value and then decrements it,
	 * and timerHandler sets it back to 60 once it has shown 0.
	 */
	private int SMSCODE_TIME = 60;
	/**
	 * onClick raises this before each SMS request, so the first request carries retry=1.
	 */
	private int retry = 0;

	private ApplyinfoModel applyinfo;
	private String method;
	private String money;
	private BankInfoModel defBankinfo;

	private CustomHttpClient httpClient;
	/**
	 * These flags are handed to doPost and come back as the flag argument of the callbacks, which
	 * is how the replies are told apart.
	 */
	private final int HTTP_GET_AUTHCODE = 21;
	private final int HTTP_DRAWCASH_APPLY = 22;

	private void registerBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("goback");
		registerReceiver(goBackRecordReceiver, intentFilter);
	}

	/**
	 * Closes this screen on any "goback" broadcast received between onCreate and onDestroy.
	 */
	private BroadcastReceiver goBackRecordReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("goback")) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawcash_layout2);
		registerBroadcast();
		httpClient = new CustomHttpClient(this, this);
		// The caller must supply all four extras, because getExtras, defBankinfo, applyinfo and
		// money are dereferenced here and in updateUI with no null checks.
		applyinfo = (ApplyinfoModel) getIntent().getExtras().getSerializable("applyinfo");
		method = getIntent().getExtras().getString("method");
		money = getIntent().getExtras().getString("money");
		defBankinfo = (BankInfoModel) getIntent().getExtras().getSerializable("defBankinfo");
		Logs.v("devlog", "defBankinfo:" + defBankinfo.toString());

		// initView must run before the switch and updateUI are touched, because both use the views
		// it looks up; the switch starts unchecked, so the final amount first shows realmoney
		// alone.
		initView();
		scoreCb.setChecked(false);
		updateUI();
	}

	private void initView() {

		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);

		moneyText = (TextView) findViewById(R.id.drawcash2_money);
		feeText = (TextView) findViewById(R.id.drawcash2_fee);
		sfeeText = (TextView) findViewById(R.id.drawcash2_sfee);
		feedrawText = (TextView) findViewById(R.id.drawcash2_feedraw);
		amountText = (TextView) findViewById(R.id.drawcash2_amount);
		scoreCb = (UISwitchButton) findViewById(R.id.drawcash2_use_score_cb);
		scoreInfoText = (TextView) findViewById(R.id.drawcash2_score_info);
		realmoneyText = (TextView) findViewById(R.id.drawcash2_realmoney);
		payPswText = (EditText) findViewById(R.id.drawcash2_pay_psw);
		authcodeText = (EditText) findViewById(R.id.drawcash2_authcode);
		getAuthcodeBtn = (Button) findViewById(R.id.drawcash2_get_authcode);
		confirmBtn = (Button) findViewById(R.id.drawcash2_confirm);
		scoreInfoLayout = (RelativeLayout) findViewById(R.id.drawcash2_use_score_layout);

		titleText.setText(R.string.drawcash_record_drawcash);

		backBtn.setOnClickListener(this);
		getAuthcodeBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		scoreCb.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver from onCreate, stops the countdown and drops any queued ticks,
		// so no message reaches the button after the activity is gone.
		unregisterReceiver(goBackRecordReceiver);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timerHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {

		super.onFinishSuccess(flag, jsonObject);
		Logs.v("devlog", "jsonObject=" + jsonObject.toString());

		switch (flag) {
		case HTTP_GET_AUTHCODE:
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			break;
		case HTTP_DRAWCASH_APPLY:
			// The result screen receives the final amount exactly as displayed, including the ¥
			// sign and the grouping, not a recomputed number.
			Intent intent = new Intent(this, DrawcashResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("defBankinfo", defBankinfo);
			bundle.putString("realMoney", realmoneyText.getText().toString());
			bundle.putString("status", "success");
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {

		super.onFinishFailure(flag, jsonObject);
		Logs.v("devlog", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		case HTTP_DRAWCASH_APPLY:
			// A rejected withdrawal still opens the result screen, in fail mode with the server's
			// errmsg; any other failed request only shows a toast.
			Intent intent = new Intent(this, DrawcashResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("status", "fail");
			bundle.putString("errmsg", jsonObject.optString("errmsg"));
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		default:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			break;
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	};

	private void smsAuthCode() {

		// The task first runs at once and then every 1000 ms, sending 60, 59, … down to 0. The
		// button stays disabled until timerHandler sees 0, which blocks a second countdown in the
		// meantime, whatever happens to the SMS request.
		timer = new Timer();
		if (timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				message.arg1 = SMSCODE_TIME--;
				timerHandler.sendMessage(message);
			}
		};
		timer.schedule(timerTask, 0, 1000);
		getAuthcodeBtn.setClickable(false);
		getAuthcodeBtn.setEnabled(false);
		getSmsCode();
	}

	private void getSmsCode() {
		if (Utility.checkConnection(this)) {
			// base_url is only checked for being non-empty, since doPost receives a relative path.
			String url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {

				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("type", "drawcash");
				parmas.put("retry", retry + "");
				parmas.put("money", money);
				httpClient.doPost("/send/smscode", parmas, HTTP_GET_AUTHCODE, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络连接");
		}
	}

	/**
	 * Runs the countdown on the handler's thread, because the TimerTask runs on the Timer's own
	 * thread and must not touch views. A positive value relabels the button; at 0 the timer stops,
	 * the counter goes back to 60 and the button is enabled again; values below 0 match neither
	 * branch.
	 */
	private Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				int codeTime = msg.arg1;
				if (codeTime > 0) {
					getAuthcodeBtn.setText(codeTime + "s后重试");
				} else if (codeTime == 0) {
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

	/**
	 * Every amount is parsed with Double.parseDouble, so a non-numeric value in the extras would
	 * throw here. The remaining balance is amount minus money: amount "1000" and money "300" give
	 * ¥700.00.
	 */
	private void updateUI() {
		moneyText.setText("¥" + fnum.format(Double.parseDouble(money)));
		feeText.setText("¥" + fnum.format(Double.parseDouble(applyinfo.getFee())));
		sfeeText.setText("¥" + fnum.format(Double.parseDouble(applyinfo.getSfee())));
		feedrawText.setText("¥" + fnum.format(Double.parseDouble(applyinfo.getFeedraw())));
		double remainAmount = Double.parseDouble(applyinfo.getAmount()) - Double.parseDouble(money);
		amountText.setText("¥" + fnum.format(remainAmount));
		// The score row is shown only when usescore is non-empty and not "0"; only then can the
		// switch change the final amount.
		if (Utility.isEmpty(applyinfo.getUsescore()) || applyinfo.getUsescore().equals("0")) {
			scoreInfoLayout.setVisibility(View.GONE);
			realmoneyText.setText("¥"
					+ fnum.format(Double.parseDouble(applyinfo.getRealmoney())));
		} else {
			scoreInfoLayout.setVisibility(View.VISIBLE);
			scoreInfoText.setText("可用积分:" + applyinfo.getAvlscore() + ",需要:"
					+ applyinfo.getUsescore() + "积分");
			// With the switch on, the final amount is realmoney plus fee: 98 and 2 show ¥100.00.
			// With it off, realmoney is shown alone. onCheckedChanged repeats these same two
			// formulas.
			if (scoreCb.isChecked()) {
				realmoneyText.setText("¥"
						+ fnum.format(Double.parseDouble(applyinfo.getRealmoney())
								+ Double.parseDouble(applyinfo.getFee())));
			} else {
				realmoneyText.setText("¥"
						+ fnum.format(Double.parseDouble(applyinfo.getRealmoney())));
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.drawcash2_get_authcode:
			Logs.v("devlog", "-------");
			retry++;
			smsAuthCode();
			break;
		case R.id.drawcash2_confirm:
			MobclickAgent.onEvent(this, "drawcash", "提现");
			// The payment password is checked before the SMS code, so only the first missing field
			// is reported.
			if (Utility.isEmpty(payPswText.getText().toString())) {
				AndroidUtils.Toast(this, "请输入支付密码!");
			} else if (Utility.isEmpty(authcodeText.getText().toString())) {
				AndroidUtils.Toast(this, "请输入验证码!");
			} else {
				drawcashApply();
			}
			break;
		default:
			break;
		}
	}

	private void drawcashApply() {
		String url;
		String paypwd = payPswText.getText().toString();
		String smscode = authcodeText.getText().toString();
		String useScore = "";
		if (scoreCb.isChecked()) {
			useScore = "1";
		}
		Logs.v("devlog", "usescore:" + useScore);
		if (Utility.checkConnection(this)) {
			url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("method", method);
				parmas.put("money", money);
				parmas.put("paypwd", paypwd);
				parmas.put("bankid", defBankinfo.getId());
				parmas.put("smscode", smscode);
				// isShown is true only when the score row and all its ancestors are visible, so
				// usescore is left out of the request whenever updateUI hid the row.
				if (scoreInfoLayout.isShown()){
					parmas.put("usescore", useScore);
				}
				httpClient.doPost("/user/drawcash/apply", parmas, HTTP_DRAWCASH_APPLY, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Fires on user toggles, and also on the setChecked call in onCreate if the state changes;
		// only the final-amount text is rewritten.
		if (isChecked) {
			realmoneyText.setText("¥"
					+ fnum.format(Double.parseDouble(applyinfo.getRealmoney())
							+ Double.parseDouble(applyinfo.getFee())));
		} else {
			realmoneyText.setText("¥"
					+ fnum.format(Double.parseDouble(applyinfo.getRealmoney())));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		// The back key closes the screen with the same reverse slide as the top-bar button and
		// reports the event as handled; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}
}
