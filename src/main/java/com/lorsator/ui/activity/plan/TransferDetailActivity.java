/*
 * On create it posts the transfer id to the detail endpoint. The reply comes back through
 * onFinishSuccess under its request flag and becomes a TransferDetailModel, which updateUI
 * renders; updateUI also shows or hides the transfer-password and captcha rows and enables submit.
 * The visibility of those rows later decides which fields takeTransfer sends. Captcha images
 * arrive through onDrawableSucess and are reloaded on first display, on tap and after a failed
 * payment.
 */
package com.lorsator.ui.activity.plan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.TransferDetailModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 债权转让认购
 *
 * Detail of one transfer from the plan screen's transfer list (extras "id" and "position"):
 * the transfer's figures and the user's balance, then the form to take it over with the amount,
 * the pay password and, when the transfer asks for them, its transfer password and a captcha.
 * A successful take-over closes the screen with result 145 and the same "position", so the list
 * reloads that row.
 */
public class TransferDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request flags handed to CustomHttpClient and passed back to the callbacks, so the three
	 * replies can be told apart.
	 */
	private static final int HTTP_TRANSFER_DETAIL = 1;
	private static final int HTTP_TRANSFER_PAY = 2;
	private static final int HTTP_CAPTCHA = 3;

	private CustomHttpClient httpClient;
	private String id;
	private int position;
	private TransferDetailModel transferDetail;

	private TextView lidText, aprText, transAmountText, remainAmountText, remainInterestText,
			remainNumText, userAmountText;
	private EditText moneyText, payPswText, transPswText, captchaText;
	private LinearLayout transPswLayout, captchaLayout;
	private ImageView captchaImg;
	private Button submitBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_detail_layout);
		httpClient = new CustomHttpClient(this, this);
		id = getIntent().getStringExtra("id");
		// Is -1 when the caller gave no position; the value is returned unchanged in the result.
		position = getIntent().getIntExtra("position", -1);
		initView();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		httpClient.doPost("/user/transfer/detail", params, HTTP_TRANSFER_DETAIL, true);
	}

	private void initView() {
		ImageView backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		TextView titleText = (TextView) findViewById(R.id.top_bar_title_text);
		lidText = (TextView) findViewById(R.id.transfer_detail_lid);
		aprText = (TextView) findViewById(R.id.transfer_detail_apr);
		transAmountText = (TextView) findViewById(R.id.transfer_detail_trans_amount);
		remainAmountText = (TextView) findViewById(R.id.transfer_detail_remain_amount);
		remainInterestText = (TextView) findViewById(R.id.transfer_detail_remain_interest);
		remainNumText = (TextView) findViewById(R.id.transfer_detail_remain_num);
		userAmountText = (TextView) findViewById(R.id.transfer_detail_user_amount);
		moneyText = (EditText) findViewById(R.id.transfer_detail_money);
		payPswText = (EditText) findViewById(R.id.transfer_detail_pay_psw);
		transPswLayout = (LinearLayout) findViewById(R.id.transfer_detail_trans_psw_layout);
		transPswText = (EditText) transPswLayout.findViewById(R.id.transfer_detail_trans_psw);
		captchaLayout = (LinearLayout) findViewById(R.id.transfer_detail_captcha_layout);
		captchaText = (EditText) captchaLayout.findViewById(R.id.transfer_detail_captcha);
		captchaImg = (ImageView) captchaLayout.findViewById(R.id.transfer_detail_captcha_img);
		submitBtn = (Button) findViewById(R.id.transfer_detail_submit_btn);

		titleText.setText("债权转让");
		backBtn.setOnClickListener(this);
		captchaImg.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		// Stays disabled until the detail has loaded, so takeTransfer cannot run before the
		// optional rows have been shown or hidden.
		submitBtn.setEnabled(false);
	}

	private void updateUI() {
		lidText.setText(transferDetail.getLid());
		aprText.setText(transferDetail.getApr() + "%");
		transAmountText.setText(Utility.parseMoney(transferDetail.getTrans_amount(), false) + "元");
		remainAmountText.setText(Utility.parseMoney(transferDetail.getRemain_amount(), false) + "元");
		remainInterestText.setText(Utility.parseMoney(transferDetail.getRemain_interest(), false) + "元");
		remainNumText.setText(transferDetail.getRemain_num() + "期");
		userAmountText.setText(Utility.parseMoney(transferDetail.getUser_amount(), false) + "元");
		// Prefills the amount with the raw, unformatted transfer amount, which is what gets sent
		// if the user leaves it alone.
		moneyText.setText(transferDetail.getTrans_amount());
		// Only a transpwd of "1" shows the row; any other value, including null, hides it.
		transPswLayout.setVisibility("1".equals(transferDetail.getTranspwd()) ? View.VISIBLE : View.GONE);
		if ("1".equals(transferDetail.getNeed_captcha())) {
			captchaLayout.setVisibility(View.VISIBLE);
			// The first captcha is fetched only when the detail asks for one.
			getCaptcha();
		} else {
			captchaLayout.setVisibility(View.GONE);
		}
		submitBtn.setEnabled(true);
	}

	private void getCaptcha() {
		// Cleared so that an answer typed for the previous image is not sent with the new one.
		captchaText.setText("");
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "transfer");
		httpClient.doLoadDrawable("/get/captcha", params, HTTP_CAPTCHA, "get", true);
	}

	/**
	 * 认购请求
	 */
	private void takeTransfer() {
		String money = moneyText.getText().toString();
		String payPsw = payPswText.getText().toString();
		// Only emptiness is checked here; no bound on the amount is applied on this side.
		if (Utility.isEmpty(money)) {
			AndroidUtils.Toast(this, "请输入认购金额");
			return;
		}
		if (Utility.isEmpty(payPsw)) {
			AndroidUtils.Toast(this, "请输入支付密码");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("money", money);
		params.put("paypwd", payPsw);
		// Row visibility, set in updateUI, stands for what the transfer requires, so hidden fields
		// are left out of the request.
		if (transPswLayout.getVisibility() == View.VISIBLE) {
			params.put("transpwd", transPswText.getText().toString());
		}
		if (captchaLayout.getVisibility() == View.VISIBLE) {
			params.put("captcha", captchaText.getText().toString());
		}
		httpClient.doPost("/user/transfer/pay", params, HTTP_TRANSFER_PAY, true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			doExit();
			break;
		case R.id.transfer_detail_captcha_img:
			getCaptcha();
			break;
		case R.id.transfer_detail_submit_btn:
			takeTransfer();
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("devtag", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		case HTTP_TRANSFER_DETAIL:
			JSONObject data = jsonObject.optJSONObject("data");
			// Without a "transfer" object the fields stay blank and submit stays disabled.
			if (data != null && data.optJSONObject("transfer") != null) {
				transferDetail = new TransferDetailModel(data);
				updateUI();
			}
			break;
		case HTTP_TRANSFER_PAY:
			// Shows msg whatever it says, because reaching this callback is treated as a
			// successful take-over.
			AndroidUtils.Toast(this, jsonObject.optString("msg"));
			Intent intent = new Intent();
			intent.putExtra("position", position);
			// The 145 result carries back the caller's position so that only that row is reloaded.
			setResult(145, intent);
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
		// Shows errmsg from the failed reply; after a failed payment with the captcha row visible,
		// a new image is fetched and the typed answer cleared.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
		if (flag == HTTP_TRANSFER_PAY && captchaLayout.getVisibility() == View.VISIBLE) {
			getCaptcha();
		}
	}

	@Override
	public void onDrawableSucess(int flag, Drawable drawable) {
		super.onDrawableSucess(flag, drawable);
		// The captcha is the only drawable this screen loads, so other flags are ignored.
		if (flag == HTTP_CAPTCHA) {
			captchaImg.setImageDrawable(drawable);
		}
	}

	/**
	 * overridePendingTransition has to follow finish directly to apply to this exit.
	 */
	private void doExit() {
		finish();
		overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
