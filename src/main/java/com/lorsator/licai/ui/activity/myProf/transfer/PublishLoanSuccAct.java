/*
 * Confirmation screen shown after a transfer is published. It reads the model from the extra
 * "detail" and shows its transfer amount, loss interest and return. Every exit sets RESULT_OK
 * before finishing, so the publishing screen closes as well. The back arrow and the back key
 * broadcast "publish_success_refresh_list", while the lookup button broadcasts
 * "action_cancel_success_refresh" instead.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.TransDetailsModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.Utility;

// 发布债权成功
public class PublishLoanSuccAct extends BaseFragmentActivity implements View.OnClickListener{
	
	private Button otherTransListBtn;
	private TransDetailsModel transDetailsModel;
	private TextView transfer_value;
	private TextView remaining_value;
	private TextView remaining_value2;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_trans_success);
        initView();
    }
	
	private void initView() {
		((TextView)findViewById(R.id.nav_main_title)).setText("成功");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				sendBroadcast(new Intent("publish_success_refresh_list"));
				setResult(RESULT_OK);
				finish();
			}
		});
		
		otherTransListBtn = (Button) findViewById(R.id.publish_loan_success_lookup_other_trans);
		otherTransListBtn.setOnClickListener(this);
		
		// The "detail" extra must be present, since the fields below read from the model directly.
		transDetailsModel = (TransDetailsModel) getIntent().getSerializableExtra("detail");
		transfer_value = (TextView) findViewById(R.id.transfer_value);
		remaining_value = (TextView) findViewById(R.id.remaining_value);
		remaining_value2 = (TextView) findViewById(R.id.remaining_value2);
		// The values are shown formatted but without the "元" unit that the publishing screen
		// appends.
		transfer_value.setText(Utility.formatMoney(transDetailsModel.getTrans_amount()));
		remaining_value.setText(Utility.formatMoney(transDetailsModel.getLoss_interest()));
		remaining_value2.setText(Utility.formatMoney(transDetailsModel.getTrans_return()));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Handles back itself and returns true, so the default back handling does not run on top
	    // of this one.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否是返回键
	    	sendBroadcast(new Intent("publish_success_refresh_list"));
	    	setResult(RESULT_OK);
	        finish();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.publish_loan_success_lookup_other_trans:
			// This action differs from the one sent by both back paths, so only receivers of this
			// action are notified here.
			sendBroadcast(new Intent("action_cancel_success_refresh"));
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
