/*
 * Shows one of the user's transfers, passed in the "detail" extra, and lets the user cancel it.
 * Cancelling needs a non-empty payment password and then a confirmation dialog. The positive
 * answer posts the record id and password to /user/transfer/cancel. The reply comes back through
 * onSuccess, onFail or onNetError. Success broadcasts a refresh action, closes the screen and
 * shows the server's msg, while failures only show a toast and keep the screen open for another
 * try.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.MyTransferListModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

public class TransferDetailAct extends BaseFragmentActivity implements View.OnClickListener,
		SimpleAlertDialog.OnClickListener {
	private View left;
	private TextView title;
	private Button cancel;
	private CustomHttpClient httpClient;
	private TextView bidTitle;
	private TextView transfer_amount;
	private TextView transfer_date;
	private TextView remaining_data;
	private TextView remaining_time;
	private TextView statusName;
	private EditText password;

	private MyTransferListModel myTransferListModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_transfer_detail);

		// The model must be read before initData, which formats it into the views; later clicks
		// use its id and lid.
		myTransferListModel = (MyTransferListModel) getIntent().getSerializableExtra("detail");

		initView();
		initData();
	}

	private void initView() {
		left = findViewById(R.id.nav_left_img);
		left.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.nav_main_title);
		cancel = (Button) findViewById(R.id.cancel);
		bidTitle = (TextView) findViewById(R.id.tender_detail_product_name);
		transfer_amount = (TextView) findViewById(R.id.transfer_detail_transfer_amount);
		transfer_date = (TextView) findViewById(R.id.transfer_detail_transfer_date);
		remaining_data = (TextView) findViewById(R.id.tender_detail_end_date);
		remaining_time = (TextView) findViewById(R.id.transfer_detail_remaining_time);
		statusName = (TextView) findViewById(R.id.tender_detail_status);
		password = (EditText) findViewById(R.id.password);

		title.setText("转让详情");

		((View) left.getParent()).setOnClickListener(this);
		cancel.setOnClickListener(this);
		bidTitle.setOnClickListener(this);

	}

	private void initData() {
		// Created here, before any click can reach the cancel request in
		// onDialogPositiveButtonClicked.
		httpClient = new CustomHttpClient(this, this);
		String amount = Utility.formatMoney(myTransferListModel.getTrans_amount());
		// An empty formatted amount stays empty instead of showing the unit alone; otherwise "元"
		// is appended.
		if (amount.isEmpty()) {
			amount = "";
		} else {
			amount = amount + "元";
		}
		transfer_amount.setText(amount);
		bidTitle.setText(myTransferListModel.getTitle());
		transfer_date.setText(myTransferListModel.getAdd_date());
		remaining_data.setText(myTransferListModel.getTrans_num());
		remaining_time.setText(myTransferListModel.getRemain_time());
		statusName.setText(myTransferListModel.getStatusname());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;

		case R.id.cancel:
			// The confirmation dialog opens only when the password field has text; otherwise a
			// toast asks for the password.
			if (!password.getText().toString().isEmpty())
				showDialog();
			else {
				AndroidUtils.Toast(this, "请输入支付密码");
			}
			break;
		case R.id.tender_detail_product_name:
			Intent intent = new Intent(this, LoanDetailAct.class);
			intent.putExtra("lid", myTransferListModel.getLid());
			startActivity(intent);
			break;
		}

	}

	private void showDialog() {
		SimpleAlertDialogSupportFragment
				.Builder builder = new SimpleAlertDialogSupportFragment.Builder();
		SimpleAlertDialogSupportFragment dialog = builder
				.setTheme(R.style.SimpleAlertDialogCustomTheme)
				.setMessage("确认取消吗")
				.setNegativeButton("再想想")
				.setPositiveButton(android.R.string.ok).create();
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onDialogPositiveButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {
		// The password is read again here, at confirmation time. Request tag 0 is the only one
		// this screen sends, so the callbacks need no switch on flag.
		dialog.dismiss();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", myTransferListModel.getId());
		params.put("paypwd", password.getText().toString());
		httpClient.doPost(0, "/user/transfer/cancel", params);

	}

	/**
	 * Declining sends nothing, and the password stays in the field for a later attempt.
	 */
	@Override
	public void onDialogNegativeButtonClicked(SimpleAlertDialog dialog,
			int requestCode, View view) {

	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		Log.e("onSuccess", data.toString());
		// Broadcasts the refresh action so any receiver registered for it can reload, then closes
		// this screen.
		sendBroadcast(new Intent("action_cancel_success_refresh"));
		finish();
		AndroidUtils.Toast(this, data.optString("msg"));
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		Log.e("onFail", data.toString());
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		Log.e("onNetError", error);
		AndroidUtils.Toast(this, error);
	}

}
