/*
 * Shows the verified name and a masked ID number, both passed in as the name and num extras, with
 * a back button that closes the screen.
 */
package com.lorsator.licai.ui.activity.my.identification;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;

public class IdentificationSuccessAct extends BaseFragmentActivity implements View.OnClickListener {
	private TextView name_text;
	private TextView num_text;
	private String name;
	private String num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identification_success_layout);
		name = getIntent().getStringExtra("name");
		num = getIntent().getStringExtra("num");
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.nav_main_title)).setText("实名认证");

		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		name_text = (TextView) findViewById(R.id.activity_identification_success_name);
		num_text = (TextView) findViewById(R.id.activity_identification_success_num);
		// The name is shown as passed. The ID keeps its first 5 and last 4 characters with six
		// asterisks between them, so 110105199001011234 displays as 11010******1234.
		name_text.setText(name);
		// 身份证号只显示前5位和后4位
		num_text.setText(num.substring(0, 5) + "******" + num.substring(num.length() - 4, num.length()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
		}
	}
}
