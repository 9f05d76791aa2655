/*
 * Shows the paged repayment schedule of one investment, named by the "tid" intent extra, under a
 * header that holds the "lid" extra and a number taken from the first row. onCreate requests page
 * 1. Each response comes back through onSuccess, onFail or onNetError, tagged with the flag given
 * to doPost, and that flag decides whether the list is rebuilt or appended to. Pull-down reloads
 * page 1 and pull-up asks for the next page. The page info kept in models decides when nothing is
 * left, and then mHandler ends the refresh and shows the end-of-list footer.
 */
package com.lorsator.licai.ui.activity.myProf.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.RedayDetailModels;
import com.lorsator.licai.model.RepayDetailModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.adapter.RepayDetailAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RepayDetailAct extends BaseFragmentActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private ImageView left;
	private TextView title;
	private View noDataView;
	private RepayDetailAdapter adapter;
	private PullToRefreshListView listView;
	private ListView mListView;
	private View headerView;
	private TextView libTv, numTv;
	private LinearLayout libGroup;
	private List<RepayDetailModel> datas;
	private LinearLayout noMoreView;

	private CustomHttpClient httpClient;
	private String tid;
	private String lid;
	private RedayDetailModels models;

	/**
	 * Request tags: REFRESH replaces the list and the stored page info, and MORE appends a page.
	 * The MORE value is also used as the handler message code.
	 */
	private final int HTTP_REPAY_DETAIL_REFRESH = 0X0F;
	private final int HTTP_REPAY_DETAIL_MORE = 0XFF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay_detail);
		httpClient = new CustomHttpClient(this, this);
		tid = getIntent().getStringExtra("tid");
		lid = getIntent().getStringExtra("lid");
		initView();

		getRepayDetail(1, HTTP_REPAY_DETAIL_REFRESH);

	}

	private void initView() {

		title = (TextView) findViewById(R.id.nav_main_title);
		title.setText("回款详情");
		left = (ImageView) findViewById(R.id.nav_left_img);
		left.setVisibility(View.VISIBLE);
		((View) left.getParent()).setOnClickListener(this);

		headerView = getLayoutInflater().inflate(R.layout.header_repay_detail,
				null);
		libTv = (TextView) headerView.findViewById(R.id.lib);
		libTv.setText(lid);
		numTv = (TextView) headerView.findViewById(R.id.num);
		libGroup = (LinearLayout) headerView.findViewById(R.id.lib_group);
		libGroup.setOnClickListener(this);

		listView = (PullToRefreshListView) findViewById(R.id.repay_detail_list);
		mListView = listView.getRefreshableView();

		noDataView = findViewById(R.id.no_data_layout);
		((ImageView) noDataView.findViewById(R.id.null_data_image))
				.setImageResource(R.drawable.null_data_investment);
		((TextView) noDataView.findViewById(R.id.null_data_text)).setText("暂无数据");

		noMoreView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.item_no_more, null);

		mListView.addHeaderView(headerView);
		listView.setOnRefreshListener(this);
	}

	/**
	 * Posts one page request of 10 rows for the investment tid. The flag comes back unchanged in
	 * the callbacks, so onSuccess can tell a reload from an appended page.
	 */
	private void getRepayDetail(int page, int flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("p", page + "");
		params.put("size", "10");
		params.put("tid", tid);
		httpClient.doPost(flag, "/user/invest/repaydetail", params);
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {
		super.onSuccess(flag, data);
		Logs.e(data.toString());
		switch (flag) {
		case HTTP_REPAY_DETAIL_REFRESH:
			listView.onRefreshComplete();
			models = JSON.parseObject(data.optJSONObject("data").toString(),
					RedayDetailModels.class);

			datas = models.getList();

			// A page with fewer rows than the page size of 10 is the last one, so the end-of-list
			// footer is attached; for example, 7 rows on page 1 means there is no page 2.
			if (datas.size() < 10) {
				mListView.addFooterView(noMoreView);
			}

			// With no rows, the header number keeps its previous text and the empty view takes
			// over the list area.
			if (datas.size() > 0) {
				numTv.setText(datas.get(0).getNum());
			}
			adapter = new RepayDetailAdapter(RepayDetailAct.this, datas);
			listView.setEmptyView(noDataView);
			listView.setAdapter(adapter);

			break;

		case HTTP_REPAY_DETAIL_MORE:

			listView.onRefreshComplete();

			// These locals shadow the fields, so the field datas stays as the refresh built it and
			// new rows reach the screen only through adapter.addData. Only the new page counters
			// are copied onto the field models, which the next pull-up reads.
			RedayDetailModels models = JSON.parseObject(data
					.optJSONObject("data").toString(), RedayDetailModels.class);

			List<RepayDetailModel> datas = models.getList();

			if (datas.size() < 10) {
				mListView.addFooterView(noMoreView);
			}

			this.models.setPage(models.getPage());

			adapter.addData(datas);

			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		// Ends the pull animation on failure as well, so the list leaves its refreshing state.
		listView.onRefreshComplete();
		AndroidUtils.Toast(RepayDetailAct.this, data.optString("errmsg"));
	}

	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		listView.onRefreshComplete();
		AndroidUtils.Toast(RepayDetailAct.this, error);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.nav_left_layout:
			finish();
			break;

		// Opens the loan detail screen for the same lid shown in the header.
		case R.id.lib_group:

			Intent intent = new Intent();
			intent.putExtra("lid", lid);
			intent.setClass(this, LoanDetailAct.class);
			startActivity(intent);
			break;
		}

	}

	/**
	 * Ends the refresh and shows the "no more" footer once all pages are loaded.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			listView.onRefreshComplete();
			mListView.addFooterView(noMoreView);
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The footer is detached before each request and attached again only when the response or
		// mHandler finds the end of the data.
		mListView.removeFooterView(noMoreView);
		getRepayDetail(1, HTTP_REPAY_DETAIL_REFRESH);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		mListView.removeFooterView(noMoreView);
		// No page info yet means the first load has not succeeded, so the pull-up falls back to
		// loading page 1 as a refresh.
		if (models == null) {
			getRepayDetail(1, HTTP_REPAY_DETAIL_REFRESH);
		} else if (models.getPage().getNow() == models.getPage().getTotal()) {
			// Already on the last page, so no request is sent. With now 3 and total 3, the handler
			// ends the refresh after 500 ms and re-adds the footer; with now 1 of 3, the branch
			// below fetches page next instead.
			Message msg = new Message();
			msg.what = HTTP_REPAY_DETAIL_MORE;
			msg.obj = "被你看完了";
			mHandler.sendMessageDelayed(msg, 500);
		} else {
			getRepayDetail(models.getPage().getNext(), HTTP_REPAY_DETAIL_MORE);
		}
	}
}
