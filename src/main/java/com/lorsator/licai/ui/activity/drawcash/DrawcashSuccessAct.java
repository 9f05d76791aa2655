/*
 * Shows the outcome of a withdrawal, chosen by the "status" extra. "success" shows the withdrawn
 * amount and the balance left over, "fail" shows the "errmsg" extra, and any other value changes
 * neither layout. The back button and the record button both call onBackPressed, which finishes
 * the screen and sends a broadcast with action BasePrefixConditionActivity.tag. The record button
 * then opens DrawcashRecordAct. Analytics page events bracket each resume and pause.
 */
package com.lorsator.licai.ui.activity.drawcash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.CardList;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.base.BasePrefixConditionActivity;
import com.lorsator.licai.utils.Utility;

import java.util.Locale;

public class DrawcashSuccessAct extends BaseFragmentActivity implements View.OnClickListener{

	private ImageView backBtn;
	private TextView titleText;
	private Button lookupRecordBtn;
	private TextView drawcashMoneyText; //提现金额
	private TextView availableMoneyText; //可用余额
	private String statusFlag;
	private LinearLayout faiLayout;
	private LinearLayout successLayout;
	private TextView failMsgText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawcash_success);
		// The status string decides which layout becomes visible.
		statusFlag = getIntent().getExtras().getString("status");
		initView();
		if(statusFlag.equals("success")){
			faiLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			CardList mCardList = (CardList) getIntent().getExtras().getSerializable("cardlist");
			String realmoney = getIntent().getExtras().getString("realMoney");
			String availablemoney = getIntent().getExtras().getString("availablemoney");
			drawcashMoneyText.setText(Utility.formatMoney(realmoney));
			Double.valueOf(mCardList.getOkdraw());
			Double realMoney = Double.valueOf(realmoney);
			Double availableMoney = Double.valueOf(availablemoney);
			// The balance shown is availablemoney minus realMoney, formatted to two decimals with
			// a dot separator under Locale.CHINA. For example, 1000.00 and 200.50 give "799.50".
			availableMoneyText.setText(Utility.formatMoney(String.format(Locale.CHINA, "%.2f",availableMoney-realMoney)));
		}else if(statusFlag.equals("fail")){
			faiLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			String errmsg = getIntent().getExtras().getString("errmsg");
			failMsgText.setText(errmsg);
		}
		
	}

	
	private void initView(){
		TextView titleText = (TextView) this.findViewById(R.id.nav_main_title);
		titleText.setText("完成");
		RelativeLayout leftBtn = (RelativeLayout) this.findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		((ImageView) this.findViewById(R.id.nav_left_img)).setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		faiLayout = (LinearLayout) findViewById(R.id.drawcash_result_fail_layout);
		failMsgText = (TextView) findViewById(R.id.drawcash_result_fail_msg);
		successLayout = (LinearLayout) findViewById(R.id.drawcash_result_sucess_layout);
		drawcashMoneyText = (TextView) findViewById(R.id.drawcash_success_drawcash_money);
		availableMoneyText = (TextView) findViewById(R.id.drawcash_success_available_money);
		lookupRecordBtn = (Button) findViewById(R.id.drawcash_success_lookup_record);
		lookupRecordBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
        // onBackPressed runs first for every click, finishing the screen and broadcasting. Only
        // the record button then starts the record list.
        onBackPressed();
		switch (v.getId()) {
		case R.id.drawcash_success_lookup_record:
			startActivity(new Intent(this, DrawcashRecordAct.class));
			break;
		default:
			break;
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Page start here pairs with page end in onPause under the same name.
		MobclickAgent.onPageStart("tixian3");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("tixian3");
		MobclickAgent.onPause(this);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent finish = new Intent();
		finish.setAction(BasePrefixConditionActivity.tag);
		// The broadcast is sent after super, so it goes out on every back press, including those
		// made through onClick.
		sendBroadcast(finish);
	}
}
