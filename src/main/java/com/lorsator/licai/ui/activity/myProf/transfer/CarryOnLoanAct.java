/*
 * Screen for taking over a loan transfer: it shows the transfer's figures, collects a fund
 * password plus an optional transfer password and captcha, and posts the purchase. onCreate reads
 * the transfer id, balance and an optional details model from the Intent, then initData fills the
 * views. onResume fetches fresh details by id, and that response refills the views and the model.
 * Text watchers keep the submit button enabled only while every visible input is non-empty. Each
 * request's flag routes its reply through onSuccess, onFail or onImageSuccess.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.TransDetailsModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.loanList.CarryOnSuccessAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 承接页
 */
public class CarryOnLoanAct extends BaseFragmentActivity implements View.OnClickListener{
	
	private Button carryOnBtn; // 承接按钮
	
	private EditText payPwdText; // 资金密码
	private CheckBox agreementCb; //服务协议选择框
	private TextView agreementText; //服务协议
	private EditText transPwdText; //承接密码
	private LinearLayout authcodeLayout; //验证码布局
	private EditText authcodeText; // 验证码
	private ImageView authcodeImg; // 验证码图片
	
	private CustomHttpClient httpClient; // 网络访问类
	
	private String id; // 转让id
	private String user_amount; // 用户可用余额
	private TransDetailsModel transDetailsModel; // 转让详情
	/**
	 * initView runs on create and again after every details response, so this flag stops the three
	 * watchers from being added more than once and stacking on each field.
	 */
	private boolean textWatchersAdded; // 输入监听是否已添加
	
	private TextView title;           //名称
	private TextView amount;          //投资金额
	private TextView undertake_amount;//承接金额
	private TextView timereturn;      //年利率
	private TextView proceeds;        //已收益
	private TextView remain ;         //还剩
	private TextView collect ;	      //待收益	
	private TextView forecast ;	      //预计收益
	private TextView balance ;        //账户
	private TextView undertake_price; //承接定价
	private TextView undertake_date ; //承接日
	private TextView repayment;       //偿还方式
	
