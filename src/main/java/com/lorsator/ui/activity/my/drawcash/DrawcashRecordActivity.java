/*
 * Shows the withdrawal history as a paged list with pull-to-refresh and automatic footer loading.
 * Page 1 is fetched on create, on pull-down and on a "goback" broadcast; each of these refreshes
 * replaces the list and the adapter, while footer loads append the next page to the same list.
 * pageModel holds the paging data of the last reply and is null when that reply had no items,
 * which makes onFooterLoading do nothing. The flag passed to getDrawcashRecord decides which
 * branch of the callbacks handles the reply.
 */
package com.lorsator.ui.activity.my.drawcash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.DrawcashRecordModel;
import com.lorsator.model.PageModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.DrawcashRecordAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DrawcashRecordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, AutoLoadListView.OnFooterLoadingListener {
	
	private ImageView backBtn;
	private TextView drawcashBtn;
	private View noDataView;
	
	private PullToRefreshView pullToRefreshView;
	private AutoLoadListView listView;
	
	private DrawcashRecordAdapter adapter;
	private CustomHttpClient httpClient;
	
	/**
	 * Footer loads add to this list and then call notifyDataSetChanged on the adapter that was
	 * built from it during the last refresh.
	 */
	private List<DrawcashRecordModel> drawcashRecordList;
	private PageModel pageModel;
	
	private final int HTTP_DRAWCASH_REFRESH = 21;
	private final int HTTP_DRAWCASH_MORE = 22;
	/**
	 * Page number of the latest request; every refresh resets it to 1, and each footer load sets
	 * it from pageModel's next value.
	 */
	private int currentPos = 1;
	
	private void registerBroadcast(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("goback");
		registerReceiver(goBackRecordReceiver, intentFilter);
	}
	
	/**
	 * Rebuilds the list from page 1 on any "goback" broadcast received while registered.
	 */
	private BroadcastReceiver goBackRecordReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("goback")){
				currentPos = 1;
				getDrawcashRecord(currentPos, HTTP_DRAWCASH_REFRESH);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drawcash_record_layout);
		registerBroadcast();
		httpClient = new CustomHttpClient(this, this);
		initView();
		getDrawcashRecord(currentPos, HTTP_DRAWCASH_REFRESH);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("提现");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("提现");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(goBackRecordReceiver);
	}
	
	private void initView(){

		backBtn = (ImageView) findViewById(R.id.drawcash_record_back_btn);
		drawcashBtn = (TextView) findViewById(R.id.drawcash_record_commit_btn);
		noDataView = findViewById(R.id.drawcash_record_no_data_layout);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.drawcash_record_pulllist);
		listView = (AutoLoadListView) findViewById(R.id.drawcash_record_list);
		
		backBtn.setOnClickListener(this);
		drawcashBtn.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnFooterLoadingListener(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		currentPos = 1;
		getDrawcashRecord(currentPos, HTTP_DRAWCASH_REFRESH);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		
		// Rows without the open layout are ignored; for any other row the adapter flips the open
		// state of the record at that position.
		RelativeLayout openLayout = (RelativeLayout) view.findViewById(R.id.drawcash_record_open_layout);
		if (openLayout != null){
			adapter.setOpenStatus(position, !drawcashRecordList.get(position).isOpen());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.drawcash_record_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.drawcash_record_commit_btn:
			// Opens DrawcashActivity with a forward slide and without finishing, so this list
			// stays underneath it.
			Intent intent = new Intent(this, DrawcashActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("devlog", "jsonObject=" + jsonObject.toString());
		
		switch (flag){
		case HTTP_DRAWCASH_REFRESH:
			// The header spinner is stopped before parsing, so it stops even when the reply has no
			// items.
			pullToRefreshView.onHeaderRefreshComplete();
			drawcashRecordList = new DrawcashRecordModel().getDrawcashRecordList(jsonObject.optJSONObject("data").optJSONArray("list"));
			// An empty first page leaves pageModel null, so the footer never asks for more, and
			// setEmptyView lets the list show noDataView when the new adapter has no rows.
			if (drawcashRecordList == null || drawcashRecordList.size() == 0){
				pageModel = null;
			} else {
				pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			}
			adapter = new DrawcashRecordAdapter(this, drawcashRecordList);
			listView.setEmptyView(noDataView);
			if (pageModel != null){
				listView.onFooterLoadComplete(pageModel.getCount());
			}
			listView.setAdapter(adapter);
			break;
		case HTTP_DRAWCASH_MORE:
			List<DrawcashRecordModel> dataList = new DrawcashRecordModel().getDrawcashRecordList(jsonObject.optJSONObject("data").optJSONArray("list"));
			// An empty further page clears pageModel, which stops later footer loads.
			if (dataList == null || dataList.size() == 0){
				pageModel = null;
			} else {
				pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			}
			
			Logs.v("devlog", "dataList=" + dataList.size());
			Logs.v("devlog", "drawcashRecordList=" + drawcashRecordList.size());
			
			if (pageModel != null){
				listView.onFooterLoadComplete(pageModel.getCount());
			}
				
			// New rows are added to the list shown since the last refresh instead of replacing it.
			drawcashRecordList.addAll(dataList);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {

		super.onFinishFailure(flag, jsonObject);
		Logs.v("devlog", "jsonObject=" + jsonObject.toString());
		switch (flag) {
		// Each failure path closes the indicator its request opened, either the header spinner or
		// the footer, so the user can pull or scroll again; the server errmsg is then shown as a
		// toast.
		case HTTP_DRAWCASH_REFRESH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_DRAWCASH_MORE:
			listView.onLoadFailure();
			break;
		default:
			break;
		}
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		// Uses the same indicator reset as onFinishFailure, but the toast shows the transport
		// error text.
		switch (flag) {
		case HTTP_DRAWCASH_REFRESH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_DRAWCASH_MORE:
			listView.onLoadFailure();
			break;
		default:
			break;
		}
		AndroidUtils.Toast(this, errorMsg);
	};
	
	private void getDrawcashRecord(int page, int flag) {
		if (Utility.checkConnection(this)) {
			// base_url is only checked for being non-empty; the "p" parameter carries the page
			// number.
			String url = AndroidUtils.getStringByKey(this, "base_url");
			if (!Utility.isEmpty(url)) {

				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("p", page + "");
				httpClient.doPost("/user/drawcash/record", parmas, flag, true);
			}
		} else {
			AndroidUtils.Toast(this, "没有网络");
		}
	}

	@Override
	public void onFooterLoading(AutoLoadListView view) {
		// While pageModel is null this does nothing. When now equals total, the footer is marked
		// failed and an end-of-list toast is shown instead of a request. Otherwise the next page
		// is fetched: with now 2, total 5 and next 3, it requests p=3.
		if (pageModel != null){
			if (pageModel.getNow() == pageModel.getTotal()){
				listView.onLoadFailure();
				AndroidUtils.Toast(this, "被你看光了");
			} else {
				currentPos = Integer.valueOf(pageModel.getNext());
				getDrawcashRecord(currentPos, HTTP_DRAWCASH_MORE);
			}
		}
	}
}
