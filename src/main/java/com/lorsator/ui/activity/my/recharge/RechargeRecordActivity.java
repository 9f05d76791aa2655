/*
 * Shows the user's recharge records as a paged list, with pull-to-refresh at the top and load-more
 * at the list footer. Every fetch goes through rechargeRecord, which posts with a request tag.
 * CustomHttpClient then calls onFinishSuccess, onFinishFailure or onHttpError with that tag, which
 * decides whether the reply replaces the list or is appended to it. The refresh reply sets
 * rechargeRecordList, adapter and pageModel, which load-more and item clicks then reuse. onResume
 * reloads page one each time the screen returns, such as after RechargeActivity.
 */
package com.lorsator.ui.activity.my.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.PageModel;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.RechargeRecordAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: RechargeRecordActivity
 * @Description: 充值纪录
 */
public class RechargeRecordActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
		AutoLoadListView.OnFooterLoadingListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Request tags passed to doPost and echoed back in the callbacks: 21 replaces the list with a
	 * first page, 22 appends the next page.
	 */
	private static final int HTTP_RECHARGE_RECORD_FREASH = 21;
	private static final int HTTP_RECHARGE_RECORD_MORE = 22;

	private ImageView backBtn;
	private TextView rechargeBtn;
	private AutoLoadListView rechargeList;
	private PullToRefreshView pullToRefreshView;
	private CustomHttpClient httpClient;
	private View noDataView;
	private RechargeRecordAdapter adapter;
	private List<RechargeRecordModel> rechargeRecordList;
	private PageModel pageModel;

	/**
	 * Page number sent as "p". It is reset to 1 on every refresh and taken from the server's
	 * next-page value for load-more.
	 */
	private int currentPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_record_layout);
		httpClient = new CustomHttpClient(this, this);
		initView();

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("充值");
		// Starting again from page 1 matches the refresh reply, which rebuilds the list from
		// scratch.
		currentPage = 1;
		rechargeRecord(currentPage, HTTP_RECHARGE_RECORD_FREASH);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("充值");
	}

	/**
	 * Posts status 0 and page p under the given tag. With no connection it only shows a toast, and
	 * with an empty base_url it sends nothing, so in neither case does a callback follow.
	 */
	private void rechargeRecord(int page, int tag) {
		if (Utility.checkConnection(this)) {
			String url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {
				// p	页码
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("status", "0");
				parmas.put("p", page + "");
				httpClient.doPost("/user/recharge/record", parmas, tag, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.recharge_record_back_btn);
		rechargeBtn = (TextView) findViewById(R.id.recharge_record_charge_btn);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.recharge_record_pulllist);
		rechargeList = (AutoLoadListView) findViewById(R.id.recharge_record_list);
		noDataView = findViewById(R.id.recharge_record_no_data_layout);
		backBtn.setOnClickListener(this);
		rechargeBtn.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		rechargeList.setOnItemClickListener(this);
		rechargeList.setOnFooterLoadingListener(this);
	}

	@Override
	public void onFinishSuccess(int tag, JSONObject jsonObject) {
		super.onFinishSuccess(tag, jsonObject);
		Logs.v("mickey", "HTTP_RECHARGE_RECORD--jsonObject:" + jsonObject.toString());
		switch (tag) {
		case HTTP_RECHARGE_RECORD_FREASH:
			pullToRefreshView.onHeaderRefreshComplete();
			// The refresh reply builds a new list and a new adapter, dropping earlier pages, so
			// load-more appends to the same list object handed to this adapter.
			rechargeRecordList = new RechargeRecordModel().getRechargeRecordList(jsonObject.optJSONObject("data").optJSONArray("list"));
			try {
				// getJSONObject throws when "page" is missing. pageModel is then null, which skips
				// the footer update here and makes onFooterLoading do nothing until a later
				// refresh brings paging data.
				pageModel = new PageModel(jsonObject.optJSONObject("data").getJSONObject("page"));
			} catch (JSONException e) {
				e.printStackTrace();
				pageModel = null;
			}
			adapter = new RechargeRecordAdapter(this, rechargeRecordList);
			// The list shows noDataView in place of rows when the adapter holds no records.
			rechargeList.setEmptyView(noDataView);
			if (pageModel != null) {
				rechargeList.onFooterLoadComplete(pageModel.getCount());
			}
			rechargeList.setAdapter(adapter);
			break;
		case HTTP_RECHARGE_RECORD_MORE:
			List<RechargeRecordModel> more = new RechargeRecordModel().getRechargeRecordList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			// Appending to the shared list and then calling notifyDataSetChanged shows the new
			// rows without creating a new adapter.
			rechargeRecordList.addAll(more);
			// The footer is given the server's record count from getCount.
			rechargeList.onFooterLoadComplete(pageModel.getCount());
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onFinishFailure(int tag, JSONObject jsonObject) {
		super.onFinishFailure(tag, jsonObject);
		switch (tag) {
		case HTTP_RECHARGE_RECORD_FREASH:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			pullToRefreshView.onHeaderRefreshComplete();
			break;

		// A failed load-more resets the list footer, while a failed refresh only closes the header
		// spinner.
		case HTTP_RECHARGE_RECORD_MORE:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			rechargeList.onLoadFailure();
			break;
		}
	}

	@Override
	public void onHttpError(int tag, String msg) {
		super.onHttpError(tag, msg);
		switch (tag) {
		case HTTP_RECHARGE_RECORD_FREASH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_RECHARGE_RECORD_MORE:
			rechargeList.onLoadFailure();
			break;
		}
		// Network-level errors stop the matching loading indicator first, then show the message as
		// a toast for every tag.
		AndroidUtils.Toast(this, msg);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		currentPage = 1;
		rechargeRecord(currentPage, HTTP_RECHARGE_RECORD_FREASH);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_record_back_btn:
			finish();
			// The left-in/right-out pair animates going back, the reverse of the right-in/left-out
			// pair used when opening RechargeActivity.
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.recharge_record_charge_btn:
			Intent intent = new Intent(this, RechargeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that it plays the same exit animation as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View openView = view.findViewById(R.id.recharge_record_open_layout);
		Logs.v("mickey", "openView is null:" + (openView == null));
		// Only rows whose layout contains recharge_record_open_layout toggle. The adapter gets the
		// opposite of the record's isOpen flag, so a closed row at position 3 is sent
		// setIsOpenStatus(3, true).
		if (openView != null) {
			adapter.setIsOpenStatus(position, !rechargeRecordList.get(position).isOpen());
		}
	}

	@Override
	public void onFooterLoading(AutoLoadListView listView) {
		if (pageModel != null) {
			// When getNow equals getTotal, no request is sent and a toast says everything has been
			// seen. Otherwise the next page number is parsed from the string getNext returns.
			if (pageModel.getNow() == pageModel.getTotal()) {
				AndroidUtils.Toast(this, "被你看光了");
			} else {
				currentPage = Integer.valueOf(pageModel.getNext());
				rechargeRecord(currentPage, HTTP_RECHARGE_RECORD_MORE);
			}
		}
	}

}
