/*
 * Lists the user's recharge records from "/user/recharge/record" in an auto-loading list inside a
 * pull-to-refresh view. A refresh (flag 21) always asks for page 1 and replaces both the list and
 * the adapter. A load-more (flag 22) asks for the next page and appends it to the same list. The
 * PageModel from the last reply decides whether the footer asks for more. onResume and pull-down
 * both restart at page 1. The nav button and the back key both close the screen with the same
 * slide-out animation.
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.PageModel;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.RechargeRecordAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeRecordActivity extends BaseFragmentActivity implements
		PullToRefreshView.OnHeaderRefreshListener, AutoLoadListView.OnFooterLoadingListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView backBtn;
	private TextView rechargeBtn;
	private TextView title;
	private PullToRefreshView pullToRefreshView;
	private AutoLoadListView rechargeList;
	private View noDataView;

	private CustomHttpClient httpClient;
	/**
	 * The request flags tell onSuccess, onFail and onNetError whether a reply belongs to a refresh
	 * or an append.
	 */
	private static final int HTTP_RECHARGE_RECORD_MORE = 22;
	private static final int HTTP_RECHARGE_RECORD_FREASH = 21;

	private RechargeRecordAdapter adapter; // 列表适配器
	private List<RechargeRecordModel> rechargeRecordList; // 列表数据内容
	/**
	 * Paging info from the last reply; while it is null the footer never requests more.
	 */
	private PageModel pageModel;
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
		MobclickAgent.onPageStart("充值纪录");
		// Each resume reloads from page 1, so records added from RechargeActivity show up on
		// return.
		currentPage = 1;
		rechargeRecord(currentPage, HTTP_RECHARGE_RECORD_FREASH);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("充值纪录");
	}

	private void rechargeRecord(int page, int flag) {
		if (Utility.checkConnection(this)) { // 检测网络连接情况
			String url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {
				String action = "/user/recharge/record";
				Map<String,String> parmas = new HashMap<String, String>();
				// Sends status "0" and page number p as strings, e.g. p="3" for page 3.
				parmas.put("status", "0");
				parmas.put("p", "" + page);
				// The cast holds because parmas was created as a HashMap.
				httpClient.doPost(flag, action, (HashMap<String, String>) parmas);

			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	private void initView() {
		backBtn = (ImageView) findViewById(R.id.nav_left_img); // 返回键
		title = (TextView) findViewById(R.id.nav_main_title); // 标题
		title.setText(getString(R.string.recharge_record_title));
		backBtn.setVisibility(View.VISIBLE);
		rechargeBtn = (TextView) findViewById(R.id.nav_right_title); // 充值
		rechargeBtn.setText(getString(R.string.recharge_record_charge));

		pullToRefreshView = (PullToRefreshView) findViewById(R.id.recharge_record_pulllist);
		rechargeList = (AutoLoadListView) findViewById(R.id.recharge_record_list);
		noDataView = findViewById(R.id.recharge_record_no_data_layout);

		((ImageView) noDataView.findViewById(R.id.null_data_image))
				.setImageResource(R.drawable.null_data_recharge);
		((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无充值记录");

		((View) backBtn.getParent()).setOnClickListener(this);
		((View) rechargeBtn.getParent()).setOnClickListener(this);

		pullToRefreshView.setOnHeaderRefreshListener(this);

		rechargeList.setOnItemClickListener(this);
		rechargeList.setOnFooterLoadingListener(this);
	}

	@Override
	public void onSuccess(int flag, JSONObject jsonObject) {
		super.onSuccess(flag, jsonObject);
		Logs.v("mickey", "HTTP_RECHARGE_RECORD--jsonObject:"
				+ jsonObject.toString());
		switch (flag) {
		case HTTP_RECHARGE_RECORD_FREASH:
			// Stops the header spinner before parsing the reply.
			pullToRefreshView.onHeaderRefreshComplete();
			rechargeRecordList = new RechargeRecordModel()
					.getRechargeRecordList(jsonObject.optJSONObject("data")
							.optJSONArray("list"));
			// getJSONObject throws when "page" is absent; pageModel then becomes null, which turns
			// off load-more until the next refresh.
			try {
				pageModel = new PageModel(jsonObject.optJSONObject("data")
						.getJSONObject("page"));
			} catch (JSONException e) {
				e.printStackTrace();
				pageModel = null;
			}
			adapter = new RechargeRecordAdapter(this, rechargeRecordList);
			// The no-data layout set up in initView shows whenever the adapter has no rows.
			rechargeList.setEmptyView(noDataView);
			if (pageModel != null) {
				// The count from the page model goes to the footer.
				rechargeList.onFooterLoadComplete(pageModel.getCount());
			}
			rechargeList.setAdapter(adapter);
			break;
		case HTTP_RECHARGE_RECORD_MORE:
			List<RechargeRecordModel> dataList = new RechargeRecordModel()
					.getRechargeRecordList(jsonObject.optJSONObject("data")
							.optJSONArray("list"));
			pageModel = new PageModel(jsonObject.optJSONObject("data")
					.optJSONObject("page"));
			// Appends to the list the adapter already holds, so notifyDataSetChanged shows the new
			// rows; a refresh must have created that list first.
			rechargeRecordList.addAll(dataList);
			rechargeList.onFooterLoadComplete(pageModel.getCount());
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject jsonObject) {
		super.onFail(flag, jsonObject);
		switch (flag) {
		case HTTP_RECHARGE_RECORD_FREASH:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_RECHARGE_RECORD_MORE:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			// Tells the footer its load failed; a refresh failure instead only stops the header.
			rechargeList.onLoadFailure();
			break;

		default:
			break;
		}
	}

	@Override
	public void onNetError(int flag, String errorMsg) {
		super.onNetError(flag, errorMsg);
		switch (flag) {
		case HTTP_RECHARGE_RECORD_FREASH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_RECHARGE_RECORD_MORE:
			rechargeList.onLoadFailure();
			break;

		default:
			break;
		}
		// The error toast shows for every flag, after the matching view has stopped its loading
		// state.
		AndroidUtils.Toast(this, errorMsg);
	}

	/*
	 * 下拉刷新 回调函数
	 */

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		currentPage = 1;
		rechargeRecord(currentPage, HTTP_RECHARGE_RECORD_FREASH);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;
		case R.id.nav_right_layout:
			Intent intent = new Intent(this, RechargeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.anim_stay,
					R.anim.slide_out_to_bottom);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// The back key is consumed by returning true, and the overridden finish supplies the exit
		// animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void finish() {
		super.finish();
		// Placing the transition in finish gives the nav button and the back key the same exit.
		overridePendingTransition(R.anim.anim_stay,
				R.anim.slide_out_to_bottom);
	}

	/*
	 * 列表项的点击回调函数
	 */

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取所在项中的展开布局
		View openView = view.findViewById(R.id.recharge_record_open_layout);
		// A row tap only logs whether the row has an expand layout; it does nothing else.
		Logs.v("mickey",
				"openView is null:" + (openView == null));
	}

	@Override
	public void onFooterLoading(AutoLoadListView view) {
		// More is requested only while now differs from total: with now 2 and total 5, getNext is
		// parsed with Integer.valueOf and that page is fetched.
		if (pageModel != null && pageModel.getNow() != pageModel.getTotal()) {
			currentPage = Integer.valueOf(pageModel.getNext());
			rechargeRecord(currentPage, HTTP_RECHARGE_RECORD_MORE);
		}
	}
}
