/*
 * Shows the signed-in user's investments as three swipeable lists: invested loans, repayments
 * still to be received, and returns already received, each with pull-down reload and pull-up
 * paging. Tab radio buttons and the ViewPager follow each other: checking a tab moves the pager
 * and loads that list's first page if it has none yet, and swiping a page checks the matching tab.
 * Each request is tagged with one of six flag constants, and the network callbacks route on that
 * tag to update the right list. The received list is filtered by a date range shown in two text
 * views, which the preset buttons, the picker activity and the first load all set before
 * reloading.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.myInvestRecord.InvestedModel;
import com.lorsator.licai.model.myInvestRecord.InvestedRecordModel;
import com.lorsator.licai.model.myInvestRecord.RepayingFundInfoModel;
import com.lorsator.licai.model.myInvestRecord.RepayingModel;
import com.lorsator.licai.model.myInvestRecord.RepayingRecordModel;
import com.lorsator.licai.model.myInvestRecord.ReturnModel;
import com.lorsator.licai.model.myInvestRecord.ReturnRecordModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.adapter.BasePagerAdapter;
import com.lorsator.licai.ui.adapter.InvestedAdapter;
import com.lorsator.licai.ui.adapter.RepayingAdapter;
import com.lorsator.licai.ui.adapter.ReturnAdapter;
import com.lorsator.licai.ui.view.ExpandableLayout;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// 我的投资页面首页
@SuppressLint("HandlerLeak")
public class MyInvestmentAct extends BaseFragmentActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, ViewPager.OnPageChangeListener,
		View.OnClickListener {
	/**
	 * Back button in the navigation bar; its click listener closes the activity.
	 */
	private RelativeLayout btnLeft;
	private TextView repayAmountText, waitInterestText, waitPriAndInText;
	private ViewPager viewPager;
	private BasePagerAdapter pagerAdapter;
	private RadioGroup tabRadioGroup;
	private RadioButton leftRB, midRB, rightRB;
	private LinearLayout tabLineLayout;
	private ImageView tablineImg;
	/**
	 * One third of the screen width in pixels, rounded. Used both as the width of the tab
	 * underline image and as the scroll step per page in onPageScrolled.
	 */
	private int baseDistance;
	private PullToRefreshListView investedPullToRefreshListView;
	private PullToRefreshListView repayingPullToRefreshListView;
	private PullToRefreshListView completedPullToRefreshListView;
	private InvestedAdapter investedAdapter;
	private ReturnAdapter returnAdapter;
	private RepayingAdapter repayingAdapter;
	private TextView in, out;
	private ListView investedListView;
	private ListView repayingListView;
	private ListView completedListView;
	/**
	 * Pager pages in order: index 0 invested, 1 repaying, 2 completed. This order must match the
	 * tab cases in onCheckedChanged and onPageSelected.
	 */
	private List<View> views;
	/**
	 * "All shown" footers, one per list in the same order as the pages. They are added when a page
	 * comes back with fewer than 10 rows, and removed before every pull.
	 */
	private LinearLayout noMoreView1, noMoreView2, noMoreView3;
	/**
	 * Extra header row on the repaying list that shows the totals filled in by
	 * notifyRepayingHeader.
	 */
	private View repayHeaderView;
	private List<InvestedRecordModel> investedRecordList;
	private List<RepayingRecordModel> repayingRecordList;
	private List<ReturnRecordModel> returnRecordList;
	/**
	 * Latest parsed response for each list. Each is null until that list's first successful load,
	 * which drives the lazy load on tab change and the paging in onPullUpToRefresh. After a "more"
	 * load it holds the newest page, so its page info moves forward.
	 */
	private InvestedModel investedModel;
	private RepayingModel repayingModel;
	private ReturnModel returnModel;
	private TextView beginTime, endTime;
	private ExpandableLayout mexpand;
	private View noDataView1,noDataView2,noDataView3;
	// 已投资标的Refresh的标志
	private final int HTTP_INVESTED_REFRESH = 0x14b;
	private CustomHttpClient httpClient;
	/**
	 * The six flags tag each request so onSuccess, onFail and onNetError can tell which list and
	 * which mode (replace or append) a reply is for. The three *_MORE values also serve as Handler
	 * message codes for the end-of-list case.
	 */
	private final int HTTP_INVESTED_MORE = 0x14c;
	private final int HTTP_REPAYING_REFRESH =0x14d;
	private final int HTTP_REPAYING_MORE=0x14e;
	private final int HTTP_COMPLETED_REFRESH=0x14f;
	private final int HTTP_COMPLETED_MORE=0x150;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because refreshTime writes into beginTime and endTime
		// and reloads the completed list, and those views only exist after initView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinvest);
		httpClient=new CustomHttpClient(this, this);

		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("wodetouzi");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("wodetouzi");
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		((TextView) findViewById(R.id.nav_main_title)).setText("我的投资");
		btnLeft = (RelativeLayout) findViewById(R.id.nav_left_layout);
		btnLeft.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		// Inflated without a parent and attached later with addHeaderView, so it scrolls as the
		// first row of the repaying list.
		repayHeaderView = LayoutInflater.from(this).inflate(
				R.layout.repaying_headview_layout, null);
		repayAmountText = (TextView) repayHeaderView
				.findViewById(R.id.my_invest_wait_amount);
		waitInterestText = (TextView) repayHeaderView
				.findViewById(R.id.my_invest_wait_interest);
		waitPriAndInText = (TextView) repayHeaderView
				.findViewById(R.id.my_invest_wait_principal);

		tabLineLayout = (LinearLayout) findViewById(R.id.loan_list_tab_line_layout);
		tablineImg = (ImageView) findViewById(R.id.loan_list_tab_line_img);

		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabRadioGroup = (RadioGroup) findViewById(R.id.myinvest_rg);
		leftRB = (RadioButton) findViewById(R.id.myinvest_invested_btn);
		midRB = (RadioButton) findViewById(R.id.myinvest_repaying_btn);
		rightRB = (RadioButton) findViewById(R.id.myinvest_finished_btn);

		noMoreView1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
		noMoreView2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
		noMoreView3 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_no_more, null);
		noMoreView1.setOnClickListener(this);
		noMoreView2.setOnClickListener(this);
		noMoreView3.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		dm=getResources().getDisplayMetrics();

		// 让头部页卡的线的长度是屏幕的1/3
		baseDistance = (int) Math.round(dm.widthPixels / 3.0);
		tablineImg.setScaleType(ImageView.ScaleType.FIT_XY);
		ViewGroup.LayoutParams para;
		para = tablineImg.getLayoutParams();
		para.width =baseDistance;
		tabLineLayout.setPadding(10, 0, 10, 0);

		viewPager = (ViewPager) findViewById(R.id.my_invest_record_list_viewflipper);
		views = new ArrayList<View>();

		// 初始化已投资列表
		View investedView = getLayoutInflater().inflate(
				R.layout.vp_invested_list, null);
		views.add(investedView);
		investedPullToRefreshListView = (PullToRefreshListView) investedView
				.findViewById(R.id.myinvest_invested_list);
		investedListView = investedPullToRefreshListView.getRefreshableView();
		noDataView1=investedView.findViewById(R.id.myinvest_invested_record_no_data_layout);
		ImageView null_image1=(ImageView)noDataView1.findViewById(R.id.null_data_image);
		null_image1.setImageResource(R.drawable.null_data_investment);
		TextView null_text1=(TextView)noDataView1.findViewById(R.id.null_data_text);
		null_text1.setText("暂无投资");
		// 初始化待收列表
		View repayingView = getLayoutInflater().inflate(
				R.layout.vp_repaying_list, null);
		views.add(repayingView);
		repayingPullToRefreshListView = (PullToRefreshListView) repayingView
				.findViewById(R.id.myinvest_repaying_list);
		repayingListView = repayingPullToRefreshListView.getRefreshableView();
		noDataView2=repayingView.findViewById(R.id.myinvest_repaying_record_no_data_layout);
		ImageView null_image2=(ImageView)noDataView2.findViewById(R.id.null_data_image);
		null_image2.setImageResource(R.drawable.null_data_investment);
		TextView null_text2=(TextView)noDataView2.findViewById(R.id.null_data_text);
		null_text2.setText("暂无投资");
		// 初始化已收列表
		View completedView = getLayoutInflater().inflate(
				R.layout.vp_completed_list, null);
		views.add(completedView);
		completedPullToRefreshListView = (PullToRefreshListView) completedView
				.findViewById(R.id.myinvest_completed_list);
		completedListView = completedPullToRefreshListView
				.getRefreshableView();
		noDataView3=completedView.findViewById(R.id.myinvest_completed_record_no_data_layout);
		ImageView null_image3=(ImageView)noDataView3.findViewById(R.id.null_data_image);
		null_image3.setImageResource(R.drawable.null_data_investment);
		TextView null_text3=(TextView)noDataView3.findViewById(R.id.null_data_text);
		null_text3.setText("暂无投资");

		pagerAdapter = new BasePagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);

		// 添加还款中的头部信息的资金总量信息到ListView
		repayingListView.addHeaderView(repayHeaderView);

		tabRadioGroup.setOnCheckedChangeListener(this);

		// The inner ListViews get ids first, second and third so onItemClick can tell them apart
		// by parent.getId(). The pull-to-refresh wrappers keep their layout ids, which the pull
		// callbacks switch on.
		investedListView.setId(R.id.first);
		repayingListView.setId(R.id.second);
		completedListView.setId(R.id.third);
		//第一次进入页面的时候获取第一页的已投资的信息列表
		getInvestedList(1, HTTP_INVESTED_REFRESH);
		// 标的列表初始化
		investedPullToRefreshListView.setOnRefreshListener(this);
		repayingPullToRefreshListView.setOnRefreshListener(this);
		completedPullToRefreshListView.setOnRefreshListener(this);
		investedListView.setOnItemClickListener(this);
		repayingListView.setOnItemClickListener(this);
		completedListView.setOnItemClickListener(this);
		viewPager.setOnPageChangeListener(this);
		// Preset ranges of 7, 30, 60 and 90 days and the custom-range button for the completed
		// list all go through onClick.
		completedView.findViewById(R.id.seven).setOnClickListener(this);
		completedView.findViewById(R.id.thirty).setOnClickListener(this);
		completedView.findViewById(R.id.sixty).setOnClickListener(this);
		completedView.findViewById(R.id.ninety).setOnClickListener(this);
		completedView.findViewById(R.id.define).setOnClickListener(this);
		beginTime = (TextView) completedView.findViewById(R.id.time_begin);
		endTime = (TextView) completedView.findViewById(R.id.time_end);
		in = (TextView) completedView.findViewById(R.id.my_invest_wait_principal);
		out = (TextView) completedView.findViewById(R.id.my_invest_wait_interest);
		mexpand = (ExpandableLayout) completedView.findViewById(R.id.app_detail_safety_info);
	}

	private void initData() {
		// Sets the default range to the last 7 days. Through refreshTime this also requests the
		// first page of the completed list at startup, alongside the invested list requested in
		// initView.
		refreshTime(System.currentTimeMillis(), 7L * 24 * 60 * 60 * 1000);
	}

	/**
	 * @param page 请求的页码
	 * @param flag 请求数据的标志，根据这个不同而对数据进行不同的处理
	 */
	private void getInvestedList(int page, int flag) {
		// Sends page p with an explicit page size of 10. The reply arrives in onSuccess under the
		// given flag.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("p", page + "");
		params.put("size", "10");
		httpClient.doPost(flag, "/user/invest/loan", params);
	}

	private void getRepayingList(int page, int flag) {
		// Sends only the page number. onSuccess still treats fewer than 10 rows as the last page.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("p", page + "");
		httpClient.doPost(flag, "/user/invest/repay", params);
	}

	private void getReturnList(int page, int flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("p", page + "");
		// The date range is read from the visible text views at request time, so whatever they
		// show is what gets queried.
		params.put("sdate", beginTime.getText().toString());
		params.put("edate", endTime.getText().toString());
		httpClient.doPost(flag, "/user/invest/return", params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Opens the detail screen. The "flag" extra names the list the row came from, and
		// "details" carries the selected record.
		Intent intent = new Intent(this, TenderDetailAct.class);
		Bundle bundle = new Bundle();
		switch (parent.getId()) {
		case R.id.first:
			bundle.putString("flag", "invested");
			// The code maps list position 1 to the first record, treating position 0 as a
			// non-record row.
			bundle.putSerializable("details",
					investedRecordList.get(position - 1));
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.second:
			// The repaying list also has repayHeaderView, so records start at position 2. Taps on
			// positions 0 and 1 do nothing.
			if(position>1){
				bundle.putString("flag", "repaying");
				bundle.putSerializable("details",
						repayingRecordList.get(position - 2));
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.third:
			bundle.putString("flag", "return");
			bundle.putSerializable("details",
					returnRecordList.get(position - 1));
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Moves the pager to the tab's page and requests page 1 only when that list has never
		// loaded successfully. After that, tab switches keep the existing data. This is also
		// reached when a swipe checks a tab through onPageSelected.
		switch (checkedId) {
		case R.id.myinvest_invested_btn:
			viewPager.setCurrentItem(0, true);
			if(investedModel==null){
				getInvestedList(1, HTTP_INVESTED_REFRESH);
			}
			break;
		case R.id.myinvest_repaying_btn:
			viewPager.setCurrentItem(1, true);
			if(repayingModel==null){
				getRepayingList(1, HTTP_REPAYING_REFRESH);
			}
			break;
		case R.id.myinvest_finished_btn:
			viewPager.setCurrentItem(2, true);
			if(returnModel==null){
				getReturnList(1, HTTP_COMPLETED_REFRESH);
			}
			break;
		}

	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		// Replies are routed by flag. REFRESH cases replace the list and build a new adapter; MORE
		// cases append the new page to the existing list and notify the adapter. A MORE request is
		// only sent once the model is non-null, which means a REFRESH for that list has already
		// succeeded and set the list and adapter.
		Logs.e(data.toString());
		switch (flag) {
		case HTTP_INVESTED_REFRESH:
			//完成已投资的刷新
			investedPullToRefreshListView.onRefreshComplete();
			investedModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), InvestedModel.class);
			investedRecordList = investedModel.getList();
			// A page shorter than 10 rows is taken as the last one, so the "all shown" footer is
			// shown. Example: 7 rows back means 7 < 10, and the footer is added.
			if (investedModel.getList().size()<10) {
				investedListView.addFooterView(noMoreView1);
			}
			Logs.v("invest", "investedRecordList=" + investedRecordList.toString());
			
			investedAdapter = new InvestedAdapter(this, investedRecordList);
			// The no-data view is shown by the ListView when the adapter is empty, for example
			// when the first page has 0 rows.
			investedListView.setEmptyView(noDataView1);
			investedListView.setAdapter(investedAdapter);
			break;
		case HTTP_INVESTED_MORE:
			investedPullToRefreshListView.onRefreshComplete();
			investedModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), InvestedModel.class);
			List<InvestedRecordModel> moreList = investedModel.getList();
			if (investedModel.getList().size()<10) {
				investedListView.addFooterView(noMoreView1);
				
			}
			investedRecordList.addAll(moreList);
			
			investedAdapter.notifyDataSetChanged();
			
			break;
		case HTTP_REPAYING_REFRESH:
			repayingPullToRefreshListView.onRefreshComplete();
			
			repayingModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), RepayingModel.class);
			repayingRecordList = repayingModel.getList();
			if (repayingModel.getList().size()<10) {
				repayingListView.addFooterView(noMoreView2);
			}
			repayingAdapter = new RepayingAdapter(this, repayingRecordList);
			repayingListView.setEmptyView(noDataView2);
			repayingListView.setAdapter(repayingAdapter);
			
			// Fills the header totals from the count block of the first page only. MORE replies do
			// not update the header.
			notifyRepayingHeader(repayingModel.getCount());
			break;
		case HTTP_REPAYING_MORE:
			repayingPullToRefreshListView.onRefreshComplete();
			
			repayingModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), RepayingModel.class);
			List<RepayingRecordModel> moreRepayingList = repayingModel.getList();
			if (repayingModel.getList().size() < 10) {
				repayingListView.addFooterView(noMoreView2) ;
			}
			repayingRecordList.addAll(moreRepayingList);
			repayingAdapter.notifyDataSetChanged();
			break;
		case HTTP_COMPLETED_REFRESH:
			completedPullToRefreshListView.onRefreshComplete();
			returnModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), ReturnModel.class);
			returnRecordList = returnModel.getList();
			if (returnModel.getList().size()<10) {
				completedListView.addFooterView(noMoreView3);
			}
			// The completed list's totals come from the REFRESH reply, so they match the date
			// range that was queried.
			in.setText(Utility.formatMoney(returnModel.getCount().getReturn_money()) + " 元");
			out.setText(Utility.formatMoney(returnModel.getCount().getReturn_interest()) + " 元");
			returnAdapter = new ReturnAdapter(this, returnRecordList);
			completedListView.setEmptyView(noDataView3);
			completedListView.setAdapter(returnAdapter);
			break;
		case HTTP_COMPLETED_MORE:
			completedPullToRefreshListView.onRefreshComplete();
			returnModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), ReturnModel.class);
			List<ReturnRecordModel> moreReturnList = returnModel.getList();
			if (returnModel.getList().size()<10) {
				completedListView.addFooterView(noMoreView3);
			}
			returnRecordList.addAll(moreReturnList);
			returnAdapter.notifyDataSetChanged();
			break;
		}

	}
	/**
	 * 根据当前列表的数据进行判断是否显示已显示全部
	 * @param view：要进行判断的listview
	 * @param size：当前列表数据的size
	 */
	private void ifShowNoMoreView(ListView view,int size){
		if (size<10) {
			view.addFooterView(noMoreView1);
		}
	}

	/**
	 * Writes the three repaying totals into the header: remaining amount, remaining interest and
	 * remaining principal. Each is formatted by Utility.formatMoney and followed by the yuan unit.
	 */
	private void notifyRepayingHeader(RepayingFundInfoModel repayingFundInfo) {
		// 待还
		repayAmountText.setText(Utility.formatMoney(repayingFundInfo
				.getRemain_amount()) + "元");
		// 待收益
		waitInterestText.setText(Utility.formatMoney(repayingFundInfo
				.getRemain_interest()) + "元");
		// 待收本金
		waitPriAndInText.setText(Utility.formatMoney(repayingFundInfo
				.getRemain_money()) + "元");
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// Only the spinner of the list named by the flag is stopped. The existing rows and models
		// are left as they were, so a failed "more" can be retried by pulling up again.
		switch(flag){
		case HTTP_INVESTED_REFRESH:
			investedPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_INVESTED_MORE:
			investedPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_REPAYING_REFRESH:
			repayingPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_REPAYING_MORE:
			repayingPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_COMPLETED_REFRESH:
			completedPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_COMPLETED_MORE:
			completedPullToRefreshListView.onRefreshComplete();
			break;
		}
		// Shows the server's errmsg field from the failure reply.
		AndroidUtils.Toast(this,data.optString("errmsg"));
		
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		// Same per-list spinner handling as onFail; the message shown is the network error text.
		switch(flag){
		case HTTP_INVESTED_REFRESH:
			investedPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_INVESTED_MORE:
			investedPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_REPAYING_REFRESH:
			repayingPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_REPAYING_MORE:
			repayingPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_COMPLETED_REFRESH:
			completedPullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_COMPLETED_MORE:
			completedPullToRefreshListView.onRefreshComplete();
			break;
		}
		AndroidUtils.Toast(this,error);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads page 1 with a REFRESH flag. The footer is removed first, and
		// onSuccess adds it back if the new first page is short. refreshTime and onActivityResult
		// also call this directly with the completed wrapper.
		switch (refreshView.getId()) {
		case R.id.myinvest_invested_list:
			investedListView.removeFooterView(noMoreView1);
			// Page 1 is always requested again; onSuccess adds the "all shown" footer back when
			// that page has fewer than 10 rows.
			getInvestedList(1, HTTP_INVESTED_REFRESH);
			break;
		case R.id.myinvest_repaying_list:
			repayingListView.removeFooterView(noMoreView2);
			getRepayingList(1, HTTP_REPAYING_REFRESH);
			break;
		case R.id.myinvest_completed_list:
			completedListView.removeFooterView(noMoreView3);
			getReturnList(1, HTTP_COMPLETED_REFRESH);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (refreshView.getId()) {
		case R.id.myinvest_invested_list:
			// Three cases. With no model yet, page 1 is loaded as a refresh. If the current page
			// equals the total, no request is sent; a delayed message re-adds the footer and ends
			// the spinner. Otherwise the server-given next page is requested as MORE. Example:
			// now=3 and total=3 means the end has been reached; now=2 and total=3 requests
			// getNext().
			investedListView.removeFooterView(noMoreView1);
			if (investedModel == null) {
				getInvestedList(1, HTTP_INVESTED_REFRESH);
			} else if (investedModel.getPage().getNow()==investedModel.getPage().getTotal()) {
				Message msg=new Message();
				msg.what=HTTP_INVESTED_MORE;
				msg.obj="被你看完了";
				mHandler.sendMessageDelayed(msg, 500);
			}else{
				getInvestedList(investedModel.getPage().getNext(),HTTP_INVESTED_MORE);
			}
			break;
		case R.id.myinvest_repaying_list:
			repayingListView.removeFooterView(noMoreView2);
			if (repayingModel == null) {
				getRepayingList(1, HTTP_REPAYING_REFRESH);
			} else if (repayingModel.getPage().getNow()==repayingModel.getPage().getTotal()) {
				Message msg=new Message();
				msg.what=HTTP_REPAYING_MORE;
				msg.obj="被你看完了";
				mHandler.sendMessageDelayed(msg, 500);
			}else{
				getRepayingList(repayingModel.getPage().getNext() ,HTTP_REPAYING_MORE);
			}
			break;
		case R.id.myinvest_completed_list:
			completedListView.removeFooterView(noMoreView3);
			// Same three cases as the other lists, written with the null check first.
			if (returnModel!=null) {
				if (returnModel.getPage().getNow()==returnModel.getPage().getTotal()) {
					Message msg=new Message();
					msg.what=HTTP_COMPLETED_MORE;
					msg.obj="被你看完了";
					mHandler.sendMessageDelayed(msg, 500);
				}else{
					getReturnList(returnModel.getPage().getNext(), HTTP_COMPLETED_MORE);
				}
			}else{
				getReturnList(1, HTTP_COMPLETED_REFRESH);
			}
			break;
		default:
			break;
		}
	}
	
	// 列表已到最后一页时，延时显示"已显示全部"并结束刷新
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case HTTP_INVESTED_MORE:
				investedListView.addFooterView(noMoreView1);
				investedPullToRefreshListView.onRefreshComplete();
				break;
			case HTTP_REPAYING_MORE:
				repayingListView.addFooterView(noMoreView2);
				repayingPullToRefreshListView.onRefreshComplete();
				break;
			case HTTP_COMPLETED_MORE:
				completedListView.addFooterView(noMoreView3);
				completedPullToRefreshListView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
		
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Moves the underline along with the swipe. Example: with baseDistance 360, page 0 at
		// offset 0.5 gives 180. The negative scrollTo shifts the layout's content 180 px to the
		// right, halfway toward the second tab.
		int location = Math.round(baseDistance * positionOffset)
				+ baseDistance * position;
		tabLineLayout.scrollTo(-location, 0);
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tabs in step with swipes. Checking a button fires onCheckedChanged, which may
		// load that list's first page.
		switch (position) {
		case 0:
			leftRB.setChecked(true);
			break;
		case 1:
			midRB.setChecked(true);
			break;
		case 2:
			rightRB.setChecked(true);
			break;
		}
	}

	private int lastTabPos = 0;

	@Override
	public void onClick(View v) {
		// Each preset collapses the expandable range panel and sets a range ending today.
		// refreshTime then reloads the completed list from page 1.
		switch (v.getId()) {
		case R.id.seven:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 7L * 24 * 60 * 60 * 1000);
			break;
		case R.id.thirty:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 30L * 24 * 60 * 60 * 1000);
			break;
		case R.id.sixty:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 60L * 24 * 60 * 60 * 1000);
			break;
		case R.id.ninety:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 90L * 24 * 60 * 60 * 1000);
			break;
		case R.id.define:
			// Passes the currently shown dates to the picker with request code 0. The chosen range
			// comes back in onActivityResult.
			Intent intent = new Intent();
			intent.putExtra("begin", beginTime.getText().toString());
			intent.putExtra("end", endTime.getText().toString());
			intent.setClass(this,
					TimePickForMoneyStatisticsAct.class);
			startActivityForResult(intent, 0);
			mexpand.close();
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the end date from currentMillis and the start date from currentMillis minus Millis,
	 * then reloads the completed list through the pull-down path. Example: a 7-day range gives 7 ×
	 * 24 × 60 × 60 × 1000 = 604800000 ms back from now.
	 */
	private void refreshTime(long currentMillis, long Millis) {
		endTime.setText(forMatTime(currentMillis, 0));
		beginTime.setText(forMatTime(currentMillis, Millis));
		onPullDownToRefresh(completedPullToRefreshListView);
	}

	/**
	 * Returns the date endTime − beginTime as yyyy-MM-dd in the device's default time zone. With
	 * beginTime 0 it is the date of endTime itself.
	 */
	private String forMatTime(long endTime, long beginTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date(endTime - beginTime));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result codes are not checked. A result is applied only when both begin and
		// end extras are non-empty; otherwise the shown range and list stay unchanged.
		if (data != null) {
			String begin = data.getStringExtra("begin");
			String end = data.getStringExtra("end");
			if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
				beginTime.setText(begin);
				endTime.setText(end);
				onPullDownToRefresh(completedPullToRefreshListView);
			}
		}
	}
}
