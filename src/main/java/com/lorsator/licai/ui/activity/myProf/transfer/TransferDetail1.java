/*
 * Shows the details of a transfer the user put up, read from the "details" extra as a
 * MyTransferListModel, with links to its contract and its loan. onCreate wires the views and loads
 * the model. notify then fills the views and sets the contract path in url, but only when the
 * "flag" extra is "return". The contract click reads that path, so notify has to run before any
 * click.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.MyTransferListModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.myProf.PdfWebViewAct;
import com.lorsator.licai.utils.AndroidUtils;

public class TransferDetail1 extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView productNameText, tenderAmountText, tenderTimeText,
			statusText;
	private LinearLayout bottom_group, product_layout;
	private TextView lookupContractText;
	private TextView limit;
	private String flag;

	private MyTransferListModel mMyTransferListModel;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer1);
		initView();
		flag = getIntent().getStringExtra("flag");

		mMyTransferListModel = (MyTransferListModel) getIntent()
				.getSerializableExtra("details");

		notify(flag);

	}

	/**
	 * Checks the flag field, not its parameter. Any other flag leaves the views with their layout
	 * text and url unset.
	 */
	private void notify(String falg) {
		if (flag.equals("return")) {
			productNameText.setText(mMyTransferListModel.getTitle());
			limit.setText(mMyTransferListModel.getTrans_num());
			tenderAmountText.setText(mMyTransferListModel.getTrans_amount()
					+ "元");
			tenderTimeText.setText(mMyTransferListModel.getTrans_date());
			bottom_group.setVisibility(View.VISIBLE);
			statusText.setText(mMyTransferListModel.getStatusname());
			// Path relative to the stored base_url; the contract click adds session_key as a query
			// parameter.
			url = "/transfer/contract/" + mMyTransferListModel.getId();
		}
	}

	private void initView() {
		((TextView) findViewById(R.id.nav_main_title)).setText("转让详情");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		((ImageView) findViewById(R.id.nav_left_img))
				.setVisibility(View.VISIBLE);

		productNameText = (TextView) findViewById(R.id.tender_detail_product_name);
		tenderAmountText = (TextView) findViewById(R.id.tender_detail_tender_amount);
		tenderTimeText = (TextView) findViewById(R.id.tender_detail_tender_date);
		statusText = (TextView) findViewById(R.id.tender_detail_status);
		lookupContractText = (TextView) findViewById(R.id.tender_detail_lookup_contract);
		limit = (TextView) findViewById(R.id.tender_detail_tender_limit);
		bottom_group = (LinearLayout) findViewById(R.id.bottom_group);
		product_layout = (LinearLayout) findViewById(R.id.tendered_product_name_layout);
		// The back container closes the screen itself; onClick has no back case.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		lookupContractText.setOnClickListener(this);
		product_layout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tender_detail_lookup_contract:// 查看合同
			// Assembles base_url, the contract path and session_key, then strips every
			// "output=pdf&" occurrence from the full string before opening it in PdfWebViewAct.
			String url = (AndroidUtils.getStringByKey(this,
					"base_url")
					+ this.url
					+ "?session_key="
					+ AndroidUtils.getStringByKey(this,
							"session_key")).replace("output=pdf&",
					"");

			Intent i = new Intent(this, PdfWebViewAct.class);
			i.putExtra("WEBVIEW_URL", url);
			startActivity(i);

			break;

		case R.id.tendered_product_name_layout:
			// Opens the loan detail for this record's lid, using the model loaded in onCreate.
			Intent intent = new Intent(this, LoanDetailAct.class);
			intent.putExtra("lid", mMyTransferListModel.getLid());
			startActivity(intent);
			break;
		}
	}
}
