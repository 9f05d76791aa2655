/*
 * Shows a debt transfer's figures and posts the transfer request. onCreate takes a
 * TransferTenderDetailModel from the "data" extra, builds the views, then fills them through
 * updateUI, which formats each money string as a grouped two-decimal amount. Tapping the transfer
 * button records an analytics event and sends the tender id and both passwords under request code
 * HTTP_POST_TRANSFER. CustomHttpClient, built with this activity as its callback, answers through
 * onFinishSuccess, onFinishFailure or onHttpError. Success shows the server message and closes the
 * screen with the same slide as the back button.
 */
package com.lorsator.ui.activity.my.investRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.TransferTenderDetailModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.view.stretch.StretchPanel;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Title: TransferActivity
 * @Package com.lorsator.ui.activity.my.investRecord
 * @Description: 转让详情
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backBtn;// title返回按钮
	private TextView titleText;// title文字
	private StretchPanel stretchPanel;// 可伸缩layout
	private TextView transferExplainText;// 转让说明title
	private TextView transferDetailText;// 转让说明内容

	private TextView lidText;// 产品流水号
	private TextView loanMoneyText;// 借款金额
	private TextView remainMoneyText;// 剩余月还本息
	private TextView yearAprText;// 年化利率
	private TextView waitMoneyText;// 剩余待收本息
	private TextView remainPeriodText;// 剩余期数
	private TextView waitAprText;// 待收利息
	private TextView transferPriceText;// 转让价格
	private TextView lostIncomeText;// 损失收益
	private TextView finalMoneyText;// 最终转让总价

	private EditText payPswText;// 支付密码
	private EditText takeOverPswText;// 自动收标密码
	private Button transferBtn;// 转让按钮

	private CustomHttpClient httpClient;// 网络请求对象
	/**
	 * Request code passed to doPost and matched in onFinishSuccess to pick out this request's
	 * reply.
	 */
	private final int HTTP_POST_TRANSFER = 21;// 转让请求

	private TransferTenderDetailModel transferTenderDetail;

	/**
	 * Groups thousands with commas and always keeps two decimals: 1234567.5 becomes "1,234,567.50"
	 * and 0.5 becomes "0.50".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_layout);
		httpClient = new CustomHttpClient(this, this);

		// The activity must be started with a Serializable "data" extra of this model; with no
		// extras at all, getExtras returns null and this line throws.
		transferTenderDetail = (TransferTenderDetailModel) getIntent()
				.getExtras().getSerializable("data");
		Logs.v("devtag", "transferTenderDetail:" + transferTenderDetail.toString());

		initView();
		updateUI(this.transferTenderDetail);
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		stretchPanel = (StretchPanel) findViewById(R.id.transfer_post_explain_stretchpanel);
		// Both panel views are inflated without a parent so that StretchPanel can attach them
		// itself through setContentView and setStretchView.
		transferExplainText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.transfer_explain_title_layout, null);
		transferDetailText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.transfer_explain_content_layout, null);
		stretchPanel.setContentView(transferExplainText);
		stretchPanel.setStretchView(transferDetailText);

		lidText = (TextView) findViewById(R.id.transfer_post_lid);// 产品流水号
		loanMoneyText = (TextView) findViewById(R.id.transfer_post_loan_money);// 借款金额
		remainMoneyText = (TextView) findViewById(R.id.transfer_post_remain_money);// 剩余月还本息
		yearAprText = (TextView) findViewById(R.id.transfer_post_year_apr);// 年华利率
		waitMoneyText = (TextView) findViewById(R.id.transfer_post_wait_money);// 剩余待收本息
		remainPeriodText = (TextView) findViewById(R.id.transfer_post_remain_period);// 剩余期数
		waitAprText = (TextView) findViewById(R.id.transfer_post_wait_apr);// 待收利息
		transferPriceText = (TextView) findViewById(R.id.transfer_post_transfer_price);// 转让价格
		lostIncomeText = (TextView) findViewById(R.id.transfer_post_lost_income);// 损失收益
		finalMoneyText = (TextView) findViewById(R.id.transfer_post_final_money);// 最终转让总价
		payPswText = (EditText) findViewById(R.id.transfer_post_pay_psw);// 支付密码
		takeOverPswText = (EditText) findViewById(R.id.transfer_post_take_over_psw);// 自动收标密码
		transferBtn = (Button) findViewById(R.id.transfer_post_transfer_btn);

		backBtn.setOnClickListener(this);
		titleText.setText(R.string.transfer_post_title);
		transferBtn.setOnClickListener(this);
		stretchPanel.setHandleClikeEventOnThis(stretchPanel.getContentView());
		stretchPanel.setHandleClikeEventOnThis(stretchPanel.getStretchView());
	}

	/**
	 * Every money field goes through Double.parseDouble, so each getter must return a numeric
	 * string: a non-numeric value throws NumberFormatException, and null throws
	 * NullPointerException, stopping onCreate.
	 */
	private void updateUI(TransferTenderDetailModel transferTenderDetail) {

		lidText.setText("(" + transferTenderDetail.getLid() + ")");
		loanMoneyText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail
						.getAmount())));
		remainMoneyText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail
						.getRemain_money())));
		// The rate and the remaining period are shown as given, without parsing or formatting.
		yearAprText.setText(transferTenderDetail.getApr() + "%");
		waitMoneyText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail
						.getRemain_amount())));
		remainPeriodText.setText(transferTenderDetail.getRemain_num());
		waitAprText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail
						.getTrans_interest())));
		transferPriceText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail
						.getTrans_amount())));
		lostIncomeText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail.getLoss_interest())));
		finalMoneyText.setText("¥"
				+ fnum.format(Double.parseDouble(transferTenderDetail.getTrans_return())));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transfer_post_transfer_btn:
			// The analytics event is recorded before the request, so it counts taps even when
			// there is no network or no base_url.
			MobclickAgent.onEvent(TransferActivity.this, "postTransfer",
					"转让债权");
			postTransfer();
			break;
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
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
		case HTTP_POST_TRANSFER:
			// optString yields an empty string when "msg" is absent, so the toast may be blank but
			// nothing throws.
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
		Logs.v("devtag", "jsonObject=" + jsonObject.toString());
		// A failure keeps the screen open, so the user can correct a password and tap transfer
		// again.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * 转让请求
	 */
	private void postTransfer() {
		String id = transferTenderDetail.getTid();
		String paypwd = payPswText.getText().toString();
		String transpwd = "";
		if (!Utility.isEmpty(takeOverPswText.getText().toString())) {
			transpwd = takeOverPswText.getText().toString();
		}
		
		// Without a connection only a toast appears; with a connection but an empty base_url,
		// nothing happens and no request is sent.
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				// These three keys form the POST body for /user/transfer/post; the pay password is
				// sent even when its box is empty.
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("paypwd", paypwd);
				parmas.put("transpwd",transpwd);
				parmas.put("id", id);
				httpClient.doPost("/user/transfer/post", parmas,
						HTTP_POST_TRANSFER, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}
}