	/**
	 * Request flags passed to httpClient and matched in the callback switches; they must stay
	 * distinct (231, 0x33 = 51, 0x34 = 52) because duplicate case labels will not compile.
	 */
	private final int HTTP_TRANS_DETAILS = 231; // 获取转让详情
	private final int HTTP_CAPTCHA = 0x33; // 获取验证码
	private final int HTTP_CARRY_ON = 0x34; // 承接
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carry_on_loan_new);
		httpClient = new CustomHttpClient(this, this);
		// When no id is passed, onResume never fetches details, so the screen relies only on the
		// "details" extra.
		id = getIntent().getStringExtra("id");
		user_amount = getIntent().getStringExtra("user_amount");
		// initView fills the text views from this model when present, so it must be set before
		// initData runs.
		transDetailsModel = (TransDetailsModel)getIntent().getSerializableExtra("details");
		// initView must run before notifyUI, because notifyUI uses transPwdText and
		// authcodeLayout, which initView looks up.
		initData();
	}
	
	private void initData() {
		initView();
		addForeColorSpan(agreementText, "同意示例平台协议", 2, R.color.gray_text_color);
		if (transDetailsModel!=null) {
			notifyUI(transDetailsModel);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and each time the screen returns to the front, for example after the
		// recharge screen, so the figures and balance are reloaded.
		if (id!=null) {
			getTransDetails(id);
		}
	}
	
	/**
	 * Reads two server switches: "1" in transpwd shows the transfer-password field, and "1" in
	 * need_captcha shows the captcha row and requests its image; any other value hides the captcha
	 * row. These visibilities then decide which fields the watchers check and which params
	 * carryOnTrans sends.
	 */
	private void notifyUI(TransDetailsModel transDetailsModel) {
		// 判断是否需要交易密码
		if ("1".equals(transDetailsModel.getTranspwd())) {
			// This is the only place the field's visibility changes in this class.
			transPwdText.setVisibility(View.VISIBLE);
		}
		// 判断是否需要验证码
		if ("1".equals(transDetailsModel.getNeed_captcha())) {
			// 显示验证码布局
			authcodeLayout.setVisibility(View.VISIBLE);
			// 获取验证码
			getCaptcha();
		}else {
			// 隐藏验证码布局
			authcodeLayout.setVisibility(View.GONE);
		}
	}
	
	
	/** 初始化控件，设置点击事件等 */
	private void initView() {
		/*************************************nav*****************************************/
		((TextView)(findViewById(R.id.nav_main_title))).setText("承接债权");
		
		// The left nav area closes the screen with finish().
		RelativeLayout leftBtn = ((RelativeLayout)(findViewById(R.id.nav_left_layout)));
		leftBtn.setClickable(true);
		ImageView backImg  =(ImageView)findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		RelativeLayout rightBtn = ((RelativeLayout)findViewById(R.id.nav_right_layout));
		rightBtn.setClickable(true);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CarryOnLoanAct.this, WebViewActivity.class);
				// The help page URL is the "base_url" string value plus a fixed path.
				intent.putExtra("WEBVIEW_URL",AndroidUtils.getStringByKey(CarryOnLoanAct.this, "base_url")+"/mobile/pages/description");
				startActivity(intent);
			}
		});
		TextView explainText  =((TextView)findViewById(R.id.nav_right_title));
		explainText.setText("说明");
		explainText.setVisibility(View.VISIBLE);
		
		/*****************************************************************************/
		payPwdText = (EditText) findViewById(R.id.activity_carry_on_loan_pay_pwd);
		agreementCb = (CheckBox) findViewById(R.id.activity_carry_on_loan_agreement_cb);
		agreementText = (TextView) findViewById(R.id.activity_carry_on_loan_agreement);
		carryOnBtn = (Button) findViewById(R.id.activity_carry_on_loan_btn);
		transPwdText = (EditText) findViewById(R.id.activity_carry_on_loan_undertake_pwd);
		authcodeLayout = (LinearLayout) findViewById(R.id.activity_carry_on_loan_authcode_layout);
		authcodeText = (EditText) findViewById(R.id.activity_carry_on_loan_authcode);
		
		authcodeImg = (ImageView) findViewById(R.id.activity_carry_on_loan_authcode_image);
		title =(TextView)findViewById(R.id.activity_carry_on_name);
		amount = (TextView) findViewById(R.id.activity_carryon_amount);
		undertake_amount = (TextView) findViewById(R.id.activity_carryon_undertake_amount);
		timereturn = (TextView) findViewById(R.id.activity_carryon_timereturn);
		proceeds = (TextView) findViewById(R.id.activity_carryon_proceeds);
		remain = (TextView) findViewById(R.id.activity_carryon_remain);
		collect = (TextView) findViewById(R.id.activity_carryon_collect);
		forecast = (TextView) findViewById(R.id.activity_carryon_forecast);
		balance = (TextView) findViewById(R.id.activity_carryon_balance);
		undertake_price = (TextView) findViewById(R.id.activity_carryon_undertake_price);
		undertake_date = (TextView) findViewById(R.id.activity_carryon_undertake_date);
		repayment = (TextView) findViewById(R.id.activity_carryon_repayment);
		//赋值
		if (transDetailsModel != null) {
		// These views are filled only when a model exists, so with no "details" extra they stay
		// blank until the details response arrives.
		title.setText(transDetailsModel.getTitle());
		amount.setText(Utility.formatMoney(transDetailsModel.getLoan_money()) + "元");
		undertake_amount.setText(Utility.formatMoney(transDetailsModel.getTrans_money()) + "元");
		timereturn.setText(Utility.formatMoney(transDetailsModel.getApr()) + "%");
		proceeds.setText(Utility.formatMoney(transDetailsModel.getEarn_interest()) + "元");
		// trans_num and the two text fields below are shown as they are, without money formatting
		// or a unit.
		remain.setText(transDetailsModel.getTrans_num());
		repayment.setText(transDetailsModel.getRepay_method_name());
		collect.setText(Utility.formatMoney(transDetailsModel.getWait_interest()) + "元");
		forecast.setText(Utility.formatMoney(transDetailsModel.getRemain_interest()));
		// user_amount comes from the Intent at first and from the details response later.
		balance.setText(Utility.formatMoney(user_amount));
		undertake_price.setText(Utility.formatMoney(transDetailsModel.getTrans_amount()));
		undertake_date.setText(transDetailsModel.getNext_repay_date());
		}
		// The early return skips only the listener setup; the views above are still refreshed on
		// every call.
		if (textWatchersAdded) {
			return;
		}
		textWatchersAdded = true;
		
		/** editText监听 */
		payPwdText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is enabled only when this field is non-empty and every other input
				// that is currently visible is non-empty too. For example, if the transfer
				// password is visible and the captcha row is hidden, typing "1" here with an empty
				// transfer password leaves the button disabled.
				if (transPwdText.getVisibility() == View.VISIBLE) {
					if (authcodeLayout.getVisibility() == View.VISIBLE) {
						if (s.length() > 0 && !Utility.isEmpty(authcodeText.getText().toString())&&!Utility.isEmpty(transPwdText.getText().toString())) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}else {
						if (s.length() > 0 && !Utility.isEmpty(transPwdText.getText().toString())) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}
				}else {
					if (authcodeLayout.getVisibility() == View.VISIBLE) {
						if (s.length() > 0 && !Utility.isEmpty(authcodeText.getText().toString())) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}else {
						if (s.length() > 0) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Here s is the text before the edit, so this result is soon overwritten by
				// onTextChanged, which sees the new text and decides the final button state.
				if (transPwdText.getVisibility() == View.VISIBLE) {
					if (authcodeLayout.getVisibility() == View.VISIBLE) {
						if (s.length() > 0 && !Utility.isEmpty(authcodeText.getText().toString())&&!Utility.isEmpty(transPwdText.getText().toString())) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}else {
						if (s.length() > 0 && !Utility.isEmpty(transPwdText.getText().toString())) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}
				}else {
					if (authcodeLayout.getVisibility() == View.VISIBLE) {
						if (s.length() > 0 && !Utility.isEmpty(authcodeText.getText().toString())) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}else {
						if (s.length() > 0) {
							carryOnBtn.setEnabled(true);
						}else {
							carryOnBtn.setEnabled(false);
						}
					}
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// This field is only typed into when visible, so its watcher checks the fund password and,
		// if the captcha row is shown, the captcha.
		transPwdText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (authcodeLayout.getVisibility() == View.VISIBLE) {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())&&!Utility.isEmpty(authcodeText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}else {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (authcodeLayout.getVisibility() == View.VISIBLE) {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())&&!Utility.isEmpty(authcodeText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}else {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// The captcha watcher checks the fund password and, when visible, the transfer password.
		authcodeText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (transPwdText.getVisibility() == View.VISIBLE) {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())&&!Utility.isEmpty(transPwdText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}else {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (transPwdText.getVisibility() == View.VISIBLE) {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())&&!Utility.isEmpty(transPwdText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}else {
					if (s.length() > 0 && !Utility.isEmpty(payPwdText.getText().toString())) {
						carryOnBtn.setEnabled(true);
					}else {
						carryOnBtn.setEnabled(false);
					}
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		// 内容区域点击事件
		carryOnBtn.setOnClickListener(this);
		// The agreement text opens the contract page, and tapping the captcha image loads a new
		// captcha.
		agreementText.setOnClickListener(this);
		authcodeImg.setOnClickListener(this);
	}
	
	
	/** 承接债权 */
	private void carryOnTrans() {
		String payPwd = payPwdText.getText().toString();
		String authCode  = authcodeText.getText().toString();
		String transPwd  = transPwdText.getText().toString();
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("paypwd", payPwd);
		// The amount and id come from transDetailsModel, so a model must already be set, from the
		// Intent or the details response, before this runs.
		params.put("money", transDetailsModel.getTrans_amount());
		params.put("id", transDetailsModel.getId());
		// Optional params are sent only for inputs that are on screen, matching what the watchers
		// required before enabling the button.
		if (transPwdText.getVisibility()==View.VISIBLE) {
			params.put("transpwd", transPwd);
		}
		if (authcodeLayout.getVisibility() == View.VISIBLE) {
			params.put("captcha", authCode);
		}
		// The server's reply returns through onSuccess or onFail with HTTP_CARRY_ON.
		httpClient.doPost(HTTP_CARRY_ON, "/user/transfer/pay", params);
	}
	
	/**
	 * Colours the first num characters of content and sets the result on the view. For example,
	 * "同意示例平台协议" with num 2 greys only "同意". num must not exceed content's length, or setSpan
	 * throws IndexOutOfBoundsException.
	 */
	private void addForeColorSpan(TextView textView, String content, int num, int textColor) {
		SpannableString spanString = new SpannableString(content);
		// getColor turns a colour resource id into an ARGB value.
		ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(textColor));
		spanString.setSpan(span, 0, num, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		textView.setText(spanString);
	}
	
	/** 获取验证码 */
	private void getCaptcha() {
		// The image arrives later through onImageSuccess with the same flag.
		httpClient.doGetImageRequest(HTTP_CAPTCHA, "/get/captcha", null);
	}
	
	@Override
	public void onImageSuccess(int flag, Drawable img) {
		super.onImageSuccess(flag, img);
		switch (flag) {
		case HTTP_CAPTCHA:
			// The captcha image simply replaces the previous one, so each getCaptcha call
			// refreshes what the user sees.
			authcodeImg.setImageDrawable(img);
			break;
		default:
			break;
		}
	}
	/**  获取转让详情 */
	private void getTransDetails(String id){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		// The reply is handled under HTTP_TRANS_DETAILS in onSuccess or onFail.
		httpClient.doPost(HTTP_TRANS_DETAILS, "/user/transfer/detail", params);
	}
	
	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		switch (flag) {
		case HTTP_CARRY_ON:
			// The "return" code decides the outcome. "2" shows msg and opens the recharge screen
			// while this screen stays open. "1" opens the success screen with price, income and
			// days and closes this one. Any other value reloads the captcha and shows msg.
			if(data.optString("return").equals("2")){
				AndroidUtils.Toast(this, data.optString("msg"));
				Intent intent = new Intent(this,RechargeActivity.class);
				startActivity(intent);
			}else if(data.optString("return").equals("1")){
				Intent intent = new Intent(this,CarryOnSuccessAct.class);
				intent.putExtra("price", transDetailsModel.getTrans_amount());
				intent.putExtra("income", transDetailsModel.getRemain_interest());
				intent.putExtra("days", transDetailsModel.getRemain_days());
				startActivity(intent);
				finish();
			}else{
				getCaptcha();
				AndroidUtils.Toast(this, data.optString("msg"));
			}
			break;
		case HTTP_TRANS_DETAILS:
			// Expects the reply shaped as data.transfer and data.user_amount; the parsed transfer
			// replaces the current model.
			transDetailsModel = JSON.parseObject(data.optJSONObject("data").optJSONObject("transfer").toString(), TransDetailsModel.class);
			user_amount = data.optJSONObject("data").optString("user_amount");
			// Rebuilds the views from the new model; textWatchersAdded keeps this from adding a
			// second set of watchers.
			initView();
			addForeColorSpan(agreementText, "同意示例平台服务协议", 2, R.color.gray_text_color);
			if (transDetailsModel!=null) {
				notifyUI(transDetailsModel);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		switch (flag) {
		case HTTP_CARRY_ON:
			// The captcha is reloaded only when its row is shown, so the user types against a
			// fresh image on the next try.
			AndroidUtils.Toast(this, data.optString("errmsg"));
			if (authcodeLayout.getVisibility() == View.VISIBLE) {
				getCaptcha();
			}
			break;
		case HTTP_TRANS_DETAILS:
			AndroidUtils.Toast(this, data.optString("errmsg"));
		default:
			break;
		}
	}
	
	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		// Network errors for every request flag are shown only as a toast, with no retry.
		AndroidUtils.Toast(this, error);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Requests and navigation are chosen by the id of the tapped view.
		switch (v.getId()) {
		case R.id.activity_carry_on_loan_authcode_image:
			getCaptcha();
			break;
		case R.id.activity_carry_on_loan_agreement:
			// h5
			intent = new Intent(this, WebViewActivity.class);
			// The contract URL is built from the model's lid, so it needs transDetailsModel to be
			// set.
			intent.putExtra("WEBVIEW_URL",AndroidUtils.getStringByKey(CarryOnLoanAct.this, "base_url")+"/transfer/contract_sample/"+transDetailsModel.getLid());
			startActivity(intent);
			break;
		case R.id.activity_carry_on_loan_btn:
			// The agreement box must be ticked before carryOnTrans runs, even when the button is
			// enabled.
			if(agreementCb.isChecked()){
				carryOnTrans();
			}else{
				AndroidUtils.Toast(this, "请同意示例平台服务协议");
			}
			break;
		default:
			break;
		}
	}
	
	/********************************************************/
}
