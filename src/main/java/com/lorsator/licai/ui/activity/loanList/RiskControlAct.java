/*
 * Shows a risk-control screen titled "风控保障信息" whose layout holds vehicle and collateral details,
 * such as brand, colour, mileage, purchase time and price, evaluated price and guaranty style.
 * initView binds eleven detail text views by id and wires the nav back button to finish the
 * activity.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;

public class RiskControlAct extends BaseFragmentActivity implements OnClickListener{

	private TextView titleText;
	private TextView brandText,brandTypeText,carColorText,fuelText,ccText,runDistanceText,buyTimeText,buyPriceText;
	private TextView evalutedPriceText,evaluteCheckText,guarantyStyleText,relatedPic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_risk_control);
	    initView();
	}
	
	/**
	 *  初始化视图及返回事件
	 */
	private void initView() {
		// Every lookup here depends on setContentView having loaded activity_risk_control in
		// onCreate; an id missing from that layout gives null.
		titleText = (TextView) findViewById(R.id.nav_main_title);
		brandText = (TextView) findViewById(R.id.risk_controll_brand);
		brandTypeText = (TextView) findViewById(R.id.risk_controll_brand_type);
		carColorText = (TextView) findViewById(R.id.risk_controll_car_color);
		fuelText = (TextView) findViewById(R.id.risk_controll_fuel);
		ccText = (TextView) findViewById(R.id.risk_controll_cc);
		runDistanceText = (TextView) findViewById(R.id.risk_controll_run_distance);
		buyTimeText = (TextView) findViewById(R.id.risk_controll_buy_time);
		buyPriceText = (TextView) findViewById(R.id.risk_controll_buy_price);
		evalutedPriceText = (TextView) findViewById(R.id.risk_controll_evaluated_price);
		evaluteCheckText = (TextView) findViewById(R.id.risk_controll_evaluated_check);
		guarantyStyleText = (TextView) findViewById(R.id.risk_controll_guaranty_style);
	
		titleText.setText("风控保障信息");
		// The left nav area is made clickable and its arrow visible, and its only action is to
		// finish, returning to the previous screen.
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView imgBtn = (ImageView) findViewById(R.id.nav_left_img);
		imgBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		
	}
}
