/*
 * Shows a bid sheet anchored to the bottom of the screen for one loan. It reads the loan fields
 * from the launching intent, posts a bid-info request, and fills the balance, profit and
 * cash-coupon views once that answer arrives. Requests go through CustomHttpClient and come back
 * to the onFinishSuccess, onFinishFailure, onHttpError and onDrawableSucess callbacks, told apart
 * by flags 151 (bid info), 152 (bid) and 162 (captcha image). The hasInitLayout flag is set only
 * after the bid-info answer is handled, and it gates both the live profit and coupon recalculation
 * and the submit path. When no_captcha is "0", a captcha image is fetched, and it is fetched again
 * after each failed request.
 */
package com.lorsator.ui.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.BidInfoModel;
import com.lorsator.model.CashCoupon;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.tablicai.loanDetails.BidSuccessActivity;
import com.lorsator.ui.view.spinner.CustomSinnper;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BidActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extras: a no_captcha of "0" turns on the captcha row, the captcha request and the
	 * captcha check on submit, and an isFlowBid of "1" reveals the credit row.
	 */
	private String apr, lid, no_captcha = "", isFlowBid = "";
	/**
	 * Term label built in onCreate from days or deadline; it is reused in the profit caption and
	 * passed to the success screen.
	 */
	private String deadLine = "";
	private CustomHttpClient customHttpClient;
	private EditText bidMoney;
	private ImageView editTxtDelBtn;
	private BidInfoModel bidInfoModel;
	private TextView redPackageBalanceText, profitTxt, profitDescTxt,
			captchaTxt;
	private ImageView captchaImg;
	private List<CashCoupon> cashCoupons;
	private CustomSinnper spinner;
	private SpinnerAdapter adapter;
	/**
	 * Built once in initRequestParams; bidRequestParams is reused across submits, so each attempt
	 * overwrites or removes its own keys.
	 */
	private HashMap<String, String> bidInfoRequestParams,bidRequestParams, captchaRequestParams;
	private String title;
	/**
	 * Stays false until initLayout has applied the bid-info reply; profitTxt, profitDescTxt and
	 * cashCouponLayout are null before then.
	 */
	private boolean hasInitLayout = false;
	private LinearLayout cashCouponLayout;
	/**
	 * Index into the coupon list of the coupon to send, or -1 for none; written by initLayout, the
	 * amount watcher and the spinner listener.
	 */
	private int spinnerSelectedPos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bid_layout);
		Window activityWindow = getWindow();
		WindowManager.LayoutParams params = activityWindow.getAttributes();
		// Full width, bottom gravity and content height make the window sit as a sheet at the
		// bottom of the screen, with the keyboard kept open.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		// 设置显示位置
		params.gravity = Gravity.BOTTOM;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
		activityWindow.setAttributes(params);
		Intent intent = getIntent();
		title = intent.getStringExtra("loan_title");
		apr = intent.getStringExtra("apr");
		lid = intent.getStringExtra("lid");
		no_captcha = intent.getStringExtra("no_captcha");
		isFlowBid = intent.getStringExtra("is_flow");
		// A days extra takes priority over deadline: days 30 gives 30 followed by the day unit;
		// otherwise the deadline value gets the month unit.
		if (intent.getStringExtra("days") != null) {
			deadLine = new StringBuilder()
					.append(intent.getStringExtra("days")).append("天")
					.toString();
		} else {
			deadLine = new StringBuilder()
					.append(intent.getStringExtra("deadline")).append("个月")
					.toString();
		}
		String bidLeastMoney = intent.getStringExtra("min_bid_money");
		// initView must run first because initRequestParams uses the customHttpClient it creates.
		initView(bidLeastMoney);
		initRequestParams();
	};

	private void initView(String bidLeastMoney) {
		customHttpClient = new CustomHttpClient(this, this);
		spinner = (CustomSinnper) findViewById(R.id.loan_detail_bid_cash_coupon_spinner);
		findViewById(R.id.loan_detail_bid_cancel).setOnClickListener(this);
		bidMoney = (EditText) findViewById(R.id.loan_detail_bid_money_input);
		StringBuffer hintBuffer = new StringBuffer("请输入投标金额，最低");
		// A minimum of "0" is shown as 50 in the hint; any other value is shown as passed.
		hintBuffer.append("0".equals(bidLeastMoney) ? "50" : bidLeastMoney)
				.append("元！");
		bidMoney.setHint(hintBuffer.toString());
		editTxtDelBtn = (ImageView) findViewById(R.id.loan_detail_bid_money_input_delete_btn);
		editTxtDelBtn.setOnClickListener(this);
		bidMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every edit, including the setText(null) calls below and from the delete
				// button, and those calls land in the empty branch.
				if (s.length() > 0) {
					String strForParseInt = s.toString();
					// A leading zero is rejected by clearing the field, so inputs such as 0 or 05
					// never stay typed.
					if (strForParseInt.indexOf("0") == 0) {
						Toast.makeText(BidActivity.this, R.string.input_error,
								Toast.LENGTH_SHORT).show();
						bidMoney.setText(null);
					} else {
						editTxtDelBtn.setVisibility(View.VISIBLE);
						// Before the bid-info reply arrives, only the delete button is toggled.
						if (hasInitLayout) {
							StringBuffer profitDescBuffer = new StringBuffer(deadLine)
							.append("可获得收益:");
							profitDescTxt.setText(profitDescBuffer.toString());
							// Profit scales the server's bid_interest by input over bid_money:
							// with a bid_money of 100 and a bid_interest of 1.2, an input of 500
							// gives 5 × 1.2 = 6.0.
							BigDecimal inputMoney = new BigDecimal(s.toString());
							BigDecimal rawBigDecimal = new BigDecimal(
									bidInfoModel.getBid_interest());
							String rawStr = inputMoney
									.divide(
											new BigDecimal(bidInfoModel
													.getBid_money()))
									.multiply(rawBigDecimal).toPlainString();
							Logs.v("mickey", "rawStr=" + rawStr);
							profitTxt.setText(Utility
									.parseMoney(rawStr, false));
							if (cashCouponLayout.getVisibility() == View.VISIBLE) {
								// The coupon allowance is one percent of the amount: 2500 / 1000 ×
								// 10 = 25, so a coupon worth up to 25 qualifies; 800 gives 8,
								// which is under the floor of 10, so no coupon is used.
								BigDecimal cashCouponEffectMoney = inputMoney.divide(new BigDecimal(1000)).multiply(new BigDecimal(10));
								if (cashCoupons.size() > 0) {
									if (cashCouponEffectMoney.intValue() >= 10) {
										spinnerSelectedPos = -1;
										spinner.setText("不使用现金劵");
										// Picks the first coupon in list order whose value fits
										// the allowance, not the largest one; if none fits, the
										// no-coupon label and -1 stay.
										for (int i = 0; i < cashCoupons.size(); i++) {
											if (cashCouponEffectMoney.intValue() - Integer.parseInt(cashCoupons.get(i).getMoney()) >= 0) {
												spinner.setText(new StringBuilder(cashCoupons.get(i).getMoney()).append("元").toString());
												spinnerSelectedPos = i;
												break;
											}
										}
									} else {
										spinnerSelectedPos = -1;
										spinner.setText("不使用现金劵");
									}
								}
							}
						}
					}
				} else {
					// An empty field restores the per-100 caption and the raw per-hundred interest
					// figure.
					editTxtDelBtn.setVisibility(View.GONE);
					if (hasInitLayout) {
						StringBuffer profitDescBuffer = new StringBuffer("每100元").append(deadLine)
								.append("可获得收益:");
						profitDescTxt.setText(profitDescBuffer.toString());
						profitTxt.setText(Utility.parseMoney(
								bidInfoModel.getBid_interest(), false));
					}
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
		editTxtDelBtn = (ImageView) findViewById(R.id.loan_detail_bid_money_input_delete_btn);
		findViewById(R.id.loan_detail_bid_btn).setOnClickListener(this);
		// The captcha views are looked up only in this branch, so captchaTxt and captchaImg stay
		// null when no_captcha has any other value.
		if ("0".equals(no_captcha)) {
			findViewById(R.id.loan_detail_bid_captcha_main).setVisibility(
					View.VISIBLE);
			captchaTxt = (TextView) findViewById(R.id.loan_detail_bid_captcha_txt);
			captchaImg = (ImageView) findViewById(R.id.loan_detail_bid_captcha_image);
			captchaImg.setOnClickListener(this);
		}
	}

	/**
	 * Fills the summary views from bidInfoModel, so it must run after doBidInfoHandle; it always
	 * returns true, which onFinishSuccess stores in hasInitLayout.
	 */
	private boolean initLayout() {
		TextView txt = (TextView) findViewById(R.id.loan_detail_bid_can_bid_money);
		cashCouponLayout = (LinearLayout) findViewById(R.id.loan_detail_bid_cash_coupon_layout);
		txt.setText(Utility.parseMoney(bidInfoModel.getNeed_amount(), false));
		TextView txt1 = (TextView) findViewById(R.id.loan_detail_bid_can_use_money);
		txt1.setText(Utility.parseMoney(bidInfoModel.getUser_amount(), false));
		if ("1".equals(isFlowBid)) {
			TextView txt2 = (TextView) findViewById(R.id.loan_detail_bid_can_use_credit);
			txt2.setText(Utility.parseMoney(bidInfoModel.getUser_avcredit(),
					false));
			findViewById(R.id.loan_detail_bid_can_use_credit_main)
					.setVisibility(View.VISIBLE);
		}
		redPackageBalanceText = (TextView) findViewById(R.id.loan_detail_bid_red_package_balance);
		redPackageBalanceText.setText(Utility.parseMoney(
				bidInfoModel.getUser_redamt(), false));
		profitDescTxt = (TextView) findViewById(R.id.loan_detail_bid_profit_description_txt);
		StringBuffer profitDescBuffer = new StringBuffer("每100元").append(deadLine)
				.append("可获得收益:");
		profitDescTxt.setText(profitDescBuffer.toString());
		profitTxt = (TextView) findViewById(R.id.loan_detail_bid_profit_per_hundred);
		profitTxt.setText(Utility.parseMoney(bidInfoModel.getBid_interest(),
				false));
		// The first captcha fetch waits until here, after the bid-info reply.
		if ("0".equals(no_captcha)) {
			getCaptcha();
		}
		cashCoupons = bidInfoModel.getCashCoupons();
		// When coupons exist, the first one is preselected as index 0 until the amount watcher or
		// the spinner changes it.
		if (cashCoupons.size() > 0) {
			cashCouponLayout.setVisibility(View.VISIBLE);
			initSpinner(cashCoupons);
			spinnerSelectedPos = 0;
		} else {
			cashCouponLayout.setVisibility(View.GONE);
		}
		return true;
	}

	public void initSpinner(List<CashCoupon> cashCoupons) {
		adapter = new SpinnerAdapter(this, cashCoupons);
		spinner.setAdapter(adapter);
		// A manual choice overrides the watcher's automatic pick until the next amount edit.
		spinner.setOnItemSeletedListener(new CustomSinnper.OnItemSeletedListener() {
			@Override
			public void onItemSeleted(AdapterView<?> parent, View view,
					int position, long id) {
				spinnerSelectedPos = position;
			}
		});
	}

	private void initRequestParams() {
		SharedPreferences sp = getSharedPreferences("lorsator",
				Context.MODE_PRIVATE);
		// The bid-info request is sent only when a non-empty base_url is stored; otherwise the
		// sheet stays unfilled, hasInitLayout never turns true and submit does nothing.
		if (sp.contains("base_url")
				&& !sp.getString("base_url", "").equals("")) {
			bidInfoRequestParams = new HashMap<String, String>();
			bidInfoRequestParams.put("lid", lid);
			captchaRequestParams = new HashMap<String, String>();
			captchaRequestParams.put("type", "bid");
			bidRequestParams = new HashMap<String, String>();
			bidRequestParams.put("lid", lid);
			customHttpClient.doPost("/loan/bidinfo", bidInfoRequestParams, 151, true, false);
		}
	}

	/**
	 * Clears any typed code before loading a new image, since the old answer no longer matches;
	 * the drawable arrives in onDrawableSucess under flag 162.
	 */
	private void getCaptcha() {
		captchaTxt.setText("");
		customHttpClient.doLoadDrawable("/get/captcha", captchaRequestParams,
				162, "get", true);
	}

	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		// Bid info: the model is built first and initLayout then reads it; a JSONException here
		// leaves hasInitLayout false.
		case 151:
			try {
				doBidInfoHandle(jsonObject);
				hasInitLayout = initLayout();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Bid accepted: the server message is shown as a toast, then either the success screen
		// opens or the sheet simply closes, and both follow a refresh_info broadcast.
		case 152:
			doBidHandle(jsonObject);
			hideSoftInput();
			if (isShowSuccessGoTo()) {
				Intent intent = new Intent(BidActivity.this, BidSuccessActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("apr", apr);
				bundle.putString("title", title);
				bundle.putString("bidMoney", bidRequestParams.get("money"));
				bundle.putString("time", deadLine);
				// The first character of the displayed profit text is dropped before it is passed
				// on.
				bundle.putString("income", profitTxt.getText()
						.toString().substring(1));
				bundle.putString("lid", lid);
				intent.putExtras(bundle);
				sendBroadcast(new Intent("refresh_info"));
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_slidedown);
				finish();
			} else {
				sendBroadcast(new Intent("refresh_info"));
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	private boolean isShowSuccessGoTo() {
		long shareTime = AndroidUtils.getLongByKey(this, "share_time");
		Logs.v("mickey", "shareTime=" + shareTime);
		long currentTime = System.currentTimeMillis();
		// The success screen is shown at most once per 7 days, and -1
		// means no time has been stored yet.
		if (shareTime == -1 || currentTime - shareTime >= DateUtils.WEEK_IN_MILLIS) {
			// This call records the current time whenever it returns true, so calling it again
			// right away returns false.
			AndroidUtils.saveLongByKey(this, "share_time", currentTime);
			return true;
		}
		return false;
	}

	@Override
	public void onDrawableSucess(int flag, Drawable drawable) {
		super.onDrawableSucess(flag, drawable);
		switch (flag) {
		case 162:
			captchaImg.setImageDrawable(drawable);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		Logs.v("mickey", "onFinishFailure--jsonObject=" + jsonObject.toString());
		switch (flag) {
		// An errmsg containing this phrase opens the web page at base_url plus the events path and
		// closes the sheet, instead of refreshing the captcha.
		case 151:
			if (jsonObject.optString("errmsg", "")
					.contains("白金会员专享")) {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("WEBVIEW_URL", new StringBuilder(String.valueOf(AndroidUtils
							.getStringByKey(BidActivity.this, "base_url")))
							.append("/events/mobile/vip8").toString());
				startActivity(intent);
				finish();
			} else {
				if ("0".equals(no_captcha)) {
					getCaptcha();
				}
			}
			break;
		case 152:
			if ("0".equals(no_captcha)) {
				getCaptcha();
			}
			break;
		default:
			break;
		}
		// Every failure, whatever its flag, ends with the server's errmsg shown as a long toast.
		Toast.makeText(this, jsonObject.optString("errmsg", ""),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		switch (flag) {
		// Network errors on the bid-info or bid request refresh the captcha, as server failures
		// do; errors under any other flag are ignored here.
		case 151:
		case 152:
			if ("0".equals(no_captcha)) {
				getCaptcha();
			}
			break;
		default:
			break;
		}
	}

	private void doBidInfoHandle(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			// A missing data object reaches BidInfoModel as null, because optJSONObject returns
			// null rather than throwing.
			JSONObject data = jsonObject.optJSONObject("data");
			bidInfoModel = new BidInfoModel(data);
		}
	}

	private void doBidHandle(JSONObject jsonObject) {
		if (jsonObject != null) {
			String msg = jsonObject.optString("msg", "");
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.loan_detail_bid_cancel:
			doExit();
			break;
		case R.id.loan_detail_bid_money_input_delete_btn:
			bidMoney.setText(null);
			break;
		case R.id.loan_detail_bid_captcha_image:
			getCaptcha();
			break;
		case R.id.loan_detail_bid_btn:
			MobclickAgent.onEvent(BidActivity.this, "tender", "投标");
			doSubmitBid();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns whether a request was sent; nothing is sent before hasInitLayout is set, with an
	 * empty amount, or with an empty captcha when one is required.
	 */
	private boolean doSubmitBid() {
		boolean submitted = false;
		if (hasInitLayout) {
			String money = bidMoney.getText().toString().trim();
			if ("".equals(money)) {
				Toast.makeText(this, "投标金额不能为空！", Toast.LENGTH_SHORT).show();
			} else {
				if ("0".equals(no_captcha)) {
					String captcha = captchaTxt.getText().toString().trim();
					if ("".equals(captcha)) {
						Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT)
								.show();
						return submitted;
					}
					bidRequestParams.put("captcha", captcha);
				}
				hideSoftInput();
				bidRequestParams.put("money", money);
				// Removing the key when no coupon is chosen stops a coupon from an earlier attempt
				// from being sent again.
				if (spinnerSelectedPos != -1) {
					// spinnerSelectedPos indexes the list returned by getCashCoupons, matching the
					// order the spinner and the watcher used.
					bidRequestParams.put("coupon", bidInfoModel.getCashCoupons().get(spinnerSelectedPos).getId());
				} else {
					bidRequestParams.remove("coupon");
				}
				// The reply comes back under flag 152, which shows the message and decides between
				// the success screen and a plain close.
				customHttpClient.doPost("/loan/bid", bidRequestParams, 152, true);
				submitted = true;
			}
		}
		return submitted;
	}

	public void cashCouponExplain(View view) {

	}

	/**
	 * Needed before closing or after submitting, because the window's soft-input mode keeps the
	 * keyboard visible.
	 */
	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(bidMoney.getWindowToken(), 0);
	}

	/**
	 * Shared by the cancel button and the back key, so both hide the keyboard before finishing.
	 */
	private void doExit() {
		hideSoftInput();
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back exits through doExit so the keyboard is hidden first; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
