/*
 * Picker that shows the bank list passed in through the "bankList" extra and returns the tapped
 * entry to the caller. onItemClick puts the chosen Bank under "bank", sets RESULT_OK and finishes.
 * The dismiss button and the Back key finish without setting a result, so the caller receives
 * RESULT_CANCELED, and both use a slide-down exit animation.
 */
package com.lorsator.ui.activity.my.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.BankAdapter;

import java.util.List;

/**
 * 选择银行卡
 * 
 */
public class BankListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView disBtn;
	private ListView bankListView;
	private List<Bank> bankList;
	private BankAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklist_layout);
		initView();
		// Precondition: the starting Intent carries extras. RechargeActivity passes its parsed
		// banksList here.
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
			overridePendingTransition(R.anim.enter_hold_view,
					R.anim.exit_slidedown);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, RechargeActivity.class);
		Bundle bundle = new Bundle();
		// position indexes bankList directly because the adapter was built from this same list.
		bundle.putSerializable("bank", bankList.get(position));
		intent.putExtras(bundle);
		// The target class in this Intent does not route anything; only its extras reach the
		// caller's onActivityResult.
		setResult(RESULT_OK, intent);
		finish();
		overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_hold_view,
					R.anim.exit_slidedown);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
