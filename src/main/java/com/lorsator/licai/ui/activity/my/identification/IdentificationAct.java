/*
 * Collects a real name and an ID number, posts them for real-name verification, then routes the
 * user according to how the screen was opened. When the pre extra equals pre, a successful check
 * fetches account info, and prefixCondition then sends the user to set a pay password, to bind a
 * card, or simply closes. Otherwise the success screen opens with the entered values. The
 * IDENTIFICATION and HTTP_MY_INFO flags separate the two responses in onSuccess, and
 * accountInfoModel is set only by the HTTP_MY_INFO response, before prefixCondition reads it.
 */
package com.lorsator.licai.ui.activity.my.identification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.activity.myProf.ModifyPayPwdAct;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 实名认证
 * 
 */
public class IdentificationAct extends BaseFragmentActivity implements View.OnClickListener {

	private final int IDENTIFICATION = 62;

	private CustomHttpClient httpClient;
	private EditText name;
	private EditText num;
	private Button btn;

	/**
	 * Replaced in onCreate by the pre extra, which is null when the caller sets none; the
	 * comparisons call equalsIgnoreCase on the literal, so null simply counts as not pre.
	 */
	private String pre = "";
	private final int HTTP_MY_INFO = 31;

	private AccountInfoModel accountInfoModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identification_layout);
		// Built with this activity for both arguments; its responses come back through onSuccess,
		// onFail and onNetError below.
		httpClient = new CustomHttpClient(this, this);
		pre = getIntent().getStringExtra("pre");
		initView();
	}

	private void initView() {
		name = ((EditText) findViewById(R.id.activity_bind_bank_real_name));
		num = ((EditText) findViewById(R.id.activity_bind_bank_id_card));
		btn = ((Button) findViewById(R.id.activity_bind_bank_commit_btn));

		((TextView) findViewById(R.id.nav_main_title)).setText("实名认证");

		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	private void authentication() {
		HashMap<String, String> params = new HashMap<String, String>();
		// method is fixed to 1, and both fields are trimmed so surrounding spaces are not sent.
		params.put("method", "1");
		params.put("realname", name.getText().toString().trim());
		params.put("idcard", num.getText().toString().trim());
		httpClient.doPost(IDENTIFICATION, "/user/pauth/realname", params);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void getUserInfo() {
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}

	/**
	 * 是否有支付密码
	 */
	private boolean prefixCondition() {
		boolean result = false;
		Intent intent = new Intent();
		intent.putExtra("pre", "pre");
		// Checks run in order, so an empty pay password is handled before a zero card count. Each
		// redirect carries pre=pre and finishes this screen, and true is returned only when
		// neither redirect applies.
		if ("".equalsIgnoreCase(accountInfoModel.getPaypwd())) {
			intent.setClass(this, ModifyPayPwdAct.class);
			startActivity(intent);
			finish();
		} else if ("0".equalsIgnoreCase(accountInfoModel.getCardnum())) {
			intent.setClass(this, AddBankAct.class);
			Bundle bundle = new Bundle();
			bundle.putString("type", "add");
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		case IDENTIFICATION:
			// Only a return of 1 counts as success; a missing return defaults to empty and leads
			// to the error toast.
			if (data.optString("return", "").equalsIgnoreCase("1")) {
				if (!"pre".equalsIgnoreCase(pre)) {
					Intent intent = new Intent(IdentificationAct.this, IdentificationSuccessAct.class);
					intent.putExtra("name", name.getText().toString().trim());
					intent.putExtra("num", num.getText().toString().trim());
					startActivity(intent);
					finish();
				} else {
					getUserInfo();
				}
			} else {
				AndroidUtils.Toast(this, data.optString("errmsg"));
			}
			break;
		case HTTP_MY_INFO:
			// fastjson maps the data object onto AccountInfoModel, and prefixCondition reads the
			// result.
			accountInfoModel = JSON.parseObject((data.optJSONObject("data")).toString(), AccountInfoModel.class);
			// When no redirect is needed, this screen just closes.
			if (prefixCondition()) {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		AndroidUtils.Toast(this, error);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// When the screen was opened as a prerequisite step, leaving by back sends the kSuspend
		// broadcast, the same as the nav back button.
		if ("pre".equalsIgnoreCase(pre)) {
			sendBroadcast(new Intent("kSuspend"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			if ("pre".equalsIgnoreCase(pre)) {
				sendBroadcast(new Intent("kSuspend"));
			}
			finish();
			break;
		case R.id.activity_bind_bank_commit_btn:
			// Both fields must be non-blank after trimming; the name is checked first, so at most
			// one toast shows per tap.
			if (name.getText().toString().trim().length() == 0) {
				Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				return;
			} else if (num.getText().toString().trim().length() == 0) {
				Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			authentication();
			break;
		}
	}
}
