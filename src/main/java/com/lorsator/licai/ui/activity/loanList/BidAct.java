/*
 * onCreate reads the extras into fields, and initView fills the screen and, when a captcha is
 * needed, starts loading its image. bid() checks the input in a fixed order before posting: empty,
 * not a number, below the minimum, above the maximum, above the balance, then the captcha. Replies
 * come back through the CustomHttpClient callbacks, keyed by HTTP_BID and HTTP_CAPTCHA. The chosen
 * coupon is state shared between the coupon dialog and bid().
 */
package com.lorsator.licai.ui.activity.loanList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.BidInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.adapter.SelectRewardAdapter;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;
import com.lorsator.model.CashCoupon;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 投标: lending an amount to one loan. The loan's facts come as extras from the loan detail or
 * the home page (lid, title, apr, deadline, tender_min, my_tender_max, no_captcha and the
 * BidInfoModel "bidInfo" of /loan/bidinfo with the balance and the usable cash coupons). The
 * amount must be at least the minimum, at most the user's maximum (when one is set) and the
 * balance; a larger amount offers the recharge screen. Unless no_captcha is "1" a picture code
 * from /get/captcha is asked for. The bid goes to /loan/bid {lid, money, captcha, coupon}; return
 * 1 opens BidSuccessAct (with this screen's "flag"), 2 means the balance is short.
 */
public class BidAct extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Request flags are passed to httpClient and handed back in the callbacks, to tell the bid
	 * reply from the captcha image.
	 */
	private static final int HTTP_BID = 1;
	private static final int HTTP_CAPTCHA = 2;

	private CustomHttpClient httpClient;

	private EditText moneyEdit;
	private EditText captchaEdit;
	private ImageView captchaImg;
	private TextView couponText;

	private String lid;
	private String flag;
	private String tenderMin;
	private String myTenderMax;
	private boolean needCaptcha;
	private BidInfoModel bidInfo;
	/** The coupon chosen, or null for none. */
	private CashCoupon coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_invest);
		// This activity is both the context and the listener, so every reply arrives in onSuccess,
		// onFail, onNetError and onImageSuccess below.
		httpClient = new CustomHttpClient(this, this);

		// The starting Intent must carry extras; they are read here without a check.
		Bundle extras = getIntent().getExtras();
		lid = extras.getString("lid");
		flag = extras.getString("flag");
		tenderMin = extras.getString("tender_min");
		myTenderMax = extras.getString("my_tender_max");
		// Any value other than "1", including a missing one, turns the captcha on.
		needCaptcha = !"1".equals(extras.getString("no_captcha"));
		// This may be null. Later code checks bidInfo before using it, except showCouponDialog,
		// which can only be reached once a coupon list was shown.
		bidInfo = (BidInfoModel) extras.getSerializable("bidInfo");
		String deadline = extras.getString("deadline");
		// This is the fallback when only bid_deadline is given: a value such as 6 becomes "6个月",
		// and when neither key is present the text is empty.
		if (deadline == null) {
			Object months = extras.get("bid_deadline");
			deadline = months == null ? "" : months + "个月";
		}
		initView(extras.getString("title"), extras.getString("apr"), deadline);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is the page name for usage statistics; onPause ends the same page, so each start is
		// paired with an end.
		MobclickAgent.onPageStart("toubiao2");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("toubiao2");
	}

	private void initView(String title, String apr, String deadline) {
		((TextView) findViewById(R.id.nav_main_title)).setText("投标");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		findViewById(R.id.nav_left_img).setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);

		((TextView) findViewById(R.id.bid_invest_title)).setText(title);
		((TextView) findViewById(R.id.bid_invest_apr)).setText(apr + "%");
		((TextView) findViewById(R.id.bid_invest_deadline)).setText(deadline);
		// Without bidInfo, the amount needed and the balance keep whatever the layout shows.
		if (bidInfo != null) {
			((TextView) findViewById(R.id.bid_invest_need_amount)).setText(
					Utility.formatMoney(bidInfo.getNeed_amount()) + "元");
			((TextView) findViewById(R.id.bid_invest_balance)).setText(
					Utility.formatMoney(bidInfo.getUser_amount()) + "元");
		}
		findViewById(R.id.bid_invest_recharge).setOnClickListener(this);

		moneyEdit = (EditText) findViewById(R.id.bid_invest_money);
		// The hint shows the minimum; for example, tender_min 100 gives "100元起投".
		if (!Utility.isEmpty(tenderMin)) {
			moneyEdit.setHint(tenderMin + "元起投");
		}

		couponText = (TextView) findViewById(R.id.bid_invest_coupon_text);
		View couponLayout = findViewById(R.id.bid_invest_coupon_layout);
		// The coupon row is hidden when there is no list or the list is empty, so its click
		// listener is set only when there is something to choose.
		List<CashCoupon> coupons = bidInfo == null ? null : bidInfo.getCoupon_list();
		if (coupons == null || coupons.isEmpty()) {
			couponLayout.setVisibility(View.GONE);
		} else {
			couponText.setText(coupons.size() + "张可用");
			couponLayout.setOnClickListener(this);
		}

		captchaEdit = (EditText) findViewById(R.id.bid_invest_captcha);
		captchaImg = (ImageView) findViewById(R.id.bid_invest_captcha_img);
		// Tapping the image loads a new code.
		if (needCaptcha) {
			captchaImg.setOnClickListener(this);
			loadCaptcha();
		} else {
			findViewById(R.id.bid_invest_captcha_layout).setVisibility(View.GONE);
		}

		((Button) findViewById(R.id.bid_invest_submit)).setOnClickListener(this);
	}

	/**
	 * This asks for a picture code of type "bid"; the image comes back in onImageSuccess under
	 * HTTP_CAPTCHA.
	 */
	private void loadCaptcha() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "bid");
		httpClient.doGetImageRequest(HTTP_CAPTCHA, "/get/captcha", params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
		case R.id.bid_invest_recharge:
			startActivity(new Intent(this, RechargeActivity.class));
			break;
		case R.id.bid_invest_coupon_layout:
			showCouponDialog();
			break;
		case R.id.bid_invest_captcha_img:
			loadCaptcha();
			break;
		case R.id.bid_invest_submit:
			bid();
			break;
		default:
			break;
		}
	}

	/**
	 * Lists the coupons with "don't use" on top; the choice takes effect at once.
	 */
	private void showCouponDialog() {
		final SelectRewardAdapter adapter = new SelectRewardAdapter(this, bidInfo.getCoupon_list());
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择现金券").setView(listView)
				.setNegativeButton(android.R.string.cancel, null).create();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 clears the choice; any other position is read back from the adapter
				// as a CashCoupon.
				if (position == 0) {
					coupon = null;
					couponText.setText("不使用");
				} else {
					CashCoupon chosen = (CashCoupon) adapter.getItem(position);
					// An invalid coupon leaves the dialog open and the earlier choice unchanged.
					if (!chosen.isValid()) {
						AndroidUtils.Toast(BidAct.this, "该现金券不可用");
						return;
					}
					coupon = chosen;
					couponText.setText(chosen.getMoney() + "元现金券");
				}
				// The chosen row is marked in the adapter before the dialog closes.
				adapter.setPosition(position);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void bid() {
		// The trimmed text is what is both checked and sent as money.
		String money = moneyEdit.getText().toString().trim();
		if (TextUtils.isEmpty(money)) {
			AndroidUtils.Toast(this, "请输入投标金额");
			return;
		}
		BigDecimal amount;
		try {
			// BigDecimal parses text such as "100.50" exactly. Anything it cannot parse stops here
			// with a toast.
			amount = new BigDecimal(money);
		} catch (NumberFormatException e) {
			AndroidUtils.Toast(this, "请输入正确的金额");
			return;
		}
		// A tender_min that is missing or not a number skips this check. For example, with a
		// minimum of 100 and an amount of 50, compareTo gives -1, so the bid stops here.
		if (isNumber(tenderMin) && amount.compareTo(new BigDecimal(tenderMin)) < 0) {
			AndroidUtils.Toast(this, "投标金额不能少于" + tenderMin + "元");
			return;
		}
		// The maximum counts only when it is a number above zero, so "0" or an empty value means
		// there is no upper limit. For example, a maximum of 5000 and an amount of 6000 stops
		// here.
		if (isNumber(myTenderMax) && new BigDecimal(myTenderMax).signum() > 0
				&& amount.compareTo(new BigDecimal(myTenderMax)) > 0) {
			AndroidUtils.Toast(this, "投标金额不能大于" + myTenderMax + "元");
			return;
		}
		// This is checked last among the amount rules. An amount over the balance offers the
		// recharge screen instead of a toast, and no request is sent.
		if (bidInfo != null && isNumber(bidInfo.getUser_amount())
				&& amount.compareTo(new BigDecimal(bidInfo.getUser_amount())) > 0) {
			showRechargeDialog("账户余额不足，是否去充值？");
			return;
		}
		// money goes as typed, for example "100.50", not as the parsed BigDecimal.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lid", lid);
		params.put("money", money);
		// The captcha is checked only after the amount has passed every rule.
		if (needCaptcha) {
			String captcha = captchaEdit.getText().toString().trim();
			if (TextUtils.isEmpty(captcha)) {
				AndroidUtils.Toast(this, "请输入验证码");
				return;
			}
			params.put("captcha", captcha);
		}
		// Only the coupon's id is sent; with no coupon, the key is left out entirely.
		if (coupon != null) {
			params.put("coupon", coupon.getId());
		}
		httpClient.doPost(HTTP_BID, "/loan/bid", params);
	}

	/**
	 * Returns true only for non-empty text that BigDecimal can parse. It guards every new
	 * BigDecimal built from the extras and from bidInfo above.
	 */
	private static boolean isNumber(String text) {
		if (Utility.isEmpty(text)) {
			return false;
		}
		try {
			new BigDecimal(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Both the local balance check and the server's return 2 land here. The positive button opens
	 * the recharge screen and leaves this screen open.
	 */
	private void showRechargeDialog(String message) {
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("去充值", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(BidAct.this, RechargeActivity.class));
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		// Only the bid reply is handled here; the captcha arrives through onImageSuccess.
		if (flag != HTTP_BID) {
			return;
		}
		// A return of "2" is a success reply that still means the balance is short. The server's
		// msg is shown when present, otherwise the default text.
		if ("2".equals(data.optString("return"))) {
			showRechargeDialog(data.optString("msg", "账户余额不足，是否去充值？"));
			return;
		}
		// Any other return counts as a placed bid. This screen's own flag extra is passed on, and
		// the screen closes so Back does not return to it.
		Intent intent = new Intent(this, BidSuccessAct.class);
		intent.putExtra("flag", this.flag);
		startActivity(intent);
		finish();
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// Every failure shows the server's errmsg. A failed bid also clears the captcha and loads
		// a fresh one, so the next try starts with a new code.
		AndroidUtils.Toast(this, data.optString("errmsg"));
		if (flag == HTTP_BID && needCaptcha) {
			captchaEdit.setText("");
			loadCaptcha();
		}
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onImageSuccess(int flag, Drawable image) {
		super.onImageSuccess(flag, image);
		// Only the captcha uses images on this screen.
		if (flag == HTTP_CAPTCHA) {
			captchaImg.setImageDrawable(image);
		}
	}
}
