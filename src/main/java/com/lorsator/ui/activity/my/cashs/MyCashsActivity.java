/*
 * Shows a paged list of records from /user/cashs under a header that displays the user's cashamt
 * in yuan. A pull-down refresh requests page 1 and replaces the list and adapter; reaching the
 * footer requests the next page named by the last PageModel and appends to the same list.
 * currentPage, pageModel and cashsRecordList are shared by both paths, and the flag sent with each
 * request decides which loading indicator is stopped when the reply, failure or network error
 * arrives.
 */
package com.lorsator.ui.activity.my.cashs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.PageModel;
import com.lorsator.model.RedPackageModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.WebViewActivity;
import com.lorsator.ui.adapter.CashsAdapter;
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

public class MyCashsActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener,AutoLoadListView.OnFooterLoadingListener {
	
	private ImageView backBtn;
	private TextView cashamtText;
	private TextView useRuleText;
	private AutoLoadListView myCashsListView;
	private PullToRefreshView pullToRefreshView;
	private View headerView;
	private View noDataView;
	private CashsAdapter cashsAdapter;
	
	private List<RedPackageModel> cashsRecordList;
	private PageModel pageModel;
	
	private int currentPage = 1;
	private CustomHttpClient httpClient;
	/**
	 * 0X15 and 0X16 are 21 and 22; the flag chosen for a request also selects whether its reply
	 * replaces or extends the list.
	 */
	private static final int HTTP_MY_CASHS_REFRESH = 0X15;
	private static final int HTTP_MY_CASHS_MORE = 0X16;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_cashs_layout);
		httpClient = new CustomHttpClient(this, this);
		
		initView();
		// The first load uses the refresh flag because only that path creates cashsRecordList and
		// the adapter that later pages append to.
		cashsRecord(currentPage,HTTP_MY_CASHS_REFRESH);
	}
	
	private void initView(){
		backBtn = (ImageView) findViewById(R.id.my_cashs_back_btn);
		useRuleText =  (TextView) findViewById(R.id.my_cashs_use_rules);
		pullToRefreshView = (PullToRefreshView) findViewById(R.id.my_cashs_record_pulllist);
		myCashsListView = (AutoLoadListView) findViewById(R.id.my_cashs_record_list);
		noDataView = findViewById(R.id.my_cashs_record_no_data_layout);
		
		// cashamtText lives in the inflated header, so it is looked up on headerView; the header
		// is added here, before the adapter is set in onFinishSuccess, as older Android ListView
		// versions require.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.cashs_header_layout, null);
		cashamtText = (TextView) headerView.findViewById(R.id.cashs_header_cashamt);
		myCashsListView.addHeaderView(headerView);
		
		backBtn.setOnClickListener(this);
		useRuleText.setOnClickListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		myCashsListView.setOnFooterLoadingListener(this);
	}

	/**
	 * Posts the page number as the p parameter, with type doubling as the request flag; without a
	 * connection it toasts and stops whichever indicator the type belongs to, so that spinner does
	 * not stay visible.
	 */
	private void cashsRecord(int page,int type){
		if (Utility.checkConnection(MyCashsActivity.this)) {
			// 得到服务器端配置信息对象值
			String apiUrl = AndroidUtils.getStringByKey(MyCashsActivity.this,
					"base_url");
			if (!Utility.isEmpty(apiUrl)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("p", page+"");
			 	httpClient.doPost("/user/cashs",
						params, type, true);
			}
		} else {
			AndroidUtils.Toast(MyCashsActivity.this, "没有网络");
			if (type == HTTP_MY_CASHS_REFRESH) {
				pullToRefreshView.onHeaderRefreshComplete();
			} else {
				myCashsListView.onLoadFailure();
			}
		}
	}
	
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "cashs---onFinishSuccess:"+jsonObject.toString());
		switch (flag) {
		case HTTP_MY_CASHS_REFRESH:
			// The header spinner is stopped first, and the amount is updated from data.user before
			// the list is rebuilt.
			pullToRefreshView.onHeaderRefreshComplete();
			notifyHeaderUI(jsonObject.optJSONObject("data").optJSONObject("user"));
			cashsRecordList = new RedPackageModel().getRedPackageModels(jsonObject.optJSONObject("data").optJSONArray("list"));
			// A page model is kept only when the page has rows; leaving it null makes
			// onFooterLoading do nothing, so an empty first page never triggers loading more.
			if(cashsRecordList !=null && cashsRecordList.size() !=0){
				pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			}else{
				pageModel = null;
			}
			cashsAdapter = new CashsAdapter(this, cashsRecordList);
			myCashsListView.setEmptyView(noDataView);
			if(pageModel != null){
				myCashsListView.onFooterLoadComplete(pageModel.getCount());
			}
			myCashsListView.setAdapter(cashsAdapter);
			
			break;
		case HTTP_MY_CASHS_MORE:
			List<RedPackageModel> dataList = new RedPackageModel().getRedPackageModels(jsonObject.optJSONObject("data").optJSONArray("list"));
			// An empty extra page also nulls pageModel, which stops further footer loads.
			if(dataList !=null && dataList.size() !=0){
				pageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			}else{
				pageModel = null;
			}
			if(dataList != null){
				cashsRecordList.addAll(dataList);
			}
			if(pageModel != null){
				myCashsListView.onFooterLoadComplete(pageModel.getCount());
			}
			// The adapter was built from cashsRecordList in the refresh case and is told to redraw
			// after the append.
			cashsAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
	
	private void notifyHeaderUI(JSONObject json){
		if(json != null){
			// For example, cashamt 12.50 is shown as 12.50元; a missing field gives just the unit,
			// since optString returns an empty string.
			cashamtText.setText(json.optString("cashamt")+"元");
		}
	}
	
	private void goToWeb(String url){
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra("WEBVIEW_URL", url);
		startActivity(intent);
		overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
	}
	
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		Logs.v("mickey", "cashs---onFinishFailure:"+jsonObject.toString());
		// Each flag stops its own indicator: the pull header for refreshes, the footer for loading
		// more.
		switch(flag){
		case HTTP_MY_CASHS_REFRESH:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			pullToRefreshView.onHeaderRefreshComplete();
			break;
			
		case HTTP_MY_CASHS_MORE:
			AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
			myCashsListView.onLoadFailure();
			break;
			
		}
	}

	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		// Same indicator handling as onFinishFailure, then the error text is toasted for any flag.
		switch(flag){
		case HTTP_MY_CASHS_REFRESH:
			pullToRefreshView.onHeaderRefreshComplete();
			break;
			
		case HTTP_MY_CASHS_MORE:
			myCashsListView.onLoadFailure();
			break;
		}
		
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_cashs_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
			
		case R.id.my_cashs_use_rules:
			goToWeb("https://www.lending-app.example/m/tpl/vou-rules.html");
			break;
		}
	}

	@Override
	public void onFooterLoading(AutoLoadListView view) {
		// Nothing happens while pageModel is null. When the current page equals the total, a toast
		// ends the list and nothing is sent; otherwise, with now 2, total 5 and next 3,
		// currentPage becomes 3 and page 3 is requested with the MORE flag.
		if (pageModel != null) {
			if (pageModel.getNow() == pageModel.getTotal()) {
				AndroidUtils.Toast(this,"被你看光了");
			} else {
				currentPage = Integer.valueOf(pageModel.getNext());
				cashsRecord(currentPage,HTTP_MY_CASHS_MORE);
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Refresh always restarts at page 1 so the rebuilt list begins from the first page.
		currentPage =1;
		cashsRecord(currentPage,HTTP_MY_CASHS_REFRESH);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
