package com.lorsator.licai.ui.activity.login;

import android.os.Bundle;

import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;

/**
 * 绑定银行卡: binding the first card before a drawcash, through the card form of AddBankAct in
 * "add" mode. A bound card comes back as RESULT_OK, so the caller can go on to the drawcash.
 */
public class BindBankAct extends AddBankAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		extras.putString("type", "add");
		getIntent().replaceExtras(extras);
		super.onCreate(savedInstanceState);
	}
}
