/*
 * Shows the result after a successful recharge. The amount and balance come from the static fields
 * RechargeActivity.amount and RechargeActivity.account, which must be filled before this screen
 * starts. The buttons go back, switch to the loan list by broadcasting "change_to_tab_loan_list",
 * or open the recharge records. Each of them goes through onBackPressed, which also broadcasts
 * "paySuccess".
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.Utility;

import java.util.Locale;

public class RechargeSuccess extends BaseFragmentActivity implements
		View.OnClickListener {
	private Button buyFinancial;
	private Button ViewTop_Up;
	private TextView amount;
	private TextView account;
	private TextView title;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_success);
		initView();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("chongzhi3");
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("chongzhi3");
	    MobclickAgent.onPause(this);
	}

	private void initView() {
		title = (TextView) findViewById(R.id.nav_main_title);
		title.setText("完成");
		// 左上角的返回箭头 ,ImageView
		ImageView left = (ImageView) findViewById(R.id.nav_left_img);
		left.setVisibility(View.VISIBLE);

		// 继续投资
		buyFinancial = (Button) findViewById(R.id.bid_success_lookup_other_product);
		// 充值记录
		ViewTop_Up = (Button) findViewById(R.id.bid_success_lookup_tender_record);

		// 充值成功的金额
		amount = (TextView) findViewById(R.id.amount);
		amount.setText(RechargeActivity.amount);

		// 账户余额
		account = (TextView) findViewById(R.id.balance);
		// Double.valueOf throws if the stored balance is null or not numeric.
		Double accountd = Double.valueOf(RechargeActivity.account);
		// 格式化为两位小数
		String total = Utility.formatMoney(String.format(Locale.CHINA, "%.2f", accountd));
		account.setText(total);

		buyFinancial.setOnClickListener(this);
		ViewTop_Up.setOnClickListener(this);
		((View) left.getParent()).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.nav_left_layout:
			onBackPressed();
			break;
		case R.id.bid_success_lookup_other_product:
			// Finishing first sends "paySuccess"; the tab-switch broadcast follows.
			onBackPressed();
			Intent landlist = new Intent();
			landlist.setAction("change_to_tab_loan_list");
			sendBroadcast(landlist);
			break;
		case R.id.bid_success_lookup_tender_record:
			onBackPressed();
			startActivity(new Intent(this, RechargeRecordActivity.class));
			break;
		}
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent finish = new Intent();
		// Sent on every exit from this screen.
		finish.setAction("paySuccess");
		sendBroadcast(finish);
	}
}
