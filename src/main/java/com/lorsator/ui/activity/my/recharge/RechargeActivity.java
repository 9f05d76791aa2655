/*
 * Recharge form. onCreate requests the recharge info, and its reply fills in the available
 * balance, the bank list and a default bank, which is the first one. Typing an amount shows the
 * balance after recharge, added with BigDecimal from the entered text and the balance string. The
 * bank row opens BankListActivity for a result, and onActivityResult replaces the selected bank.
 * "Next" asks for confirmation and then posts the amount and bank id; the reply's payurl is joined
 * to the stored base URL and session key and opened in PayWebActivity, whose "payComplete"
 * broadcast closes this screen.
 */
package com.lorsator.ui.activity.my.recharge;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.JsonHelper;
import com.lorsator.utils.Logs;
import com.lorsator.utils.NumberValidationUtils;
import com.lorsator.licai.utils.Utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值详情
 * 
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request flags passed to doPost and handed back as flag in onFinishSuccess, so one callback
	 * can tell the two replies apart.
	 */
	private final static int HTTP_RECHARGE_INFO = 21;// 获取充值信息接口
	private final static int HTTP_RECHARGE = 22;// 充值接口
	/**
	 * requestCode for the bank picker, matched in onActivityResult.
	 */
	private final static int BANK_REQUSE_CODE = 30;// 选择银行卡requestCode

	private CustomHttpClient httpClient;

	private ImageView backBtn;
	private TextView titleView;
	private EditText rechargeMoneyText;// 充值金额
	private TextView useableMoneyText;// 可用金额
	private TextView rechargedMoneyText;// 充值后金额
	private TextView bankName;// 默认银行卡名称
	private ImageView bankLogo;// 默认银行卡logo
	private RelativeLayout chooseBankLayout;// 选择银行或其他支付布局
	private Button nextStepBtn;
	/**
	 * Raw banklist array from the info reply, parsed into banksList.
	 */
	private JSONArray bankList;
	/**
	 * Available balance kept as the server's string. It stays empty until the info reply arrives,
	 * and the amount preview treats empty as no balance.
	 */
	private String account = "";
	/**
	 * Stays null until the info reply has been parsed.
	 */
	private List<Bank> banksList = null;
	/**
	 * Stays null when no bank was parsed, and recharge() then sends an empty bankid.
	 */
	private Bank selectedBank = null;

	// 支付完成后关闭本页面
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Matches the action PayWebActivity sends when the user taps complete.
			if (intent.getAction().equals("payComplete")) {
				finish();
				overridePendingTransition(R.anim.enter_left_in,
						R.anim.exit_right_out);
			}
		}
	};

	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("payComplete");
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(broadcastReceiver);
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerBroadcast();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_layout);
		// The activity is passed as both context and listener; replies arrive through the
		// onFinishSuccess, onFinishFailure and onHttpError overrides below.
		httpClient = new CustomHttpClient(this, this);
		initView();
		getRechargeInfo();// 获取充值信息列表
		rechargeMoneyText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logs.v("devtag", "s=" + s.toString());
				Logs.v("devtag",
						"is num:"
								+ NumberValidationUtils.isRealNumber(s
										.toString()));
				// Empty input shows only the balance, a non-number leaves the previous preview,
				// and a number is added to the balance. Example: "100.5" with account "20.00"
				// gives ¥120.50, because BigDecimal keeps the larger scale of the two.
				if (!Utility.isEmpty(s.toString())) {
					if (NumberValidationUtils.isRealNumber(s.toString())) {
						// Before the balance is known, the preview shows only the entered amount.
						if (!Utility.isEmpty(account)) {
							rechargedMoneyText.setText("¥"
									+ new BigDecimal(s.toString())
											.add(new BigDecimal(account)));
						} else {
							rechargedMoneyText.setText("¥"
									+ new BigDecimal(s.toString()));
						}
					}
				} else {
					rechargedMoneyText.setText("¥" + account);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleView = (TextView) findViewById(R.id.top_bar_title_text);
		rechargeMoneyText = (EditText) findViewById(R.id.recharge_recharge_money);
		useableMoneyText = (TextView) findViewById(R.id.recharge_account_useable_money);
		rechargedMoneyText = (TextView) findViewById(R.id.recharge_recharged_money);
		bankName = (TextView) findViewById(R.id.recharge_choose_bank);
		bankLogo = (ImageView) findViewById(R.id.recharge_choose_bank_logo);
		chooseBankLayout = (RelativeLayout) findViewById(R.id.recharge_choose_bank_layout);
		nextStepBtn = (Button) findViewById(R.id.recharge_next_btn);

		titleView.setText(R.string.recharge_title);

		backBtn.setOnClickListener(this);
		chooseBankLayout.setOnClickListener(this);
		nextStepBtn.setOnClickListener(this);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("devtag", "onFinishSuccess--jsonObject:" + jsonObject.toString());
		switch (flag) {
		case HTTP_RECHARGE_INFO:// 获取充值信息
			bankList = jsonObject.optJSONObject("data").optJSONArray("banklist");
			account = jsonObject.optJSONObject("data").optJSONObject("user")
					.optString("amount");
			// Before any input, the balance fills both the available and the after-recharge
			// fields.
			useableMoneyText.setText("¥" + account);
			rechargedMoneyText.setText("¥" + account);
			try {
				// Each key/value pair in each map from JsonHelper.toList becomes its own Bank,
				// with the key as id and the value as name. Example: [{"k1":"n1","k2":"n2"}]
				// yields two banks, k1/n1 and k2/n2.
				List<Map<String, String>> list = JsonHelper.toList(bankList);
				banksList = new ArrayList<Bank>();
				for (int i = 0; i < list.size(); i++) {
					Iterator<Map.Entry<String, String>> iterator = list.get(i)
							.entrySet().iterator();
					while (iterator.hasNext()) {
						// A new Bank is made per entry, so a map with two entries adds two list
						// items.
						Bank bank = new Bank();
						Map.Entry<String, String> entry = iterator.next();
						Logs.v("devtag",
								entry.getKey() + "=" + entry.getValue());
						bank.setId(entry.getKey());
						bank.setName(entry.getValue());
						banksList.add(bank);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 默认选中第一个银行卡
			if (banksList != null && banksList.size() != 0) {
				// The bank id is also looked up as a drawable resource name for the logo;
				// getIdentifier returns 0 when no drawable has that name.
				selectedBank = banksList.get(0);
				bankName.setText(selectedBank.getName());
				bankLogo.setBackgroundResource(getResources().getIdentifier(
						selectedBank.getId(), "drawable", "com.lorsator"));
			}
			break;
		case HTTP_RECHARGE:
			// The URL is base_url + payurl + "&session_key=" + the stored key. Example: payurl
			// "/pay?id=7" becomes base_url + "/pay?id=7&session_key=" + the key, so payurl must
			// already contain a query string.
			String payUrl = jsonObject.optString("payurl");
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			// Nothing opens if no base_url is stored.
			if (!Utility.isEmpty(baseUrl)) {
				String url = new StringBuffer(baseUrl).append(payUrl)
						.append("&session_key=")
						.append(AndroidUtils.getStringByKey(this,
								"session_key")).toString();
				Intent intent = new Intent(this, PayWebActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
				this.overridePendingTransition(R.anim.enter_right_in,
						R.anim.exit_left_out);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		// Shows the errmsg field from the server's failure reply.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	private void getRechargeInfo() {
		// The request is sent only with a connection and a stored base_url; it goes to a relative
		// path with no parameters.
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				httpClient.doPost("/user/recharge/info", null,
						HTTP_RECHARGE_INFO, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in,
					R.anim.exit_right_out);
			break;
		case R.id.recharge_choose_bank_layout:// 选择银行卡
			Intent intent = new Intent(this, BankListActivity.class);
			Bundle bundle = new Bundle();
			// Passes the parsed list, which stays null until the info reply has been parsed.
			bundle.putSerializable("bankList", (Serializable) banksList);
			intent.putExtras(bundle);
			startActivityForResult(intent, BANK_REQUSE_CODE);
			overridePendingTransition(R.anim.enter_slide_up,
					R.anim.enter_hold_view);
			break;
		case R.id.recharge_next_btn:// 下一步
			showAlertDialog();
			break;
		}
	}

	private void showAlertDialog() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.recharge_tips)
				.setMessage(R.string.recharge_tips_content)
				.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Records an analytics event before the request is sent.
								MobclickAgent.onEvent(RechargeActivity.this, "recharge", "充值");
								recharge();
							}
						}).setNegativeButton("取消", null).create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so dismissing the picker keeps the previous selection.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case BANK_REQUSE_CODE:
				selectedBank = (Bank) data.getExtras().getSerializable("bank");
				bankName.setText(selectedBank.getName());
				bankLogo.setBackgroundResource(getResources().getIdentifier(
						selectedBank.getId(), "drawable", "com.lorsator"));
				break;
			}
		}
	}
	
	//充值接口
	private void recharge(){
		// The amount text is sent exactly as entered.
		String money = rechargeMoneyText.getText().toString();
		String bankid = "";
		if (selectedBank != null) {
			bankid = selectedBank.getId();
		}
		// The method is always "mobile" and paymethod is always empty.
		String method = "mobile";
		String paymethod = "";
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("money", money);
				parmas.put("bankid", bankid);
				parmas.put("method", method);
				parmas.put("paymethod", paymethod);
				httpClient.doPost("/user/recharge/online", parmas,
						HTTP_RECHARGE, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}
}
