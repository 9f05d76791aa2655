/*
 * Shows the start time and income time of one withdrawal record, passed as the serializable extra
 * "detail", with a back control that leaves with a slide-out animation.
 */
package com.lorsator.licai.ui.activity.drawcash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.drawcashRecord.DrawcashRecordModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;

public class DrawcashDetails extends BaseFragmentActivity implements View.OnClickListener{

	private TextView begin_time;
	private TextView end_time;
	private DrawcashRecordModel mDetail;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.drawcash_details);
		// The extra must be present, since initView reads mDetail at once.
		mDetail = (DrawcashRecordModel) getIntent().getSerializableExtra("detail");
		initView();
		
		View nav_left_layout = findViewById(R.id.nav_left_img);
		nav_left_layout.setVisibility(View.VISIBLE);
		((View) nav_left_layout.getParent()).setOnClickListener(this);

		TextView nav_main_title = (TextView) findViewById(R.id.nav_main_title);
		nav_main_title.setText("结果详情");
	}
	private void initView() {
		begin_time = (TextView) findViewById(R.id.begin_time);
		begin_time.setText(mDetail.getDatetime());
		end_time = (TextView) findViewById(R.id.end_time);
		end_time.setText(mDetail.getIncome_time());
	}
	@Override
	public void onClick(View v) {
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after finishing, so this screen slides out to the right while the previous one
		// stays in place.
		overridePendingTransition(R.anim.anim_stay,R.anim.slide_out_right);
	}
}
