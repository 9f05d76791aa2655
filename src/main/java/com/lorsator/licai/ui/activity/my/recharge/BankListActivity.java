/*
 * Shows a list of banks handed in by the caller and returns the one the user taps. onCreate reads
 * the list from the Intent extras and hands it to BankAdapter. onItemClick sends the chosen Bank
 * back with RESULT_OK. The dismiss button and the back key close the screen without setting a
 * result, using a slide-down exit animation.
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.BankAdapter;

import java.util.List;

/**
 * 
 * @Description:银行列表activity
 * 
 */
public class BankListActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView bankListView;
	private ImageView disBtn;

	private BankAdapter adapter;

	private List<Bank> bankList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklist_layout);
		initView();
		// The extras must be present and must hold a serialized List<Bank> under "bankList". The
		// cast is unchecked.
		bankList = (List<Bank>) getIntent().getExtras().getSerializable("bankList");
		adapter = new BankAdapter(this, bankList);
		bankListView.setAdapter(adapter);
	}

	private void initView() {
		disBtn = (ImageView) findViewById(R.id.choose_bank_dissmiss_btn);
		bankListView = (ListView) findViewById(R.id.choose_bank_list);
		disBtn.setOnClickListener(this);
		bankListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_bank_dissmiss_btn:
			finish();
			overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The Intent only carries the result extras back to the caller; setResult does not start
		// RechargeActivity. The list has no header, so position is the bankList index directly.
		Intent intent = new Intent(this, RechargeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bank", bankList.get(position));
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back is consumed by returning true, so the default back handling does not run as well.
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

}
