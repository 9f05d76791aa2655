/*
 * Shows the details of a transfer record handed over in the starting intent, with taps that open
 * its contract as a web page and its loan detail screen. onCreate reads the "flag" extra and
 * deserializes the "details" extra as MyTransferOKModel for "invested" or as MyTransferListModel
 * for "return", then calls notify. notify fills the views and sets the contract path in url only
 * for "invested". The click handler builds the contract address from that path, so view setup,
 * model load and notify must all run before any click.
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
import com.lorsator.licai.model.transferRecord.MyTransferOKModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.activity.myProf.PdfWebViewAct;
import com.lorsator.licai.utils.AndroidUtils;

public class TransferDetail extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView productNameText, tenderAmountText, earnings,
			tenderTimeText, statusText, tender_detail_tip1, tender_detail_tip2,
			repay_type;
	private LinearLayout endDateLayout, product_layout, bottom_group;
	private TextView endDateText, lookupContractText;
	private TextView apr, limit;
	/**
	 * Expected to be "invested" or "return"; it decides which of the two model fields is filled,
	 * and the other stays null.
	 */
	private String flag;
	private MyTransferOKModel mMyTransferOKModel;
	private MyTransferListModel mMyTransferListModel;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer);
		initView();
		flag = getIntent().getStringExtra("flag");

		if (flag.equals("invested")) {
			mMyTransferOKModel = (MyTransferOKModel) getIntent()
					.getSerializableExtra("details");

		} else if (flag.equals("return")) {
			mMyTransferListModel = (MyTransferListModel) getIntent()
					.getSerializableExtra("details");
		}
		notify(flag);

	}

	/**
	 * Reads the flag field set in onCreate rather than its parameter. For any value other than
	 * "invested", the views keep their layout text and no contract path is set.
	 */
	private void notify(String falg) {
		if (flag.equals("invested")) {
			productNameText.setText(mMyTransferOKModel.getTitle());
			apr.setText(mMyTransferOKModel.getApr() + "%");
			limit.setText(mMyTransferOKModel.getTrans_num());
			tenderAmountText
					.setText(mMyTransferOKModel.getTrans_amount() + "元");

			tenderTimeText.setText(mMyTransferOKModel.getTrans_date());
			statusText.setText(mMyTransferOKModel.getStatusname());
			bottom_group.setVisibility(View.VISIBLE);
			earnings.setText(mMyTransferOKModel.getEarn_interest() + "元");
			// Contract path relative to the stored base_url; onClick adds the session key to it.
			url = "/transfer/contract/" + mMyTransferOKModel.getId();
			repay_type.setText(mMyTransferOKModel.getRepay_method_name());
		}
	}

	private void initView() {
		((TextView) findViewById(R.id.nav_main_title)).setText("承接详情");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		((ImageView) findViewById(R.id.nav_left_img))
				.setVisibility(View.VISIBLE);
		repay_type = (TextView) findViewById(R.id.tender_detail_repay_type);
		productNameText = (TextView) findViewById(R.id.tender_detail_product_name);
		tenderAmountText = (TextView) findViewById(R.id.tender_detail_tender_amount);
		earnings = (TextView) findViewById(R.id.tender_earnings);

		tenderTimeText = (TextView) findViewById(R.id.tender_detail_tender_date);
		statusText = (TextView) findViewById(R.id.tender_detail_status);
		lookupContractText = (TextView) findViewById(R.id.tender_detail_lookup_contract);
		endDateLayout = (LinearLayout) findViewById(R.id.tender_detail_end_date_layout);
		endDateText = (TextView) findViewById(R.id.tender_detail_end_date);
		apr = (TextView) findViewById(R.id.tender_detail_tender_apr);
		limit = (TextView) findViewById(R.id.tender_detail_tender_limit);
		tender_detail_tip1 = (TextView) findViewById(R.id.tender_detail_tip1);
		tender_detail_tip2 = (TextView) findViewById(R.id.tender_detail_tip2);
		bottom_group = (LinearLayout) findViewById(R.id.bottom_group);
		product_layout = (LinearLayout) findViewById(R.id.tender_detail_prooduct_name_layout);
		// The back container closes the screen directly, not through onClick.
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
			// Joins the stored base_url, the contract path and the stored session_key as a query
			// parameter. It then removes every occurrence of "output=pdf&" from the whole result
			// before handing it to PdfWebViewAct.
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

		case R.id.tender_detail_prooduct_name_layout:// 查看产品详情

			Intent intent = new Intent(this, LoanDetailAct.class);
			// Without the invested model there is no lid, so the prepared intent is dropped and
			// nothing opens.
			if (mMyTransferOKModel == null)
				break;
			intent.putExtra("lid", mMyTransferOKModel.getLid());
			startActivity(intent);
			break;
		}
	}
}
