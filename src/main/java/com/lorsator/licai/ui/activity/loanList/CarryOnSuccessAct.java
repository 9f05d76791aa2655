/*
 * Shows a transfer success screen with the "price", "income" and "days" string extras placed in
 * three text views as passed, with no formatting. Every way out first broadcasts
 * "refresh_trans_list": the nav back button, the hardware back key and both buttons. The
 * other-transfers button then just finishes. The my-record button also starts TransferListAct
 * before finishing.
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

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.myProf.transfer.TransferListAct;

public class CarryOnSuccessAct extends BaseFragmentActivity implements OnClickListener {
	private Button otherTransBtn;
	private Button myTransBtn;
	
	private TextView price_textview;
	private TextView income_textview;
	private TextView term_textview;
	
	/**
	 * Read in onCreate before initView, which copies them into the text views; a missing extra
	 * arrives as null and is passed straight to setText.
	 */
	private String price, income, days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans_success);
		price = getIntent().getStringExtra("price");
		income = getIntent().getStringExtra("income");
		days = getIntent().getStringExtra("days");
		initView();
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
				sendBroadcast(new Intent("refresh_trans_list"));
				finish();
			}
		});
    	
    	// These lookups and setText calls depend on setContentView having run in onCreate and on
    	// the fields being filled from the intent first.
    	price_textview = (TextView) findViewById(R.id.carry_on_success_price);
    	income_textview = (TextView) findViewById(R.id.carry_on_success_income);
    	term_textview = (TextView) findViewById(R.id.carry_on_success_term);
    	
    	price_textview.setText(price);
    	income_textview.setText(income);
    	term_textview.setText(days);
    	
		otherTransBtn = (Button) findViewById(R.id.carry_on_success_lookup_other_trans);
		myTransBtn = (Button) findViewById(R.id.carry_on_success_lookup_my_trans_record);
		otherTransBtn.setOnClickListener(this);
		myTransBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carry_on_success_lookup_other_trans:
			sendBroadcast(new Intent("refresh_trans_list"));
			finish();
			break;
			
		case R.id.carry_on_success_lookup_my_trans_record:
			// The broadcast goes out before the new screen starts, so receivers refresh even
			// though this screen closes right after.
			sendBroadcast(new Intent("refresh_trans_list"));
			Intent intent = new Intent(this,TransferListAct.class);
			startActivityForResult(intent, 0);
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
	    // Consumes the back key with the same broadcast as the nav button, so both ways out
	    // trigger the same refresh.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			sendBroadcast(new Intent("refresh_trans_list"));
	        finish(); // back button
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
