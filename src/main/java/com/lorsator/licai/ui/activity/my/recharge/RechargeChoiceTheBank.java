/*
 * Shows the bank cards the user can pick from during a recharge and reports the choice back by
 * broadcast. The first list comes from the DrawcashInfoModel in the "detail" extra, with the
 * "position" extra as the selected row. Each resume then fetches the list again from
 * "/user/recharge/cardlist" and rebuilds the adapter around the same selection. Picking a row or
 * going back sends the current position. The action is RechargeActivity.TAG, or TAG1 once the add
 * button has been used.
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.CardList;
import com.lorsator.licai.model.DrawcashInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.adapter.RechargeBanksAdapter;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.List;

import org.json.JSONObject;

public class RechargeChoiceTheBank extends BaseFragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView left;

	private TextView right;

	private TextView title;

	private ListView banks;

	private RechargeBanksAdapter adapter;

	private DrawcashInfoModel drawcashInfoModel;

	/**
	 * Index of the selected card, -1 when the "position" extra is missing; it is what every
	 * outgoing broadcast carries.
	 */
	private int position;

	private CustomHttpClient httpClient;

	private static final int HTTP_RECHARGE_INFO = 21;

	/**
	 * Set true when the add-card screen is opened and never reset, so every later exit uses the
	 * TAG1 action.
	 */
	private boolean addBank = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_the_bank);
		// initView must run first because initData attaches the adapter to the list found here.
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume lets a card added in AddBankAct appear when the user returns.
		getRechargeInfo();
	}

	private void initView() {
		left = (ImageView) findViewById(R.id.nav_left_img);
		left.setVisibility(View.VISIBLE);
		right = (TextView) findViewById(R.id.nav_right_title);
		right.setVisibility(View.VISIBLE);
		right.setText("添加");
		title = (TextView) findViewById(R.id.nav_main_title);
		title.setText("选择银行卡");
		banks = (ListView) findViewById(R.id.card_list);
		((View) left.getParent()).setOnClickListener(this);
		((View) right.getParent()).setOnClickListener(this);
		banks.setOnItemClickListener(this);

	}

	private void initData() {
		httpClient = new CustomHttpClient(this, this);
		drawcashInfoModel = (DrawcashInfoModel) getIntent().getSerializableExtra("detail");
		position = getIntent().getIntExtra("position", -1);
		
		adapter = new RechargeBanksAdapter(this, drawcashInfoModel.getCardlist());
		banks.setAdapter(adapter);
		// Hands the adapter the index that counts as selected.
		adapter.refresh(position);
	}

	@Override
	public void onClick(View v) {
		// The ids tested are the parent layouts', since the listeners were set on the parents of
		// the nav image and title.
		switch (v.getId()) {
		case R.id.nav_left_layout:
			onBackPressed();
			break;
		case R.id.nav_right_layout:
			addBank = true;
			// This local Intent hides the field of the same name; the field was already set on the
			// line above.
			Intent addBank = new Intent();
			addBank.putExtra("type", "add");
			addBank.setClass(this, AddBankAct.class);
			startActivity(addBank);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored so onBackPressed can broadcast the tapped index.
		this.position = position;
		((RechargeBanksAdapter)parent.getAdapter()).refresh(position);
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first, and the broadcast still goes out afterward.
		super.onBackPressed();
		Intent Broadcast = new Intent();
		Broadcast.putExtra("position", position);
		if (addBank) {
			Broadcast.setAction(RechargeActivity.TAG1);
			sendBroadcast(Broadcast);
		} else {
			Broadcast.setAction(RechargeActivity.TAG);
			sendBroadcast(Broadcast);
		}
	}

	private void getRechargeInfo() {
		if (Utility.checkConnection(this)) {
			String url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {
				String action = "/user/recharge/cardlist";
				// The card-list request sends no parameters; flag 21 routes the reply to the
				// matching case in onSuccess.
				httpClient.doPost(HTTP_RECHARGE_INFO, action, null);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);
		Logs.e("mickey", jsonObject.toString());
		switch (flag) {
		case 	HTTP_RECHARGE_INFO:
			// fastjson turns data.cardlist into CardList objects.
			List<CardList> mCardLists = JSON.parseArray(jsonObject.optJSONObject("data")
					.optJSONArray("cardlist").toString(), CardList.class);
			// A new adapter replaces the one built from the intent extra, and the stored selection
			// is applied again.
			adapter = new RechargeBanksAdapter(this,mCardLists);
			banks.setAdapter(adapter);
			adapter.refresh(position);
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		AndroidUtils.Toast(this, errorMsg);
	}

}
