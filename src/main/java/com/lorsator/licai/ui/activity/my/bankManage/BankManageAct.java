/*
 * Shows the user's bound bank cards in a swipe list and lets them add or edit a card, delete one,
 * or set a default. Each network call posts with an integer flag, and onSuccess switches on that
 * flag to handle the response. Delete and set-default responses both call getBankInfo again, and
 * onResume also reloads, so the list is rebuilt whenever the screen returns from AddBankAct.
 * bankInfoList is shared by the response handler, the row tap handler and the add button, and it
 * stays null until the first list response arrives.
 */
package com.lorsator.licai.ui.activity.my.bankManage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.licai.ui.activity.base.BasePrefixConditionActivity;
import com.lorsator.licai.ui.adapter.BankInfoAdapter;
import com.lorsator.licai.ui.view.swipelistview.BaseSwipeListViewListener;
import com.lorsator.licai.ui.view.swipelistview.SwipeListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 银行卡管理首页
 * 
 */
public class BankManageAct extends BasePrefixConditionActivity implements View.OnClickListener {

	private SwipeListView swipeListView;

	private BankInfoAdapter adapter;

	/**
	 * Null until the first HTTP_BANK_INFO response and replaced wholesale on each reload;
	 * swipe-list positions index into it.
	 */
	private List<BankInfoModel> bankInfoList;

	private LinearLayout nodata_layout;

	private RelativeLayout rightBtn;

	/**
	 * Request flags passed to doPost and matched in onSuccess; they must stay distinct so each
	 * response reaches its own case.
	 */
	private final int HTTP_BANK_INFO = 21;
	private final int HTTP_BANK_DEL = 22;
	private final int HTTP_BANK_DEFAULT = 23;

	/**
	 * Screen width in pixels, read once in onCreate to size the swipe offset.
	 */
	private int width;
	private TextView unbind_card_hotline;

	@Override
	protected void afterGetCardNumDoSomething() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_manage_layout);

		WindowManager wm = getWindowManager();
		width = wm.getDefaultDisplay().getWidth();
		// Example: on a 1080px-wide screen where 85dp converts to 255px, the left offset is 1080 -
		// 510 = 570px, so a swiped row keeps 570px visible and reveals a strip twice the 85dp
		// width.
		int offDis = Utility.dip2px(this, 85.0F);
		Logs.v("dev_log", "width=" + width + "--offDis:" + offDis);
		initView();
		// Must run after initView, because initView is what assigns swipeListView.
		swipeListView.setOffsetLeft(width - offDis * 2);
	}

	private void initView() {

		swipeListView = (SwipeListView) findViewById(R.id.bankmanager_bank_list);

		((TextView) findViewById(R.id.nav_main_title)).setText("银行卡管理");

		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		rightBtn = (RelativeLayout) findViewById(R.id.nav_right_layout);
		rightBtn.setClickable(true);
		rightBtn.setOnClickListener(this);
		TextView right = (TextView) findViewById(R.id.nav_right_title);
		right.setVisibility(View.VISIBLE);
		right.setText("添加");

		nodata_layout = (LinearLayout) findViewById(R.id.bank_manage_nodata_layout);

		// 打开设置界面
		swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onClickFrontView(int position) {
				super.onClickFrontView(position);
				// Opens AddBankAct in edit mode with the tapped card; position matches
				// bankInfoList because the adapter is built from that same list in onSuccess.
				Intent intent = new Intent(BankManageAct.this, AddBankAct.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "edit");
				bundle.putSerializable("bank", (Serializable) bankInfoList.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		
		unbind_card_hotline = (TextView)findViewById(R.id.unbind_card_hotline);
		unbind_card_hotline.setOnClickListener(this);
	}

	/**
	 * Asks the server to make the given card the default, and the HTTP_BANK_DEFAULT response then
	 * reloads the list. Nothing is sent when the stored base_url is empty, and with no connection
	 * only a toast appears.
	 */
	public void setDefaultBank(String bankid) {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("bankid", bankid);
				httpClient.doPost(HTTP_BANK_DEFAULT, "/user/bank/setdef", parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	/**
	 * Same flow as setDefaultBank, but the HTTP_BANK_DEL response triggers the reload.
	 */
	public void delBank(String bankid) {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("bankid", bankid);
				httpClient.doPost(HTTP_BANK_DEL, "/user/bank/del", parmas, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	/**
	 * Posts with no parameters; the reply fills the list under HTTP_BANK_INFO.
	 */
	private void getBankInfo() {

		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				httpClient.doPost(HTTP_BANK_INFO, "/user/bank/info", parmas, true);

			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("银行卡管理");
		// Reloading on every resume picks up cards added or edited in AddBankAct.
		getBankInfo();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("银行卡管理");
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);

		switch (flag) {
		case HTTP_BANK_INFO:
			// The data object carries two arrays: list fills the displayed cards, while banklist
			// is kept as raw JSON text through saveStringByKey under bank_list.
			bankInfoList = new BankInfoModel().getBankInfos(data.optJSONObject("data").optJSONArray("list"));
			String bankList = (data.optJSONObject("data").optJSONArray("banklist")).toString();
			AndroidUtils.saveStringByKey(this, "bank_list", bankList);
			if (bankInfoList.size() == 0) {
				nodata_layout.setVisibility(View.VISIBLE);
			} else {
				nodata_layout.setVisibility(View.GONE);
			}
			// A new adapter is built for each response rather than updating the old one, so the
			// view always reflects the newest bankInfoList.
			adapter = new BankInfoAdapter(this, bankInfoList);
			swipeListView.setAdapter(adapter);
			break;

		case HTTP_BANK_DEL:
			AndroidUtils.Toast(this, data.optString("msg"));
			getBankInfo();
			break;
		case HTTP_BANK_DEFAULT:
			AndroidUtils.Toast(this, data.optString("msg"));
			getBankInfo();
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// A failure for any of the three flags shows the server's errmsg.
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		AndroidUtils.Toast(this, error);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.unbind_card_hotline:
			// ACTION_DIAL only opens the dialer with the fixed hotline number filled in; the user
			// still places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
			startActivity(intent);
			break;
		case R.id.nav_right_layout:
			// Adding is allowed only after the list has loaded and holds fewer than 10 cards. With
			// 10 cards, or before the first response while bankInfoList is null, the limit toast
			// appears instead.
			if (bankInfoList != null && bankInfoList.size() < 10) {
				Intent intentBank = new Intent(this, AddBankAct.class);
				Bundle bundle = new Bundle();
				bundle.putString("type", "add");
				intentBank.putExtras(bundle);
				startActivity(intentBank);
				overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			} else {
				Toast.makeText(BankManageAct.this, "最多只能绑定" + 10 + "张储蓄卡！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
