/*
 * Displays the outcome of a cash withdrawal, chosen by the "status" extra. On "success" it shows
 * the success panel and fills in the card, bank and amount from the intent. On "fail" it shows the
 * failure panel with the error message from the intent. Both exit controls close the screen with a
 * slide animation, and the record button first sends a "goback" broadcast.
 */
package com.lorsator.ui.activity.my.drawcash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.ui.activity.BaseActivity;

/**
 * 提现结果页面
 *
 */
public class DrawcashResultActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backBtn;
	private TextView titleText;
	private TextView cardNumText;//卡号
	private TextView bankText;//银行名称
	private TextView realMoneyText;//提现金额
	private TextView backToRecordBtn;//返回提现记录按钮
	private LinearLayout faiLayout;
	private LinearLayout successLayout;
	private TextView failMsgText;
	
	private String statusFlag;//根据这个参数来判断是成功还是失败

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawcash_result_layout);
		// The intent must carry extras with a "status" string. Any value other than "success" or
		// "fail" leaves both panels as the layout defines them.
		statusFlag = getIntent().getExtras().getString("status");
		// initView must run before the branch below, because the branch uses the views it looks
		// up.
		initView();
		if(statusFlag.equals("success")){//成功
			faiLayout.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			// On success the intent must also hold a serializable BankInfoModel under
			// "defBankinfo" and the amount under "realMoney". The amount is shown exactly as
			// passed, with no formatting.
			BankInfoModel bankModel = (BankInfoModel) getIntent().getExtras().getSerializable("defBankinfo");
			String realMoney = getIntent().getExtras().getString("realMoney");
			cardNumText.setText(bankModel.getCard());
			bankText.setText(bankModel.getBank());
			realMoneyText.setText(realMoney);
		}else if(statusFlag.equals("fail")){//失败
			faiLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
			String errmsg = getIntent().getExtras().getString("errmsg");
			failMsgText.setText(errmsg);
		}		
	}

	private void initView(){//初始化控件
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		cardNumText = (TextView) findViewById(R.id.drawcash_result_card_num);
		bankText = (TextView) findViewById(R.id.drawcash_result_bank);
		realMoneyText = (TextView) findViewById(R.id.drawcash_result_realmoney);
		backToRecordBtn = (Button) findViewById(R.id.drawcash_result_backto_record);
		faiLayout = (LinearLayout) findViewById(R.id.drawcash_result_fail_layout);
		failMsgText = (TextView) findViewById(R.id.drawcash_result_fail_msg);
		successLayout = (LinearLayout) findViewById(R.id.drawcash_result_sucess_layout);
		
		
		titleText.setText(R.string.drawcash_record_drawcash);
		backBtn.setOnClickListener(this);
		backToRecordBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
			case R.id.drawcash_result_backto_record://返回提现记录页面
				// Sends a broadcast with action "goback" before finishing, so any receiver
				// registered for that action is told. The back arrow closes the screen without
				// sending it.
				sendBroadcast(new Intent("goback"));
				finish();
				overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		}
		
	}

}
