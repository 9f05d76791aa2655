/*
 * Shows one loan's details for a debt transfer and lets the user take the transfer over. On create
 * it reads the "lid" and "id" extras and posts "/loan/detail" with flag 0. onSuccess fills the
 * views from the reply and sets the bid button's enabled state from the loan status. A bid click
 * then posts "/user/transfer/detail" with flag 231, whose reply either shows a toast or opens
 * CarryOnLoanAct. A receiver registered in onStart closes the screen when a "refresh_trans_list"
 * broadcast arrives.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.LoanDetailModel;
import com.lorsator.licai.model.transferRecord.TransDetailsModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.myProf.transfer.CarryOnLoanAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransDetailAct extends BaseFragmentActivity implements OnClickListener{
    

	/**
	 * Set by the flag-0 reply; onClick checks it, so a transfer request can only be sent after the
	 * loan details have loaded.
	 */
	private LoanDetailModel loanDetailModel;
	private TextView titleTV;
	private TextView aprText;
	private TextView remainDeadlineText;
	private TextView transAmountText;
	private TextView earnInterestText;
	private TextView beginInterestDateText;
	private TextView endInterestDateText;
	private TextView repayTypeText;
	private TextView projectDecText;
	private TextView fundSecurityText;
	private CustomHttpClient httpClient;
	private Button transBtn;
	/**
	 * Loan identifier: it is sent to "/loan/detail" and appended to both web page addresses.
	 */
	private String lid; 
	/**
	 * Transfer identifier, sent only by getTransDetails.
	 */
	private String id;
	private RelativeLayout pro_relayout;
	private RelativeLayout insurance_relayout;
	private TransDetailsModel transDetailsModel ;
	/**
	 * Request flag for the transfer-detail call, so onSuccess can tell its reply apart from the
	 * loan-detail reply, which uses flag 0.
	 */
	private final int HTTP_TRANS_DETAILS = 231;
	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver();
	}
	
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refresh_trans_list");
		registerReceiver(receiver, intentFilter);
	}
	
	/**
	 * Closes this screen when the refresh broadcast arrives, for example after a transfer has been
	 * taken over elsewhere.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (arg1.getAction().equals("refresh_trans_list")) {
				TransDetailAct.this.finish();
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_transfer_details_layout);
		initView();
		initData();
	}

	/**
	 * Creates the shared httpClient that getTransDetails later reuses, so this must run in
	 * onCreate before any click can reach the bid button.
	 */
	private void initData() {
		lid = getIntent().getStringExtra("lid");
		id = getIntent().getStringExtra("id");
		httpClient = new CustomHttpClient(TransDetailAct.this, this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("lid",lid);
		// Flag 0 routes the reply to the first case in onSuccess.
		httpClient.doPost(0, "/loan/detail", params);
	}

	private void initView() {
		titleTV = (TextView)findViewById(R.id.nav_main_title);
		// Temporary title; notifyUI replaces it with the loan's own title once the details arrive.
		titleTV.setText("项目详情");
		RelativeLayout leftBtn = (RelativeLayout)findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView leftImg = (ImageView) findViewById(R.id.nav_left_img);
		leftImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TransDetailAct.this.finish();
			}
		});
		aprText = (TextView)findViewById(R.id.trans_details_expected_rate);
		remainDeadlineText  = (TextView)findViewById(R.id.trans_details_limit_time);
		transAmountText = (TextView)findViewById(R.id.trans_details_trans_amount);
		earnInterestText = (TextView)findViewById(R.id.trans_details_earn_insterest);
		beginInterestDateText = (TextView)findViewById(R.id.trans_begin_daystr_tv);
		endInterestDateText = (TextView)findViewById(R.id.trans_end_daystr_tv);
		repayTypeText = (TextView)findViewById(R.id.trans_repay_method_name_tv);
		projectDecText = (TextView)findViewById(R.id.trans_detail_project_desc_textview);
		fundSecurityText = (TextView)findViewById(R.id.trans_detail_insurance_textview);
		transBtn = (Button)findViewById(R.id.trans_details_bid_btn);
		transBtn.setOnClickListener(this);
		pro_relayout = (RelativeLayout)findViewById(R.id.trans_detail_project_desc);
		pro_relayout.setOnClickListener(this);
		insurance_relayout = (RelativeLayout)findViewById(R.id.trans_detail_insurance);
		insurance_relayout.setOnClickListener(this);
		
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		JSONObject dataModel;
		switch (flag) {
		case 0:
			dataModel = data.optJSONObject("data");
			// The "data" object is mapped onto LoanDetailModel by fastjson and then shown on
			// screen.
			loanDetailModel = JSON.parseObject(dataModel.toString(), LoanDetailModel.class);
			notifyUI(loanDetailModel);
			break;
		case HTTP_TRANS_DETAILS:
			// The transfer fields sit under data.transfer, while the user's available amount sits
			// beside it under data.user_amount.
			transDetailsModel = JSON.parseObject(data.optJSONObject("data").optJSONObject("transfer").toString(),TransDetailsModel.class);
			String user_amount = data.optJSONObject("data").optString("user_amount");
			// Only an exact empty remain_money counts as already taken and shows the toast; any
			// other value, including null, opens CarryOnLoanAct.
			if("".equals(transDetailsModel.getRemain_money())){
				AndroidUtils.Toast(this, "该债权已被承接！");
			} else {
			Intent intent = new Intent(this,CarryOnLoanAct.class);
			intent.putExtra("transDetails", transDetailsModel);
			intent.putExtra("userAmount",user_amount);
			// loanDetailModel is non-null here because the bid click only sends this request after
			// the loan details have loaded.
			intent.putExtra("title",loanDetailModel.getTitle());
			startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Opens the project description page, for lid "123" the address base_url +
	 * "/mobile/pages/loan/123"; does nothing while lid is empty.
	 */
	public void gotoProInfo(View v){
		if (!Utility.isEmpty(lid)) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(this, "base_url")+ "/mobile/pages/loan/"+lid);
			 startActivity(intent);
		}
	
	}
	/**
	 * Same as gotoProInfo, but for the "/mobile/pages/loansafe/" page.
	 */
	public void gotoRiskInfo(View v){
		if (!Utility.isEmpty(lid)) {
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(this, "base_url")+ "/mobile/pages/loansafe/"+lid);
			startActivity(intent);
		}
	}
	
	/**
	 * Status codes 41, 11, 32, 51, 56, 55 and 35 disable the button and 21 enables it; any other
	 * code leaves the button as it already is.
	 */
	private void notifyBuyBtnStatus(String statusCode) {
		if ("41".equals(statusCode) || "11".equals(statusCode) || "32".equals(statusCode)||"51".equals(statusCode)||"56".equals(statusCode)||"55".equals(statusCode)||"35".equals(statusCode)) {
			transBtn.setEnabled(false);
		} else if (statusCode.equals("21")) {
			transBtn.setEnabled(true);
		}
	}
	
	private void notifyUI(LoanDetailModel loanDetailModel) {
		titleTV.setText(loanDetailModel.getTitle());
		aprText.setText(loanDetailModel.getApr());
		// Days "0" means the term is given in months: days "30" shows "30天", while days "0" with
		// deadline "6" shows "6月".
		if (!loanDetailModel.getDays().equals("0")) {
			remainDeadlineText.setText(loanDetailModel.getDays() + "天");
		} else {
			remainDeadlineText.setText(loanDetailModel.getDeadline() + "月");
		}
		earnInterestText.setText("100,000.00");
		transAmountText.setText("1024元");
		// The two dashed-line views are drawn on a software layer, since dashed path effects may
		// not render under hardware acceleration.
		View v1 = this.findViewById(R.id.trans_detail_xuxian1);
		v1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		View v2 = this.findViewById(R.id.trans_detail_xuxian2);
		v2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		beginInterestDateText.setText(loanDetailModel.getBegin_daystr());
		endInterestDateText.setText(loanDetailModel.getEnd_daystr());
		repayTypeText.setText(loanDetailModel.getRepay_method_name());
		projectDecText.setText(loanDetailModel.getDesc_tips());
		fundSecurityText.setText(loanDetailModel.getSafe_tips());
		// Called last, so the button state follows the status of the loan just shown.
		notifyBuyBtnStatus(loanDetailModel.getStatus());
	}
	
	private void getTransDetails(String id){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		// The reply arrives in onSuccess under flag 231.
		httpClient.doPost(HTTP_TRANS_DETAILS, "/user/transfer/detail", params);
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// Shows the server's "errmsg" text for any failed request, whatever its flag.
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}
	
	@Override
	public void onNetError(int flag, String errno) {
		super.onNetError(flag, errno);
		// Shows the network error string as a toast for either request.
		AndroidUtils.Toast(this,errno);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trans_details_bid_btn:
			// Without an "id" extra, or before the loan details have loaded, the bid button sends no request.
			if (id!=null && loanDetailModel != null) {
				getTransDetails(id);
			}
			break;
		case R.id.trans_detail_project_desc:
			gotoProInfo(v);
			break;
		case R.id.trans_detail_insurance:
			gotoRiskInfo(v);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Income calculator dialog set to 90% of the screen width. It shows the loan's rate and term,
	 * and computes income as bid_interest × amount ÷ 100.
	 */
	private void showIncomeDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.calculator_income_layout, null);
		final Dialog pswDialog = new Dialog(this, R.style.PswDialog);
		Window dialogWindow = pswDialog.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setContentView(view);
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度

		lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕宽度的90%
		lp.height = LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		pswDialog.setCancelable(true);
		pswDialog.show();
		final EditText tenderMoney = (EditText) view.findViewById(R.id.calculator_income_tender_money);
		final TextView apr = (TextView) view.findViewById(R.id.calculator_income_apr);
		final TextView deadline = (TextView) view.findViewById(R.id.calculator_income_deadline);
		final TextView totalIncome = (TextView) view.findViewById(R.id.calculator_income_total);
		Button calculatorBtn = (Button) view.findViewById(R.id.calculator_income_calculator_btn);
		final BigDecimal bidInterest = new BigDecimal(loanDetailModel.getBid_interest());
		// The first figure assumes an amount of 10000. divide(BigDecimal, int) passes 2 as a
		// rounding mode, which is ceiling, not as a scale, so the result keeps the product's
		// scale. For example, bid_interest "0.85" × 10000 = 8500.00, and ÷ 100 gives 85.00.
		BigDecimal totalIncomeBD = bidInterest.multiply(new BigDecimal(10000)).divide(new BigDecimal(100),2);
		totalIncome.setText(Utility.formatMoney(totalIncomeBD.toString()) +"元");
		apr.setText("收益率：" + loanDetailModel.getApr() + "%");
		// Same day/month choice as notifyUI, but labelled "个月" here.
		if (!loanDetailModel.getDays().equals("0")) {
			deadline.setText("期限：" + loanDetailModel.getDays() +"天");
		} else {
			deadline.setText("期限：" + loanDetailModel.getDeadline() +"个月");
		}
		calculatorBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					// An empty amount field falls back to 10000, the same as the first figure
					// shown when the dialog opens.
					if (!Utility.isEmpty(tenderMoney.getText().toString())) {
						BigDecimal totalIncomeBD = bidInterest.multiply(new BigDecimal(tenderMoney.getText().toString())).divide(new BigDecimal(100),2);
						totalIncome.setText(Utility.formatMoney(totalIncomeBD.toString()) +"元");
					} else {
						BigDecimal totalIncomeBD = bidInterest.multiply(new BigDecimal(10000)).divide(new BigDecimal(100),2);
						totalIncome.setText(Utility.formatMoney(totalIncomeBD.toString()) +"元");
					}
			}
		});
	}
}
