/*
 * Shows the user's debt-transfer records in three tabs, switched by a RadioGroup that flips a
 * ViewFlipper between three pull-to-refresh lists. Each tab pages through its own server list with
 * POST requests through CustomHttpClient, tagged by an integer flag. The flag comes back in
 * onFinishSuccess, onFinishFailure or onHttpError, and those methods use it to decide which list
 * to update. A refresh flag replaces a tab's list and adapter, while a "more" flag appends to the
 * existing list, so a tab must have one successful refresh before it can page. The left tab loads
 * in onCreate; the other two load the first time they are selected.
 */
package com.lorsator.ui.activity.my.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.model.MyInvestRepayModel;
import com.lorsator.model.MyTransferListModel;
import com.lorsator.model.MyTransferOkModel;
import com.lorsator.model.PageModel;
import com.lorsator.model.TransferTenderDetailModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.my.investRecord.TransferActivity;
import com.lorsator.ui.adapter.InvestTransAdapter;
import com.lorsator.ui.adapter.MyTransferOkAdapter;
import com.lorsator.ui.adapter.TransferListAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.ui.view.swipelistview.SwipeListView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 债权转让记录列表
 */
public class TransferRecordListActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, PullToRefreshView.OnHeaderRefreshListener,
		AutoLoadListView.OnFooterLoadingListener, com.lorsator.ui.view.swipelistview.SwipeListView.OnFooterLoadingListener {
	
	private ImageView backBtn;
	private TextView titleText;
	private RadioGroup topRG;
	private RadioButton leftRB;
	private RadioButton midRB;
	private RadioButton rightRB;
	/**
	 * Holds the three tab pages in order: child 0 is the left list, 1 the middle, 2 the right, as
	 * onCheckedChanged selects them.
	 */
	private ViewFlipper viewFlipper;
	private PullToRefreshView leftPullToRefreshView;
	private PullToRefreshView midPullToRefreshView;
	private PullToRefreshView rightPullToRefreshView;
	private AutoLoadListView leftAutoLoadListView;
	private AutoLoadListView midAutoLoadListView;
	private SwipeListView rightAutoLoadListView;
	private View leftNoDataView;
	private View midNoDataView;
	private View rightNoDataView;
	/**
	 * Sends every request of this screen and reports back to this activity's onFinishSuccess,
	 * onFinishFailure and onHttpError callbacks.
	 */
	private CustomHttpClient httpClient;
	/**
	 * Paging state from the last successful response of each tab; stays null until a response is
	 * parsed, which keeps footer loading from paging before the first load.
	 */
	private PageModel leftPageModel;
	private PageModel midPageModel;
	private PageModel rightPageModel;
	/**
	 * The lists backing the three adapters; null means the tab has never loaded successfully, and
	 * onCheckedChanged uses that to decide whether to fetch.
	 */
	private List<MyTransferListModel> transferList;
	private List<MyTransferOkModel> transferOkList;
	private List<MyInvestRepayModel> myInvestRepayList;
	private TransferListAdapter transferListAdapter;
	private MyTransferOkAdapter myTransferOkAdapter;
	private InvestTransAdapter myInvestRepayAdapter;
	private TransferTenderDetailModel transferTenderDetail;
	/**
	 * Request tags: each tab has a REFRESH flag that rebuilds its list and a MORE flag that
	 * appends, and 27 marks the single-item detail request.
	 */
	private final int HTTP_TRANSFER_LIST_REFRESH = 21;
	private final int HTTP_TRANSFER_LIST_MORE = 23;
	private final int HTTP_TRANSFER_OK_REFRESH = 22;
	private final int HTTP_TRANSFER_OK_MORE = 24;
	private final int HTTP_INVEST_LIST_REFRESH = 25;
	private final int HTTP_INVEST_LIST_MORE = 26;
	private final int HTTP_TRANSFER_DETAIL = 27;
	/**
	 * Page number last requested per tab: header refresh resets it to 1 and footer loading sets it
	 * to the server's next page.
	 */
	private int leftCurrentPage = 1;
	private int midCurrentPage = 1;
	private int rightCurrentPage = 1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_record_list_layout);
		httpClient = new CustomHttpClient(this, this);
		// The right list's swipe offset is the screen width minus the value Utility.dip2px returns
		// for 85; with a width of 1080 and a result of 255, the offset is 825.
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		int offDis = Utility.dip2px(this, 85);
		initView();
		// Needs initView to have run first, because rightAutoLoadListView is only assigned there.
		rightAutoLoadListView.setOffsetLeft(width - offDis);
		// Only the left tab is fetched here; the middle and right tabs wait until their radio
		// button is checked.
		getTransferList(leftCurrentPage, HTTP_TRANSFER_LIST_REFRESH);
	}
	
	/**
	 * Starts the analytics page timer; onPause ends it under the same page name so the two calls
	 * pair up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("债权转让"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("债权转让");
	}
	
	/**
	 * 获取转让列表
	 */
	private void getTransferList(int page, int flag){
		// With no connection a toast is shown and the header or footer is completed. With an empty
		// base_url nothing is sent and nothing is shown.
		if(Utility.checkConnection(this)){
			// The server path is relative; the base URL is only checked for emptiness here, and
			// doPost is left to resolve it.
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				Map<String, String> parmas = new HashMap<String, String>();
				// The page number goes as a string under "p"; a refresh always sends "1", paging
				// sends the next page taken from leftPageModel.
				parmas.put("p", page+"");
				httpClient.doPost("/user/transfer/list", parmas, flag, true);
			}
		}else{
			// Any flag other than the refresh flag is treated as a footer load, so only the
			// matching widget is released from its loading state.
			if(flag == HTTP_TRANSFER_LIST_REFRESH){
				leftPullToRefreshView.onHeaderRefreshComplete();
			}else{
				leftAutoLoadListView.onLoadFailure();
			}
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	/**
	 * 获取转让详情
	 * @param id 正在转让
	 */
	public void getTransferDetail(String id){
		// Unlike the list loaders, this touches no refresh or footer widget, because the result
		// opens another screen.
		if(Utility.checkConnection(this)){
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				Map<String, String> parmas = new HashMap<String, String>();
				// The reply is handled in the HTTP_TRANSFER_DETAIL case of onFinishSuccess, which
				// starts TransferActivity.
				parmas.put("id", id);
				httpClient.doPost("/user/transfer/tender_detail", parmas, HTTP_TRANSFER_DETAIL, true);
			}
		}else{
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	/**
	 * 转让完成列表
	 */
	private void getTransferOk(int page, int flag){
		// Same pattern as getTransferList, but for the middle tab, with its own flags and widgets.
		if(Utility.checkConnection(this)){
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("p", page+"");
				httpClient.doPost("/user/transfer/ok", parmas, flag, true);
			}
		}else{
			// Without a network, a refresh closes the middle header and a page load marks the
			// middle footer as failed.
			if(flag == HTTP_TRANSFER_OK_REFRESH){
				midPullToRefreshView.onHeaderRefreshComplete();
			}else{
				midAutoLoadListView.onLoadFailure();
			}
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	/**
	 * 投资转让列表
	 */
	private void getInvestList(int page, int flag){
		if(Utility.checkConnection(this)){
			String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
			if(!Utility.isEmpty(baseUrl)){
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("p", page+"");
				httpClient.doPost("/user/invest/trans", parmas, flag, true);
			}
		}else{
			if(flag == HTTP_INVEST_LIST_REFRESH){
				rightPullToRefreshView.onHeaderRefreshComplete();
			}else{
				rightAutoLoadListView.onLoadFailure();
			}
			AndroidUtils.Toast(this, "没有网络");
		}
	}
	
	/**
	 * Finds every view and registers this activity as their listener; it must run before any
	 * request, since the response handlers use these fields.
	 */
	private void initView(){
		backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
		titleText = (TextView) findViewById(R.id.top_bar_title_text);
		topRG = (RadioGroup) findViewById(R.id.transfer_record_list_rg);
		leftRB = (RadioButton) findViewById(R.id.transfer_record_list_left_rb);
		midRB = (RadioButton) findViewById(R.id.transfer_record_list_mid_rb);
		rightRB = (RadioButton) findViewById(R.id.transfer_record_list_right_rb);
		viewFlipper = (ViewFlipper) findViewById(R.id.transfer_record_list_viewflipper);
		leftPullToRefreshView = (PullToRefreshView) findViewById(R.id.transfer_recordlist_left_refresh);
		leftAutoLoadListView = (AutoLoadListView) findViewById(R.id.transfer_recordlist_left_autolist);
		leftNoDataView = findViewById(R.id.transfer_recordlist_left_empty_view);
		midPullToRefreshView = (PullToRefreshView) findViewById(R.id.transfer_recordlist_mid_refresh);
		midAutoLoadListView = (AutoLoadListView) findViewById(R.id.transfer_recordlist_mid_autolist);
		midNoDataView = findViewById(R.id.transfer_recordlist_mid_empty_view);
		rightPullToRefreshView = (PullToRefreshView) findViewById(R.id.transfer_recordlist_right_refresh);
		// The right list is a SwipeListView, so its footer callback arrives through the second
		// onFooterLoading overload.
		rightAutoLoadListView = (SwipeListView) findViewById(R.id.transfer_recordlist_rightautolist);
		rightNoDataView = findViewById(R.id.transfer_recordlist_right_empty_view);
		
		backBtn.setOnClickListener(this);
		titleText.setText(R.string.transfer_title);
		// Tab changes go to onCheckedChanged, which flips the page and loads a tab that has no
		// data yet.
		topRG.setOnCheckedChangeListener(this);
		
		leftPullToRefreshView.setOnHeaderRefreshListener(this);
		midPullToRefreshView.setOnHeaderRefreshListener(this);
		rightPullToRefreshView.setOnHeaderRefreshListener(this);
		
		// The left and middle lists call onFooterLoading(AutoLoadListView); the right list calls
		// onFooterLoading(SwipeListView).
		leftAutoLoadListView.setOnFooterLoadingListener(this);
		midAutoLoadListView.setOnFooterLoadingListener(this);
		rightAutoLoadListView.setOnFooterLoadingListener(this);
	}
	
	/**
	 * Dispatches a successful reply by the flag its request was sent with: refresh cases rebuild a
	 * tab, more cases append to it, and the detail case navigates.
	 */
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("applog", "jsonObject="+jsonObject.toString());
		switch (flag) {
		case HTTP_TRANSFER_LIST_REFRESH:
			leftPullToRefreshView.onHeaderRefreshComplete();
			// Both refresh and paging cases read "data" for a "page" object and a "list" array.
			leftPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			transferList = new MyTransferListModel().getMyTransferLists(jsonObject.optJSONObject("data").optJSONArray("list"));
			transferListAdapter = new TransferListAdapter(this, transferList);
			leftAutoLoadListView.setEmptyView(leftNoDataView);
			// The page count from the response is handed to the footer before the adapter is set,
			// along with the empty view.
			leftAutoLoadListView.onFooterLoadComplete(leftPageModel.getCount());
			leftAutoLoadListView.setAdapter(transferListAdapter);
			break;
		case HTTP_TRANSFER_OK_REFRESH:
			midPullToRefreshView.onHeaderRefreshComplete();
			midPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			transferOkList = new MyTransferOkModel().getMyTransferOkList(jsonObject.optJSONObject("data").optJSONArray("list"));
			myTransferOkAdapter = new MyTransferOkAdapter(this, transferOkList);
			midAutoLoadListView.setEmptyView(midNoDataView);
			midAutoLoadListView.onFooterLoadComplete(midPageModel.getCount());
			midAutoLoadListView.setAdapter(myTransferOkAdapter);
			break;
		case HTTP_INVEST_LIST_REFRESH:
			rightPullToRefreshView.onHeaderRefreshComplete();
			myInvestRepayList = new MyInvestRepayModel().getInvestRepayList(jsonObject.optJSONObject("data").optJSONArray("list"));
			rightPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			myInvestRepayAdapter = new InvestTransAdapter(this, myInvestRepayList);
			rightAutoLoadListView.setEmptyView(rightNoDataView);
			rightAutoLoadListView.onFooterLoadComplete(rightPageModel.getCount());
			rightAutoLoadListView.setAdapter(myInvestRepayAdapter);
			break;
		// Appends to transferList in place, so the adapter built by the last refresh still holds
		// the same list and notifyDataSetChanged shows the new rows.
		case HTTP_TRANSFER_LIST_MORE:
			leftPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			List<MyTransferListModel> dataList = new MyTransferListModel().getMyTransferLists(jsonObject.optJSONObject("data").optJSONArray("list"));
			// This depends on a previous HTTP_TRANSFER_LIST_REFRESH having created transferList,
			// which onFooterLoading ensures by requiring a non-null leftPageModel.
			transferList.addAll(dataList);
			leftAutoLoadListView.onFooterLoadComplete(leftPageModel.getCount());
			transferListAdapter.notifyDataSetChanged();
			break;
		case HTTP_TRANSFER_OK_MORE:
			midPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			List<MyTransferOkModel> dataList1 = new MyTransferOkModel().getMyTransferOkList(jsonObject.optJSONObject("data").optJSONArray("list"));
			transferOkList.addAll(dataList1);
			midAutoLoadListView.onFooterLoadComplete(midPageModel.getCount());
			myTransferOkAdapter.notifyDataSetChanged();
			break;
		case HTTP_INVEST_LIST_MORE:
			rightPageModel = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			List<MyInvestRepayModel> dataList2 = new MyInvestRepayModel().getInvestRepayList(jsonObject.optJSONObject("data").optJSONArray("list"));
			myInvestRepayList.addAll(dataList2);
			rightAutoLoadListView.onFooterLoadComplete(rightPageModel.getCount());
			myInvestRepayAdapter.notifyDataSetChanged();
			break;
		// Parses data.tender into a TransferTenderDetailModel and passes it to TransferActivity as
		// a Serializable extra under "data".
		case HTTP_TRANSFER_DETAIL:
			transferTenderDetail = new TransferTenderDetailModel().getTransferTenderDetail(jsonObject.optJSONObject("data").optJSONObject("tender"));
			Intent intent = new Intent(this, TransferActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", transferTenderDetail);
			intent.putExtras(bundle);
			startActivity(intent);
			overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			break;
		default:
			break;
		}
	}

	/**
	 * Releases the widget that was waiting on the failed request and then toasts the server's
	 * errmsg; the detail request has no widget, so it only gets the toast.
	 */
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		Logs.v("applog", "jsonObject="+jsonObject.toString());
		switch (flag) {
		case HTTP_TRANSFER_LIST_REFRESH:
			leftPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_TRANSFER_OK_REFRESH:
			midPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_TRANSFER_LIST_MORE:
			leftAutoLoadListView.onLoadFailure();
			break;
		case HTTP_TRANSFER_OK_MORE:
			midAutoLoadListView.onLoadFailure();
			break;
		case HTTP_INVEST_LIST_REFRESH:
			rightPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_INVEST_LIST_MORE:
			rightAutoLoadListView.onLoadFailure();
			break;
		default:
			break;
		}
		// Shown for every flag, including ones not matched above.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
	}

	/**
	 * Mirrors onFinishFailure for transport errors, but toasts the error message string instead of
	 * a JSON field.
	 */
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		Logs.v("applog", "errorMsg="+errorMsg);
		switch (flag) {
		case HTTP_TRANSFER_LIST_REFRESH:
			leftPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_TRANSFER_OK_REFRESH:
			midPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_TRANSFER_LIST_MORE:
			leftAutoLoadListView.onLoadFailure();
			break;
		case HTTP_TRANSFER_OK_MORE:
			midAutoLoadListView.onLoadFailure();
			break;
		case HTTP_INVEST_LIST_REFRESH:
			rightPullToRefreshView.onHeaderRefreshComplete();
			break;
		case HTTP_INVEST_LIST_MORE:
			rightAutoLoadListView.onLoadFailure();
			break;
		default:
			break;
		}
		AndroidUtils.Toast(this, errorMsg);
	}

	/**
	 * Only the top-bar back button is handled; it closes the screen with the slide-out animation.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_bar_light_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The hardware back key is consumed with a return of true and closes the screen with the same
	 * animation as the top-bar back button; every other key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Each branch flips to its page, then fetches page 1 only if that tab's list is still null. A
	 * tab whose first load failed is therefore retried the next time it is selected.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.transfer_record_list_left_rb:
			viewFlipper.setDisplayedChild(0);
			// Uses leftCurrentPage rather than 1; it is 1 unless paging has moved it, and paging
			// only happens after transferList is set.
			if(transferList == null){
				getTransferList(leftCurrentPage, HTTP_TRANSFER_LIST_REFRESH);
			}
			break;
		case R.id.transfer_record_list_mid_rb:
			viewFlipper.setDisplayedChild(1);
			if(transferOkList == null){
				getTransferOk(midCurrentPage, HTTP_TRANSFER_OK_REFRESH);
			}
			break;
		case R.id.transfer_record_list_right_rb:
			viewFlipper.setDisplayedChild(2);
			if(myInvestRepayList == null){
				getInvestList(rightCurrentPage, HTTP_INVEST_LIST_REFRESH);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Footer loading for the left and middle lists; it asks for more only while the current page
	 * is below the total.
	 */
	@Override
	public void onFooterLoading(AutoLoadListView view) {
		switch (view.getId()) {
		case R.id.transfer_recordlist_left_autolist:
			// With now 1 and total 3, next is "2", so leftCurrentPage becomes 2 and a MORE request
			// is sent; with now 3 and total 3, nothing is sent.
			if(leftPageModel != null && leftPageModel.getNow() < leftPageModel.getTotal()){
				// The next page comes back as a string and is parsed with Integer.valueOf.
				leftCurrentPage = Integer.valueOf(leftPageModel.getNext());
				Logs.v("applog", "leftCurrentPage="+leftCurrentPage);
				getTransferList(leftCurrentPage, HTTP_TRANSFER_LIST_MORE);
			}
			break;
		case R.id.transfer_recordlist_mid_autolist:
			if(midPageModel != null && midPageModel.getNow() < midPageModel.getTotal()){
				midCurrentPage = Integer.valueOf(midPageModel.getNext());
				getTransferOk(midCurrentPage, HTTP_TRANSFER_OK_MORE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Pull-to-refresh resets the tab to page 1 and sends a REFRESH request, so the reply replaces
	 * that tab's list and adapter.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		switch (view.getId()) {
		case R.id.transfer_recordlist_left_refresh:
			leftCurrentPage = 1;
			getTransferList(leftCurrentPage, HTTP_TRANSFER_LIST_REFRESH);
			break;
		case R.id.transfer_recordlist_mid_refresh:
			midCurrentPage = 1;
			getTransferOk(midCurrentPage, HTTP_TRANSFER_OK_REFRESH);
			break;
		case R.id.transfer_recordlist_right_refresh:
			rightCurrentPage = 1;
			getInvestList(rightCurrentPage, HTTP_INVEST_LIST_REFRESH);
			break;
		default:
			break;
		}
	}

	/**
	 * Paging for the right tab's SwipeListView, following the same now-below-total rule, with
	 * rightPageModel and the invest-list flags.
	 */
	@Override
	public void onFooterLoading(com.lorsator.ui.view.swipelistview.SwipeListView view) {
		switch (view.getId()) {
		case R.id.transfer_recordlist_rightautolist:
			if(rightPageModel != null && rightPageModel.getNow() < rightPageModel.getTotal()){
				rightCurrentPage = Integer.valueOf(rightPageModel.getNext());
				getInvestList(rightCurrentPage, HTTP_INVEST_LIST_MORE);
			}
			break;
		default:
			break;
		}
	}

}
