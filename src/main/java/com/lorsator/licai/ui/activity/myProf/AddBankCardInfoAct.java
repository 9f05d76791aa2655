package com.lorsator.licai.ui.activity.myProf;

import android.os.Bundle;

import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;

/**
 * 编辑银行卡: the card editor of AddBankAct in "edit" mode, for the card handed over as the
 * Serializable extra "bankInfo". A saved change comes back as RESULT_OK.
 */
public class AddBankCardInfoAct extends AddBankAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras = getIntent().getExtras();
		extras.putString("type", "edit");
		extras.putSerializable("bank", extras.getSerializable("bankInfo"));
		getIntent().replaceExtras(extras);
		super.onCreate(savedInstanceState);
	}
}
