/*
 * Shows the completion screen after a bid, reported to MobclickAgent as page "toubiao3". It talks
 * to other screens only through broadcast intents. The nav back button and the hardware back key
 * both send "refresh_details" and finish. The other-products button sends
 * "change_to_tab_loan_list" when the "flag" extra is non-empty and "destory_loan_details"
 * otherwise. The tender-record button opens MyInvestmentAct and finishes.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.myProf.MyInvestmentAct;
import com.lorsator.licai.utils.Utility;

public class BidSuccessAct extends BaseFragmentActivity implements OnClickListener {
	private Button lookBuyRecordBtn;
	private Button lookOtherProductBtn;
	
	/**
	 * Only tested for emptiness in onClick to choose which broadcast to send; its content is never
	 * shown.
	 */
	private String flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bid_success);
		flag = getIntent().getStringExtra("flag");
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause, so each visible period is counted; the
		// page name must match in both places.
		MobclickAgent.onPageStart("toubiao3");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("toubiao3");
		MobclickAgent.onPause(this);
	}
	
	private void initView() {
		TextView titleTV =(TextView) findViewById(R.id.nav_main_title);
		titleTV.setText("完成");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
    	leftBtn.setClickable(true);
    	ImageView imgBtn = (ImageView) findViewById(R.id.nav_left_img);
    	imgBtn.setVisibility(View.VISIBLE);
    	leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendBroadcast(new Intent("refresh_details"));
				finish();
			}
		});
    	
		lookBuyRecordBtn =(Button) findViewById(R.id.bid_success_lookup_tender_record);
		lookOtherProductBtn = (Button) findViewById(R.id.bid_success_lookup_other_product);
		lookBuyRecordBtn.setOnClickListener(this);
		lookOtherProductBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bid_success_lookup_tender_record:
			Intent intent = new Intent(this,MyInvestmentAct.class);
			startActivity(intent);
			this.finish();
			break;

		case R.id.bid_success_lookup_other_product:
			// When Utility.isEmpty reports the flag empty, for example when no "flag" extra was
			// passed, the "destory_loan_details" broadcast is sent instead.
			if(!Utility.isEmpty(flag)){
				sendBroadcast(new Intent("change_to_tab_loan_list"));				
			}else{
				sendBroadcast(new Intent("destory_loan_details"));
			}
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 监听退出键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the back key so the default handling is skipped. The broadcast
	    // matches the nav button's, so both ways out refresh the same receiver.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			sendBroadcast(new Intent("refresh_details"));
	        finish(); // back button
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
