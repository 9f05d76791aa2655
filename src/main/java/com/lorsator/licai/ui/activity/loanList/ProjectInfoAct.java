/*
 * Shows a project-info screen titled "项目信息". initView looks up the title and four text views for
 * location, loan use, payback type and borrower basic info, and wires the nav back button to
 * finish the activity.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.LoanDetailModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;

public class ProjectInfoAct extends BaseFragmentActivity implements OnClickListener{
	
	private TextView titleText;
	private TextView loactionText,loanUseText,payBackTypeText,basicInfoText;
	
	private CustomHttpClient httpClient;
	private String lid;
	private LoanDetailModel detailModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_project_info);
	    initView();
	}

	/**
	 *  初始化视图及返回事件
	 */
	private void initView() {
		// These lookups need the layout from setContentView in onCreate; an id missing from that
		// layout yields null.
		titleText = (TextView) findViewById(R.id.nav_main_title);
		loactionText = (TextView) findViewById(R.id.project_info_location);
		loanUseText = (TextView) findViewById(R.id.project_info_loan_use);
		payBackTypeText = (TextView) findViewById(R.id.project_info_payback_type);
		basicInfoText = (TextView) findViewById(R.id.project_info_borrower_basic_info);
		titleText.setText("项目信息");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		// Makes the left nav area clickable and its arrow visible before attaching the listener
		// that closes the screen.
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
	public void onClick(View arg0) {
		
	}
	
}
