/*
 * Shows the user's asset summary from a UserInfoModel passed as the "userInfo" extra, and links to
 * the detail screens. showAssets writes the total assets, the account balance (available plus
 * frozen, summed with BigDecimal), the pending total and the smart-bid total, and writes nothing
 * if the extra is absent. onClick either shows a formula tip or starts AccountBalanceActivity,
 * WaitRepayActivity, IntelligentBidActivity or FundStatisticsActivity, forwarding fields of
 * userInfo as extras where the target reads them. onResume and onPause bracket page-time analytics
 * under one page key.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.UserInfoModel;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.tabpersonal.asset.accountBalance.AccountBalanceActivity;
import com.lorsator.ui.tabpersonal.asset.waitRepay.WaitRepayActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;

import java.math.BigDecimal;

/**
 * 描述： 资产界面详情
 */
public class AssetDetailActivity extends BaseActivity2 {


	@BindView(R.id.iv_total_assets)
	ImageView ivTotalAssets;
	@BindView(R.id.tv_total_assets)
	TextView tvTotalAssets;
	@BindView(R.id.iv_account_balance)
	ImageView ivAccountBalance;
	@BindView(R.id.tv_account_balance)
	TextView tvAccountBalance;
	@BindView(R.id.rl_account_balance)
	RelativeLayout rlAccountBalance;
	@BindView(R.id.iv_wait_total_amount)
	ImageView ivWaitTotalAmount;
	@BindView(R.id.tv_wait_total_amount)
	TextView tvWaitTotalAmount;
	@BindView(R.id.rl_wait_total_amount)
	RelativeLayout rlWaitTotalAmount;
	@BindView(R.id.iv_intelligent_bid_money)
	ImageView ivIntelligentBidMoney;
	@BindView(R.id.tv_intelligent_bid_money_title)
	TextView tvIntelligentBidMoneyTitle;
	@BindView(R.id.iv_intelligent_bid_mark)
	ImageView ivIntelligentBidMark;
	@BindView(R.id.tv_intelligent_bid_money)
	TextView tvIntelligentBidMoney;
	@BindView(R.id.rl_intelligent_bid_money)
	RelativeLayout rlIntelligentBidMoney;
	@BindView(R.id.btn_look_fund_statistics)
	Button btnLookFundStatistics;
	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	android.support.v7.widget.Toolbar toolbar;
	/**
	 * Null when the screen is started without the extra. Both showAssets and onClick check it
	 * before use.
	 */
	private UserInfoModel userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asset_detail);
		ButterKnife.bind(this);
		setUnbinder(ButterKnife.bind(this));
		setToolbar(toolbar, true);

		// Read only here, so the figures shown stay fixed for the life of this activity instance.
		userInfo = getIntent().getParcelableExtra("userInfo");
		showAssets();
	}

	private void showAssets() {
		if (userInfo != null) {
			tvTotalAssets.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getTotal_amount()));
			// Each string goes through Double and then BigDecimal.valueOf, which uses the double's
			// shortest decimal form. For example, "100.10" plus "20.05" becomes 100.1 + 20.05 =
			// 120.15 exactly, with no binary rounding residue.
			BigDecimal amount_bg = BigDecimal.valueOf(Double.valueOf(userInfo.getAmount()));
			BigDecimal freeze_bg = BigDecimal.valueOf(Double.valueOf(userInfo.getFreeze()));
			BigDecimal bgtotal = amount_bg.add(freeze_bg);
			// toPlainString keeps large values out of exponent form; 1.0E7 becomes "10000000"
			// before formatting.
			tvAccountBalance.setText(CommonUtils.formatMoneyTwoDecimals(bgtotal.toPlainString()));
			tvWaitTotalAmount.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getWait_return_amount()));
			tvIntelligentBidMoney.setText(CommonUtils.formatMoneyTwoDecimals(userInfo.getSmart_total()));
		}
	}


	@OnClick({R.id.iv_total_assets, R.id.rl_account_balance, R.id.rl_wait_total_amount, R.id.rl_intelligent_bid_money, R.id.iv_intelligent_bid_mark, R.id.btn_look_fund_statistics})
	public void onClick(View view) {
		// One Intent variable is shared by the navigation branches and assigned in each of them.
		Intent intent;
		switch (view.getId()) {
			case R.id.iv_total_assets:
				showTipDialog("总资产 = 可用余额 + 待收本金 + 待收利息 + 智能投标");
				break;
			case R.id.rl_account_balance:
				intent = new Intent(this, AccountBalanceActivity.class);
				// Without userInfo the balance screen still opens, just with no amounts attached.
				if (userInfo != null) {
					intent.putExtra("availableBalance", userInfo.getAmount());
					intent.putExtra("freezeMoney", userInfo.getFreeze());
				}

				startActivity(intent);
				break;
			case R.id.rl_wait_total_amount:
				intent = new Intent(this, WaitRepayActivity.class);
				if (userInfo != null) {

					// These keys must match WaitRepayActivity's reads. The total sent is the same
					// value shown in tvWaitTotalAmount here, so the two screens agree.
					intent.putExtra("total", userInfo.getWait_return_amount());
					intent.putExtra("principal", userInfo.getWait_return_money());
					intent.putExtra("income", userInfo.getWait_return_interest());
				}
				startActivity(intent);
				break;
			case R.id.rl_intelligent_bid_money:

				intent = new Intent(this, IntelligentBidActivity.class);
				// This branch always sends the same fixed "smart_type" value and no userInfo data.
				intent.putExtra("smart_type", "smart_mybid");
				startActivity(intent);
				break;

			case R.id.iv_intelligent_bid_mark:
				showTipDialog("智能投标 = 加入本金 + 预期收益");
				break;
			case R.id.btn_look_fund_statistics:
				// The fund statistics screen is started with no extras.
				startActivity(new Intent(AssetDetailActivity.this, FundStatisticsActivity.class));
				break;
		}
	}

	/**
	 * The dialog is not cancelable, so only the positive button closes it.
	 */
	private void showTipDialog(String msg) {
		new AlertDialog.Builder(this)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same page key as in onPause so the start and end events pair up.
		AnalyticsUtils.trackPageStart("zichan_detail");
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsUtils.trackPageEnd("zichan_detail");
	}
}
