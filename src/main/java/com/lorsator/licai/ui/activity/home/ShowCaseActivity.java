/*
 * Runs a tap-through guide built from five overlay layouts, and after setup exactly one of them is
 * visible. The "showcase" intent extra picks the starting point: 1 shows only the home overlay,
 * and any other value starts with the personal overlay. Each tap on a step's button hides that
 * step and reveals the next, in the order personal, message, account, function. Tapping the
 * function button or the home button stores a boolean flag through AndroidUtils and closes the
 * activity.
 */
package com.lorsator.licai.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;

public class ShowCaseActivity extends BaseFragmentActivity implements OnClickListener {
	/**
	 * Set once in onCreate from the intent and read by initView, so it must be assigned before
	 * initView runs.
	 */
	private int showcase;
	
	private LinearLayout personal_layout;
	private TextView personal_textview;
	
	private LinearLayout message_layout;
	private TextView message_textview;
	
	private LinearLayout account_layout;
	private TextView account_textview;
	
	private RelativeLayout function_layout;
	private TextView function_textview;
	
	private LinearLayout home_layout;
	private TextView home_textview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // A missing extra yields the default 0, which takes the else branch in initView and starts
	    // the personal step.
	    showcase = getIntent().getIntExtra("showcase", 0);
	    setContentView(R.layout.activity_showcase_layout);
	    initView();
	}
	
	/**
	 * Must run after setContentView, because every findViewById here looks up ids in that layout;
	 * a missing id gives null and fails at the following setOnClickListener.
	 */
	private void initView() {
		personal_layout = (LinearLayout) findViewById(R.id.showcase_personal_layout);
		personal_textview = (TextView) findViewById(R.id.showcase_personal_imageview);
		personal_textview.setOnClickListener(this);
		
		message_layout = (LinearLayout) findViewById(R.id.showcase_mesage_layout);
		message_textview = (TextView) findViewById(R.id.showcase_mesage_imageview);
		message_textview.setOnClickListener(this);
		
		account_layout = (LinearLayout) findViewById(R.id.showcase_account_layout);
		account_textview = (TextView) findViewById(R.id.showcase_account_btn);
		account_textview.setOnClickListener(this);
		
		function_layout = (RelativeLayout) findViewById(R.id.showcase_function_layout);
		function_textview = (TextView) findViewById(R.id.showcase_function_btn);
		function_textview.setOnClickListener(this);
		
		home_layout = (LinearLayout) findViewById(R.id.showcase_home_layout);
		home_textview = (TextView) findViewById(R.id.showcase_home_btn);
		home_textview.setOnClickListener(this);
		
		// Value 1 jumps straight to the standalone home overlay; 0 or any other value begins the
		// four-step chain.
		if (showcase == 1) {
			personal_layout.setVisibility(View.GONE);
			message_layout.setVisibility(View.GONE);
			account_layout.setVisibility(View.GONE);
			function_layout.setVisibility(View.GONE);
			home_layout.setVisibility(View.VISIBLE);
			
		} else {
			personal_layout.setVisibility(View.VISIBLE);
			message_layout.setVisibility(View.GONE);
			account_layout.setVisibility(View.GONE);
			function_layout.setVisibility(View.GONE);
			home_layout.setVisibility(View.GONE);		
		}
	}

	@Override
	public void onClick(View v) {
		// Each case sets all five visibilities rather than only the two that change, so the screen
		// stays in a single-overlay state whichever step fires.
		switch (v.getId()) {
		case R.id.showcase_personal_imageview:
			personal_layout.setVisibility(View.GONE);
			message_layout.setVisibility(View.VISIBLE);
			account_layout.setVisibility(View.GONE);
			function_layout.setVisibility(View.GONE);
			home_layout.setVisibility(View.GONE);
			break;
			
		case R.id.showcase_mesage_imageview:
			personal_layout.setVisibility(View.GONE);
			message_layout.setVisibility(View.GONE);
			account_layout.setVisibility(View.VISIBLE);
			function_layout.setVisibility(View.GONE);
			home_layout.setVisibility(View.GONE);
			break;
			
		case R.id.showcase_account_btn:
			personal_layout.setVisibility(View.GONE);
			message_layout.setVisibility(View.GONE);
			account_layout.setVisibility(View.GONE);
			function_layout.setVisibility(View.VISIBLE);
			home_layout.setVisibility(View.GONE);
			break;
			
		// The last step of the chain records "showcase_my" as true and closes the screen; the home
		// button below does the same under "showcase_home".
		case R.id.showcase_function_btn:
			AndroidUtils.saveBooleanByKey(this, "showcase_my", true);
			finish();
			break;
			
		case R.id.showcase_home_btn:
			AndroidUtils.saveBooleanByKey(this, "showcase_home", true);
			finish();
			break;

		default:
			break;
		}
		
	}
}
