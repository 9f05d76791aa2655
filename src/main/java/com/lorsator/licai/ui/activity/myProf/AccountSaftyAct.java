/*
 * Shows the account security screen, whose three rows open the login-password, pay-password and
 * security-question screens. The pay-password row reads "modify" or "set" by whether a pay
 * password exists. That label is first taken from the locally stored "paypwd" value in initView.
 * It is then replaced by each "/user/getinfo" reply, which onResume requests every time the screen
 * comes to the front. A receiver for "edit_login_pwd" is registered in onStart and unregistered in
 * onDestroy.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import org.json.JSONObject;

public class AccountSaftyAct extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView psw;
	private AccountInfoModel accountInfoModel;
	private RelativeLayout login_relayout;
	private RelativeLayout trade_relayout;
	private RelativeLayout security_layout;
	private CustomHttpClient httpClient;
	private final int HTTP_MY_INFO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_safty);
		// Built in onCreate, which runs before onResume, so httpClient is set before onResume's
		// first doPost.
		httpClient = new CustomHttpClient(this, this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onStart.
		unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerBroadcast();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The reply's paypwd sets the label in onSuccess, so a newly set pay password shows.
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}

	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		// Must match the action string checked in onReceive, or the screen will not close.
		filter.addAction("edit_login_pwd");
		registerReceiver(broadcastReceiver, filter);
	}

	// Closes this screen once the login password has been changed
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter admits only this action, so this check repeats the filter's condition.
			if (intent.getAction().equals("edit_login_pwd")) {
				finish();
			}
		}
	};

	private void initView() {
		TextView tv = (TextView) findViewById(R.id.nav_main_title);
		tv.setText("账户安全");
		RelativeLayout relayout = (RelativeLayout) findViewById(R.id.nav_left_layout);
		relayout.setClickable(true);
		ImageView img = (ImageView) findViewById(R.id.nav_left_img);
		img.setVisibility(View.VISIBLE);
		relayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		login_relayout = (RelativeLayout) findViewById(R.id.myinfo_safty_login_psw_layout);
		trade_relayout = (RelativeLayout) findViewById(R.id.myinfo_safty_trade_psw_layout);
		security_layout = (RelativeLayout) findViewById(R.id.myinfo_safty_security_layout);
		psw = (TextView) findViewById(R.id.myinfo_safty_trade_psw_text);

		login_relayout.setOnClickListener(this);
		trade_relayout.setOnClickListener(this);
		security_layout.setOnClickListener(this);

		// A non-empty stored value gives "修改支付密码" (modify). An empty one gives "设置支付密码" (set). The
		// server reply can override either label later.
		if (!Utility.isEmpty(AndroidUtils.getStringByKey(this, "paypwd"))) {
			psw.setText("修改支付密码");
		} else {
			psw.setText("设置支付密码");
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Each row opens its own screen. Clicks from any other view are ignored.
		switch (view.getId()) {
		case R.id.myinfo_safty_login_psw_layout:
			intent = new Intent();
			intent.setClass(this, ModifyLoginPwdAct.class);
			startActivity(intent);
			break;
		case R.id.myinfo_safty_trade_psw_layout:
			intent = new Intent();
			intent.setClass(this, ModifyPayPwdAct.class);
			startActivity(intent);
			break;
		case R.id.myinfo_safty_security_layout:
			intent = new Intent();
			intent.setClass(this, SecurityQuetionsAct.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		// The flag is not checked because only HTTP_MY_INFO is ever requested here. The model
		// comes from the reply's "data" object.
		accountInfoModel = JSON.parseObject(data.optJSONObject("data")
				.toString(), AccountInfoModel.class);

		// Only an exact empty string counts as "no pay password". A null paypwd makes
		// equalsIgnoreCase return false, so it shows the "modify" label.
		if ("".equalsIgnoreCase(accountInfoModel.getPaypwd())) {
			psw.setText("设置支付密码");
		} else {
			psw.setText("修改支付密码");
		}
	}
	
	@Override
	public void onFail(int flag, JSONObject data) {
		// Only delegates, so the label keeps its last value when the request fails.
		super.onFail(flag, data);
	}
	
	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
	}

}
