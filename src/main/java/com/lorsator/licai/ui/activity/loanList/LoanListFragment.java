/*
 * Shows three tabbed, pull-to-refresh lists of investment products in a ViewPager: car loans on
 * page 0, platinum loans on page 1 and transferable claims on page 2. The pager, a RadioGroup and
 * a sliding indicator line are kept in step with each other. Each list request goes through
 * CustomHttpClient with an integer flag, and the reply comes back to onSuccess, onFail or
 * onNetError, which switch on that same flag to rebuild or extend the matching list and stop its
 * spinner. Each tab keeps its own sort state, a criterion 0-3 plus an ascending flag, which S2Sort
 * turns into a server sort string. The first car and transfer pages are cached to files and reused
 * on resume, on tab switch or after a network error. Tapping a transfer row chains a user-info
 * request, a pay-password check and a details request before opening the take-over screen.
 */
package com.lorsator.licai.ui.activity.loanList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.model.LoanListModel;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.licai.model.transferRecord.TransDetailsModel;
import com.lorsator.licai.model.transferRecord.TransferListModel;
import com.lorsator.licai.model.transferRecord.TransferModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragment;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.activity.myProf.ModifyPayPwdAct;
import com.lorsator.licai.ui.activity.myProf.transfer.CarryOnLoanAct;
import com.lorsator.licai.ui.adapter.BasePagerAdapter;
import com.lorsator.licai.ui.adapter.LoanListCarAdapter;
import com.lorsator.licai.ui.adapter.MoneyFundAdapter;
import com.lorsator.licai.ui.adapter.SortAdapter;
import com.lorsator.licai.ui.adapter.TransferListAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财页面
 */
public class LoanListFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {
	/**
	 * Request flags: each list has a REFRESH flag, which loads page 1 and replaces the adapter,
	 * and a MORE flag, which loads the next page and appends it. The literals 31-38 passed to the
	 * get*List methods are these same values, so changing a constant means changing those call
	 * sites as well.
	 */
	private static final int FLAG_CAR_LIST_MORE = 38;
	private static final int FLAG_CAR_LIST_REFRESH = 37;
	private static final int FLAG_HAOWENYING_LIST_MORE = 36;
	private static final int FLAG_HAOWENYING_LIST_REFRESH = 35;
	private static final int FLAG_PLATINUM_LIST_MORE = 34;
	private static final int FLAG_PLATINUM_LIST_REFRESH = 33;
	/**
	 * Flag for a reply holding three sections (in progress, fully raised, repaid) that are merged
	 * into the car list; onSuccess, onFail and onNetError each handle it.
	 */
	private static final int FLAG_PUSHDOWN = 1;
	private static final int FLAG_TRANSFER_LIST_MORE = 32;
	private static final int FLAG_TRANSFER_LIST_REFRESH = 31;
	/** 车融专享刷新ListView */
	private PullToRefreshListView refreshListView;
	/** 金银宝刷新ListView */
	private PullToRefreshListView platinumRefreshListView;
	private PullToRefreshListView transferRefreshListView;
	/** 车融专享 */
	private RadioButton carfinanceRB;
	/** 金银宝 */
	private RadioButton platinumRB;
	private RadioButton transferRB;
	/** 车融专享listView */
	private ListView loanListView;
	/** 金银宝listView */
	private ListView platinumListView;
	private ListView transferListView;
	/** LoanListCarAdapter */
	private LoanListCarAdapter loanListCarAdapter;
	private LoanListCarAdapter platinumAdapter;
	/** RadioGroup tab选项 */
	private RadioGroup loanRadioGroup;
	/** LoanListModel */
	private LoanListModel loanListModel;
	private LoanListModel platinumModel;
	/** 车融专享放贷列表 */
	private List<LoanModel> loanModels;
	private List<LoanModel> platinumModels;
	private LinearLayout tabLineLayout;
	private ImageView tablineImg;

	/**
	 * Width in pixels of one tab slot, a third of the screen width. It is both the indicator
	 * line's width and the scroll unit used in onPageScrolled.
	 */
	private int baseDistance;
	/** tab栏切换页面 */
	private ViewPager viewPager;
	/** ListView所属的页面 */
	private List<View> views;
	/** PagerAdapter */
	private BasePagerAdapter pagerAdapter;
	/** 网络错误页面加载 */
	private View netErrorView;
	private View noDataView;
	private View platinumNoDataView;
	private View transferNoDataView;
	private View haowenyingNoDataView;
	/**
	 * Request flag for the user info fetched after a transfer row is tapped; its reply runs the
	 * pay-password check.
	 */
	private final int HTTP_MY_INFO = 40;

	/**
	 * Request flag for the transfer details; its reply opens CarryOnLoanAct.
	 */
	private final int HTTP_TRANS_DETAILS = 231;
	/** 接口请求类 */
	private CustomHttpClient httpClient;
	/** 账户信息 */
	private AccountInfoModel accountInfoModel;
	/**
	 * Receives the delayed messages that onPullUpToRefresh posts when the last page is already
	 * loaded. For each list it shows the "no more" footer and ends the pull-up spinner, so the
	 * spinner stays visible for 500 ms even though no request was sent.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case FLAG_TRANSFER_LIST_MORE:// 刷新转让列表更多
				transferListView.addFooterView(noMoreView3);
				transferRefreshListView.onRefreshComplete();
				break;
			case FLAG_PLATINUM_LIST_MORE:// 刷新白金列表更多
				platinumListView.addFooterView(noMoreView2);
				platinumRefreshListView.onRefreshComplete();
				break;
			case FLAG_HAOWENYING_LIST_MORE:// 刷新好生意列表更多
				haowenyingRefreshListView.onRefreshComplete();
				break;
			case FLAG_CAR_LIST_REFRESH:

				// Reloads page 1 of the car list with the car tab's sort. The sort string comes
				// straight from S2Sort, so its field names follow the page that is currently
				// shown.
				getCarList(37, 1, S2Sort(licai, licai_lift));

				break;
			case FLAG_CAR_LIST_MORE:
				loanListView.addFooterView(noMoreView1);
				refreshListView.onRefreshComplete();
				break;
			}
		}
	};

	// 排序 0:默认，1:按利率，2 按期限排序,3 按金额排序
	/** 车融共创 默认排序 */
	private int licai = 0;
	/** 车融共创 升序 true 倒序 false */
	private boolean licai_lift = false;
	/** platinum */
	private int vip = 0;
	// 升序
	private boolean vip_lift = false;
	/** transfer */
	private int tranfer = 0;
	// 升序
	private boolean tranfer_lift = false;

	private ListView moneyFundsListView;

	private MoneyFundAdapter moneyFundAdapter;
	private PullToRefreshListView moneyFundsRefreshListView;
	private TransferListAdapter transferListAdapter;
	private ListView haowenyingListView;
	private LoanListCarAdapter haowenyingAdapter;
	private PullToRefreshListView haowenyingRefreshListView;

	/** 推荐i计划 */
	private List<LoanModel> recommentLoanList;

	private TransferListModel transferListModel;
	private List<TransferModel> transferList;
	/**
	 * Position of the tapped transfer row, kept as a 1-based index so that transferList.get(item -
	 * 1) picks that row when the user-info and details replies arrive. It stays at -1 until a row
	 * is tapped.
	 */
	private int item = -1;

	private LoanListModel haowenyingModel;
	private List<LoanModel> haowenyingModels;

	/**
	 * When true, the next switch to the car or transfer tab clears the push_message extra and
	 * resets this flag.
	 */
	private boolean isObtain = false;

	/**
	 * Three separate "no more" footers, one per list, because one View cannot belong to more than
	 * one ListView. Each is removed before a reload and added back when a page has fewer than 10
	 * items.
	 */
	private LinearLayout noMoreView1;
	private LinearLayout noMoreView2;
	private LinearLayout noMoreView3;

	/**
	 * Reacts to app-wide broadcasts: two actions reset and reload the car list, one reloads page 1
	 * of the transfer list, and one checks the transfer radio button, which in turn moves the
	 * pager.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {

			String action = arg1.getAction();
			// 切换到车融页面
			if (action.equals("change_to_tab_loan_list")) {
				initData();
			} else if (action.equals("destory_loan_details")) {
				initData();
			} else if (action.equals("refresh_trans_list")) {
				// S2Sort reads the current pager page, so its names are mapped to the transfer
				// fields whichever tab is shown when the broadcast arrives.
				getTransList(31, 1, transSort(S2Sort(tranfer, tranfer_lift)));
			} else if (action.equals("publish_success_change_tab_list")) {
				transferRB.setChecked(true);
			}
		}
	};

	private View tipsView1;
	private View tipsView2;
	private View tipsView3;
	private ImageView tipsImage1;
	private ImageView tipsImage2;
	private ImageView tipsImage3;
	private TextView tipsText1;
	private TextView tipsText2;
	private TextView tipsText3;
	private ImageView tipsDel1;
	private ImageView tipsDel2;
	private ImageView tipsDel3;
	private ImageView tipsDel4;
	private LinearLayout tipsView4;
	private View line_tranfer;
	// 说明标记
	private boolean explain_licai = true;
	private boolean explain_gold = true;
	private boolean explain_transfer = true;
	private TextView sort;

	private ImageView rightImg;

	private RelativeLayout rightLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered on the host activity here and unregistered in onDestroy, so
		// broadcasts only reach this fragment between those two callbacks.
		registerBroadcast();
	}

	private void registerBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("change_to_tab_loan_list");
		intentFilter.addAction("destory_loan_details");
		intentFilter.addAction("refresh_trans_list");
		intentFilter.addAction("publish_success_change_tab_list");

		// All four actions go through one filter into the single receiver, which tells them apart
		// by action string.
		getActivity().registerReceiver(receiver, intentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_loan_list_layout, null);

		// initView must run first: initData sends the first car request, and its reply writes into
		// the list views, footers and error view that initView creates.
		initView(view);
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		/**
		 * 当前fragment在viewpager中位置
		 */
		if (((MainActivity) getActivity()).getCurrentFragPos() == 1) {
			MobclickAgent.onPageStart("licai");
		}

		String pushType = getActivity().getIntent().getStringExtra(
				"push_message");
		// A push notification's type picks the tab: "loan" goes to page 0, "vip8" to page 1 and
		// "transfer" to page 2. Checking the radio button moves the pager through
		// onCheckedChanged.
		if ("loan".equalsIgnoreCase(pushType)) {
			// 车融专享tab
			if (viewPager.getCurrentItem() != 0) {
				carfinanceRB.setChecked(true);
			}
		} else if ("vip8".equalsIgnoreCase(pushType)) {
			// vip8
			if (1 != viewPager.getCurrentItem()) {
				platinumRB.setChecked(true);
			}
		} else if ("transfer".equalsIgnoreCase(pushType)) {
			// 债权转让tab
			if (2 != viewPager.getCurrentItem()) {
				transferRB.setChecked(true);
			}
		}
		// Clears the extra once it has been handled, so later resumes with the same activity
		// intent do not keep jumping back to that tab.
		if (pushType != null && pushType.length() > 0) {
			getActivity().getIntent().putExtra("push_message","");
		}

		// Uses the cached first car page when one exists and otherwise requests it. Either way the
		// car list is redrawn on every resume, in addition to the request initData already made.
		if (AndroidUtils.isCached("licai_products", AndroidUtils.getContext())) {
			loadDataFromCache("licai_products", FLAG_CAR_LIST_REFRESH);
		} else {
			getCarList(37, 1, carSort(S2Sort(licai, licai_lift)));
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (((MainActivity) getActivity()).getCurrentFragPos() == 1) {
			MobclickAgent.onPageEnd("licai");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration made in onCreate through registerBroadcast.
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		// Resets the car list to empty models and builds a new HTTP client with this fragment as
		// its callback. It then requests page 1 of the car list with the car tab's sort; carSort
		// keeps car field names even when the transfer page is shown.
		loanListModel = new LoanListModel();
		loanModels = new ArrayList<LoanModel>();
		recommentLoanList = new ArrayList<LoanModel>();
		loanListModel.setList(loanModels);
		httpClient = new CustomHttpClient(getActivity(), this);

		getCarList(37, 1, carSort(S2Sort(licai, licai_lift)));
	}

	/**
	 * 从本地缓存获取数据
	 * 
	 * @param flag
	 */
	private void loadDataFromCache(String fillName, int flag) {

		try {
			// Cached files hold text split by "--", and the segment after the first separator is
			// parsed as the JSON reply. That reply goes through refreshUI as if it had just
			// arrived with the given flag; only JSONException is caught.
			String[] datas = AndroidUtils.getStringFromFile(fillName,
					getActivity()).split("--");
			JSONObject data = new JSONObject(datas[1]);
			refreshUI(data, flag);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否数据加载
	 * 
	 * @param flag
	 */
	private void refreshUI(JSONObject data, int flag) {

		// Any data, fresh or cached, hides the network error view first. A flag with no matching
		// case, such as -1 from onNetError, does nothing else.
		netErrorView.setVisibility(View.GONE);
		switch (flag) {
		case FLAG_CAR_LIST_REFRESH:

			// The footer is removed before the check below decides again, so a reload never leaves
			// two copies or a stale footer on a full page.
			loanListView.removeFooterView(noMoreView1);

			loanListModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			loanModels = loanListModel.getList();

			// A page with fewer than 10 items is taken to be the last one, so the "no more" footer
			// is shown. For example, 7 items show the footer and 10 do not.
			if (loanListModel.getList().size() < 10) {
				loanListView.addFooterView(noMoreView1);
			}

			// A new adapter is built around the freshly parsed model, replacing the old rows
			// rather than merging with them. loanModels now points at that model's list, which
			// later pages are appended to.
			loanListCarAdapter = new LoanListCarAdapter(this.getActivity(),
					loanListModel);
			loanListView.setEmptyView(noDataView);
			loanListView.setAdapter(loanListCarAdapter);

			break;
		// Rebuilds the platinum list from the given page, using the same fewer-than-10 footer rule
		// and a new adapter.
		case FLAG_PLATINUM_LIST_MORE:
			platinumModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			platinumModels = platinumModel.getList();

			if (platinumModels.size() < 10) {
				platinumListView.addFooterView(noMoreView2);
			}

			platinumAdapter = new LoanListCarAdapter(this.getActivity(),
					platinumModel);
			platinumListView.setEmptyView(platinumNoDataView);
			platinumListView.setAdapter(platinumAdapter);
			break;
		case FLAG_TRANSFER_LIST_REFRESH:

			// Logs the current footer count, then removes the transfer footer before the
			// fewer-than-10 check adds it back.
			Log.v("foot", transferListView.getFooterViewsCount()
					+ "---------------");
			transferListView.removeFooterView(noMoreView3);

			transferListModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), TransferListModel.class);
			transferList = transferListModel.getList();

			if (transferList.size() < 10) {
				transferListView.addFooterView(noMoreView3);
			}

			transferListAdapter = new TransferListAdapter(this.getActivity(),
					transferList);
			transferListView.setEmptyView(transferNoDataView);
			transferListView.setAdapter(transferListAdapter);

			// The tips shown inside the empty transfer view follow explain_transfer. Once the user
			// has closed them, the list-header copy of the tips is removed too and the adapter
			// refreshed, so row positions match the click handler.
			if (explain_transfer) {
				tipsView4.setVisibility(View.VISIBLE);
				line_tranfer.setVisibility(View.VISIBLE);
			} else {
				tipsView4.setVisibility(View.GONE);
				line_tranfer.setVisibility(View.GONE);

				transferListView.removeHeaderView(tipsView3);
				transferListAdapter.notifyDataSetChanged();
			}

			break;
		}
	}

	/**
	 * 债权详情
	 * 
	 * @param id
	 */
	private void getTransDetails(String id) {
		// Sends the transfer id under HTTP_TRANS_DETAILS; onSuccess handles the reply.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		httpClient.doPost(HTTP_TRANS_DETAILS, "/user/transfer/detail", map);
	}

	/**
	 * 债权列表
	 */
	private void getTransList(int flag, int p, String sort) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("p", p + "");
		// An empty sort string, meaning default order, leaves the sort parameter out of the
		// request entirely; the platinum and car requests follow the same rule.
		if (!sort.isEmpty()) {
			map.put("sort", sort);
		}
		// The transfer list uses GET on its own endpoint, while the other lists use POST.
		httpClient.doGet(flag, "/transfer/list/new", map);

	}

	// 金银宝列表
	private void getPlatinumList(int FLAG, int p, String sort) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("p", p + "");
		if (!sort.isEmpty()) {
			map.put("sort", sort);
		}
		httpClient.doPost(FLAG, "/loan/list/vip8", map);
	}

	// 好文营
	private void getHaowenyingList(int FLAG, int p) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("p", p + "");

		// Same endpoint as the car list, narrowed by the fixed type parameter and never sorted.
		map.put("type", "hao");

		httpClient.doPost(FLAG, "/loan/list/all", map);
	}

	// 车融共创
	private void getCarList(int FLAG, int p, String sort) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("p", p + "");
		if (!sort.isEmpty()) {
			map.put("sort", sort);
		}
		httpClient.doPost(FLAG, "/loan/list/all", map);
	}

	/**
	 * 前置条件
	 * 
	 * @return
	 */
	private boolean prefixCondition() {
		// Returns false, shows a toast and opens ModifyPayPwdAct when the account's pay password
		// field is an empty string. A null value passes, because "".equalsIgnoreCase(null) is
		// false. accountInfoModel must already hold the HTTP_MY_INFO reply.
		boolean flag = true;
		Intent intent = new Intent();

		if ("".equalsIgnoreCase(accountInfoModel.getPaypwd())) {
			AndroidUtils.Toast(getActivity(), "请先设置支付密码");
			flag = false;
			// 设置交易密码
			intent.setClass(getActivity(), ModifyPayPwdAct.class);
			startActivity(intent);
		}

		return flag;
	}

	@Override
	public void onSuccess(int flag, JSONObject data) {

		switch (flag) {
		case FLAG_TRANSFER_LIST_REFRESH:
			// Stops the spinner, rebuilds the transfer list and saves the raw reply to
			// "transfer_list", the cache read the first time the transfer tab opens. The car
			// refresh case below does the same with "licai_products".
			transferRefreshListView.onRefreshComplete();

			refreshUI(data, flag);
			AndroidUtils.saveString2File("transfer_list", data, getActivity());

			break;
		case FLAG_TRANSFER_LIST_MORE:

			transferRefreshListView.onRefreshComplete();
			// Appends the next page to the list the current adapter holds and notifies it, adding
			// the footer when the page has fewer than 10 entries. transferListModel now carries
			// the new page's paging info, which the next pull-up reads.
			transferListModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), TransferListModel.class);
			List<TransferModel> moreList = transferListModel.getList();

			if (moreList.size() < 10) {
				transferListView.addFooterView(noMoreView3);
			}

			if (moreList != null) {
				transferList.addAll(moreList);
				transferListAdapter.notifyDataSetChanged();
			}
			break;

		case FLAG_PLATINUM_LIST_REFRESH:

			// The platinum refresh repeats the rebuild done in refreshUI, removing the old footer
			// first.
			platinumRefreshListView.onRefreshComplete();
			platinumListView.removeFooterView(noMoreView2);
			platinumModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			platinumModels = platinumModel.getList();

			if (platinumModels.size() < 10) {
				platinumListView.addFooterView(noMoreView2);
			}

			platinumAdapter = new LoanListCarAdapter(this.getActivity(),
					platinumModel);
			platinumListView.setEmptyView(platinumNoDataView);
			platinumListView.setAdapter(platinumAdapter);
			break;
		case FLAG_PLATINUM_LIST_MORE:
			platinumRefreshListView.onRefreshComplete();
			// Same append pattern as the transfer MORE case, applied to the platinum list.
			platinumModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			List<LoanModel> morePlatinumModels = platinumModel.getList();

			if (morePlatinumModels.size() < 10) {
				platinumListView.addFooterView(noMoreView2);
			}

			if (morePlatinumModels != null) {
				platinumModels.addAll(morePlatinumModels);
				platinumAdapter.notifyDataSetChanged();
			}
			break;
		case FLAG_HAOWENYING_LIST_MORE:
			haowenyingRefreshListView.onRefreshComplete();

			// Haowenying pages are appended with no footer handling.
			haowenyingModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			List<LoanModel> moreModels = haowenyingModel.getList();

			if (moreModels != null) {
				haowenyingModels.addAll(moreModels);
				haowenyingAdapter.notifyDataSetChanged();
			}

			break;
		case FLAG_HAOWENYING_LIST_REFRESH:
			haowenyingRefreshListView.onRefreshComplete();
			haowenyingModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			haowenyingModels = haowenyingModel.getList();
			haowenyingAdapter = new LoanListCarAdapter(this.getActivity(),
					haowenyingModel);
			haowenyingListView.setEmptyView(haowenyingNoDataView);
			haowenyingListView.setAdapter(haowenyingAdapter);

			break;
		case FLAG_PUSHDOWN:

			// Both lists are cleared before refilling, so sections are not duplicated across
			// replies.
			loanModels.clear();
			recommentLoanList.clear();

			JSONObject dataObject = data.optJSONObject("data");
			// 投资中
			JSONObject biding = dataObject.optJSONObject("biding");
			// Items in progress get section 0 and are also copied into recommentLoanList, which
			// the money fund click passes on. Fully raised items get section 1 and repaid items
			// section 2, all with item type 0. They are added in that order, so each section stays
			// grouped.
			List<LoanModel> biding_modles = JSON.parseArray(biding
					.optJSONArray("list").toString(), LoanModel.class);

			if (biding_modles.size() > 0) {
				for (LoanModel loanModel : biding_modles) {
					loanModel.setSectionId(0);
					loanModel.setItemType(0);
				}

				loanModels.addAll(biding_modles);

				recommentLoanList.addAll(biding_modles);

			}

			// 募集完成
			JSONObject bidok = dataObject.optJSONObject("bidok");
			List<LoanModel> bidok_modles = JSON.parseArray(bidok
					.optJSONArray("list").toString(), LoanModel.class);

			if (bidok_modles.size() > 0) {
				for (LoanModel loanModel : bidok_modles) {
					loanModel.setSectionId(1);
					loanModel.setItemType(0);
				}

			}
			// Added even when the list is empty, which leaves loanModels unchanged.
			loanModels.addAll(bidok_modles);

			// 已还款
			JSONObject repayok = dataObject.optJSONObject("repayok");
			List<LoanModel> repayok_modles = JSON.parseArray(repayok
					.optJSONArray("list").toString(), LoanModel.class);

			if (repayok_modles.size() > 0) {
				for (LoanModel loanModel : repayok_modles) {
					loanModel.setSectionId(2);
					loanModel.setItemType(0);
				}
				loanModels.addAll(repayok_modles);
			}

			// The existing adapter is notified instead of being replaced.
			loanListModel.setList(loanModels);
			loanListCarAdapter.notifyDataSetChanged();
			refreshListView.onRefreshComplete();

			break;
		case FLAG_CAR_LIST_REFRESH:
			refreshListView.onRefreshComplete();
			refreshUI(data, flag);

			AndroidUtils.saveString2File("licai_products", data, getActivity());

			break;
		case FLAG_CAR_LIST_MORE:
			refreshListView.onRefreshComplete();
			loanListModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), LoanListModel.class);
			List<LoanModel> moreLoanModels = loanListModel.getList();

			if (moreLoanModels.size() < 10) {
				loanListView.addFooterView(noMoreView1);
			}

			if (moreLoanModels != null) {
				loanModels.addAll(moreLoanModels);
				loanListCarAdapter.notifyDataSetChanged();
			}

			break;
		// 这边要验证 是否已经设置交易密码
		case HTTP_MY_INFO:
			// The stored row index is only used if the pay-password check passes; otherwise the
			// user is sent to set a password and no details are requested.
			accountInfoModel = JSON.parseObject(data.optJSONObject("data")
					.toString(), AccountInfoModel.class);
			if (prefixCondition()) {
				getTransDetails(transferList.get(item - 1).getId());
			}
			break;
		case HTTP_TRANS_DETAILS:

			// Opens CarryOnLoanAct with the tapped transfer's id, the reply's user_amount string
			// and the parsed details. The id is read again from transferList at item - 1, so the
			// right row is only used if the list was not reloaded in between.
			TransDetailsModel transDetailsModel = JSON.parseObject(data
					.optJSONObject("data").optJSONObject("transfer")
					.toString(), TransDetailsModel.class);
			String user_amount = data.optJSONObject("data").optString(
					"user_amount");
			Intent intent = new Intent(getActivity(), CarryOnLoanAct.class);
			intent.putExtra("id", transferList.get(item - 1).getId());
			intent.putExtra("user_amount", user_amount);
			intent.putExtra("details", transDetailsModel);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onFail(int flag, JSONObject data) {
		// A failure reply only stops the spinner of the list its flag belongs to, keeping existing
		// rows. A failed details request instead shows the server's errmsg.
		switch (flag) {
		case FLAG_TRANSFER_LIST_REFRESH:
			transferRefreshListView.onRefreshComplete();
			break;
		case FLAG_TRANSFER_LIST_MORE:
			transferRefreshListView.onRefreshComplete();
			break;
		case FLAG_PLATINUM_LIST_REFRESH:
			platinumRefreshListView.onRefreshComplete();
			break;
		case FLAG_PLATINUM_LIST_MORE:
			platinumRefreshListView.onRefreshComplete();
			break;
		case FLAG_HAOWENYING_LIST_MORE:
			haowenyingRefreshListView.onRefreshComplete();
			break;
		case FLAG_HAOWENYING_LIST_REFRESH:
			haowenyingRefreshListView.onRefreshComplete();
			break;
		case FLAG_PUSHDOWN:
			if (refreshListView != null) {
				refreshListView.onRefreshComplete();
			}
			break;
		case FLAG_CAR_LIST_REFRESH:
			refreshListView.onRefreshComplete();

			break;
		case FLAG_CAR_LIST_MORE:
			refreshListView.onRefreshComplete();

			break;
		case HTTP_TRANS_DETAILS:

			AndroidUtils.Toast(this.getActivity(), data.optString("errmsg"));

			break;
		}
	}

	@Override
	public void onNetError(int flag, String error) {
		// getActivity() returns null once the fragment is detached, and the toast is skipped in
		// that case.
		if (getActivity() != null) {
			AndroidUtils.Toast(getActivity(), error);
		}

		// On any network error the car cache is read, but it is only redrawn when the failed
		// request was the car refresh. Other flags are mapped to -1, so refreshUI then only hides
		// the error view. With no cache the error view is shown, and tapping it retries the car
		// list.
		if (AndroidUtils.isCacheExist("licai_products", AndroidUtils
				.getContext())) {
			loadDataFromCache("licai_products", flag == FLAG_CAR_LIST_REFRESH ? flag : -1);
		} else {
			netErrorView.setVisibility(View.VISIBLE);
		}

		// Then the spinner of the list tied to the failed flag is stopped.
		switch (flag) {
		case FLAG_TRANSFER_LIST_REFRESH: {
			transferRefreshListView.onRefreshComplete();
		}
			break;
		case FLAG_TRANSFER_LIST_MORE: {
			transferRefreshListView.onRefreshComplete();
		}
			break;
		case FLAG_PLATINUM_LIST_REFRESH: {
			platinumRefreshListView.onRefreshComplete();
		}
			break;

		case FLAG_PLATINUM_LIST_MORE: {
			platinumRefreshListView.onRefreshComplete();
		}
			break;
		case FLAG_HAOWENYING_LIST_MORE: {
			haowenyingRefreshListView.onRefreshComplete();
		}
			break;
		case FLAG_HAOWENYING_LIST_REFRESH: {
			haowenyingRefreshListView.onRefreshComplete();
		}
			break;
		case FLAG_PUSHDOWN: {
			if (refreshListView != null) {
				refreshListView.onRefreshComplete();
			}
		}
			break;
		case FLAG_CAR_LIST_REFRESH: {
			refreshListView.onRefreshComplete();
		}
			break;
		case FLAG_CAR_LIST_MORE: {
			refreshListView.onRefreshComplete();
		}
			break;

		}
	}

	private void initViews() {
		// Builds the pager pages in the order car (0), platinum (1), transfer (2). That order must
		// match the indexes used in onCheckedChanged, onPageSelected, S2Sort, findData and
		// onClick.
		views = new ArrayList<View>();

		View jingyingbaoView = LayoutInflater.from(getActivity()).inflate(
				R.layout.jinyingbao_layout, null);
		refreshListView = (PullToRefreshListView) jingyingbaoView
				.findViewById(R.id.loan_list);
		loanListView = refreshListView.getRefreshableView();
		// The tips header is added before any adapter is set on the list, which ListView has long
		// required for headers.
		loanListView.addHeaderView(getHeaderView(0));
		noDataView = jingyingbaoView
				.findViewById(R.id.loan_record_no_data_layout);
		refreshListView.setOnRefreshListener(this);
		loanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Ignores a tap on the tips row at position 1. While the tips are shown, data row
				// k sits at position k + 2, so position 2 opens loanModels[0]; after the tips are
				// closed it sits at k + 1.
				Log.v("tips", arg2 + "----------------");
				Intent intent = new Intent(getActivity(), LoanDetailAct.class);

				if (explain_licai) {
					if (arg2 == 1) {
						return;
					} else {
						intent.putExtra("lid",
								loanModels.get(arg2 - 2).getLid());
					}
				} else
					intent.putExtra("lid", loanModels
							.get(arg2 - 1).getLid());
				startActivity(intent);
			}
		});

		View balanceView = LayoutInflater.from(getActivity()).inflate(
				R.layout.funds_layout, null);

		moneyFundsRefreshListView = (PullToRefreshListView) balanceView
				.findViewById(R.id.money_funds_record_listview);
		moneyFundsListView = moneyFundsRefreshListView.getRefreshableView();
		moneyFundAdapter = new MoneyFundAdapter(getActivity());

		moneyFundsListView.setAdapter(moneyFundAdapter);

		View haowenying = LayoutInflater.from(getActivity()).inflate(
				R.layout.haowenying_layout, null);
		haowenyingRefreshListView = (PullToRefreshListView) haowenying
				.findViewById(R.id.haowenying_record_listview);
		haowenyingNoDataView = haowenying
				.findViewById(R.id.haowenying_record_no_data_layout);
		haowenyingListView = haowenyingRefreshListView.getRefreshableView();
		// 刷新监听
		haowenyingRefreshListView.setOnRefreshListener(this);

		View platinumView = LayoutInflater.from(getActivity()).inflate(
				R.layout.platinum_layout, null);

		platinumRefreshListView = (PullToRefreshListView) platinumView
				.findViewById(R.id.platinum_record_listview);
		platinumNoDataView = platinumView
				.findViewById(R.id.platinum_record_no_data_layout);
		platinumListView = platinumRefreshListView.getRefreshableView();
		platinumListView.addHeaderView(getHeaderView(1));
		// 刷新监听

		platinumRefreshListView.setOnRefreshListener(this);

		View transfer = LayoutInflater.from(getActivity()).inflate(
				R.layout.transfer_layout, null);
		transferRefreshListView = (PullToRefreshListView) transfer
				.findViewById(R.id.transfer_record_listview);
		transferListView = transferRefreshListView.getRefreshableView();
		transferListView.addHeaderView(getHeaderView(2));
		transferNoDataView = transfer
				.findViewById(R.id.transfer_record_no_data_layout);
		ImageView nullImg = (ImageView) transferNoDataView
				.findViewById(R.id.null_data_image);
		nullImg.setImageResource(R.drawable.null_data_tranfer);
		TextView nullText = (TextView) transferNoDataView
				.findViewById(R.id.null_data_text);
		nullText.setText("暂无可承接债权");
		tipsView4 = (LinearLayout) transferNoDataView
				.findViewById(R.id.loan_list_explain_layout_tranfer);
		tipsDel4 = (ImageView) tipsView4
				.findViewById(R.id.loan_list_explain_del_tranfer);
		line_tranfer = transferNoDataView.findViewById(R.id.loan_list_line_tranfer);
		tipsDel4.setOnClickListener(this);

		transferRefreshListView.setOnRefreshListener(this);

		views.add(jingyingbaoView);
		views.add(platinumView);
		views.add(transfer);

		pagerAdapter = new BasePagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// This list has no tips header, so position p maps to haowenyingModels[p - 1].
		haowenyingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(getActivity(), LoanDetailAct.class);
				intent.putExtra("lid",
						haowenyingModels.get(arg2 - 1).getLid());
				startActivity(intent);
			}
		});

		platinumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(getActivity(), LoanDetailAct.class);
				// Same position offsets as the car list: position 1 is skipped and 2 is subtracted
				// while the tips show, otherwise 1 is subtracted.
				if (explain_gold) {
					if (arg2 == 1) {
						return;
					} else {
						intent.putExtra("lid",
								platinumModels.get(arg2 - 2).getLid());
					}
				} else {
					intent.putExtra("lid", platinumModels
							.get(arg2 - 1).getLid());
				}
				startActivity(intent);
			}
		});

		// Every money fund tap opens MoneyFundAct with the in-progress loans collected from the
		// sectioned reply, whichever row was tapped.
		moneyFundsRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent(getActivity(),
								MoneyFundAct.class);
						intent.putExtra("recomment",
								(Serializable) recommentLoanList);
						startActivity(intent);
					}
				});
		// A user who is not logged in, according to the stored "loginState" flag, is sent to
		// RegistAct. A logged-in tap stores the row and sends the user-info request that starts
		// the chain ending in CarryOnLoanAct.
		transferListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// 判断是否登录
				if (AndroidUtils.getBooleanByKey(getActivity(),
						"loginState")) {

					if (explain_transfer) {
						if (arg2 == 1) {
							return;
						} else {
							// Both branches give item = data index + 1. With tips, position 2
							// gives item 1; without tips, position 1 gives item 1. onSuccess later
							// reads transferList.get(item - 1), which is index 0.
							item = arg2 - 1;
						}
					} else {
						item = arg2;
					}
					// 获取个人信息
					getUserInfo();

				} else {
					// 跳转到登录页面
					Intent intent = new Intent(getActivity(), RegistAct.class);
					startActivity(intent);
				}

			}
		});

	}

	/**
	 * 列表头部的说明视图
	 * 
	 * @param flag
	 * @return
	 */
	private View getHeaderView(int flag) {
		// Inflates the tips header for page 0, 1 or 2 and keeps its views in the matching tipsView
		// and tipsDel fields; any other flag returns null. All three delete icons share one id and
		// this fragment as listener, so onClick tells them apart by the current page.
		View view = null;
		switch (flag) {
		case 0:
			LayoutInflater inflater1 = LayoutInflater.from(getActivity());
			tipsView1 = inflater1
					.inflate(R.layout.loanlist_tips_layout, null);
			tipsImage1 = (ImageView) tipsView1
					.findViewById(R.id.loan_list_explain_image);
			tipsText1 = (TextView) tipsView1
					.findViewById(R.id.loan_list_explain_text);
			tipsDel1 = (ImageView) tipsView1
					.findViewById(R.id.loan_list_explain_del);
			tipsImage1.setImageResource(R.drawable.loan_list_explain_licai);
			tipsText1
					.setText("本息保障，期限灵活，15天可转让 \n每日10点、16点、20点固定出标");
			tipsDel1.setOnClickListener(this);
			view = tipsView1;
			break;
		case 1:
			LayoutInflater inflater2 = LayoutInflater.from(getActivity());
			tipsView2 = inflater2
					.inflate(R.layout.loanlist_tips_layout, null);
			tipsImage2 = (ImageView) tipsView2
					.findViewById(R.id.loan_list_explain_image);
			tipsText2 = (TextView) tipsView2
					.findViewById(R.id.loan_list_explain_text);
			tipsDel2 = (ImageView) tipsView2
					.findViewById(R.id.loan_list_explain_del);
			tipsImage2.setImageResource(R.drawable.loan_list_explain_gold);
			tipsText2
					.setText("更高利率奖励，六大专属福利 \n每日11点、17点、21点固定出标");
			tipsDel2.setOnClickListener(this);
			view = tipsView2;
			break;
		case 2:
			LayoutInflater inflater3 = LayoutInflater.from(getActivity());
			tipsView3 = inflater3
					.inflate(R.layout.loanlist_tips_layout, null);
			tipsImage3 = (ImageView) tipsView3
					.findViewById(R.id.loan_list_explain_image);
			tipsText3 = (TextView) tipsView3
					.findViewById(R.id.loan_list_explain_text);
			tipsDel3 = (ImageView) tipsView3
					.findViewById(R.id.loan_list_explain_del);
			tipsImage3.setImageResource(R.drawable.loan_list_explain_terfer);
			tipsText3
					.setText("转让本金无损失，承接可获得额外承接收益\n有效投资15天后可进行债权转让");
			tipsDel3.setOnClickListener(this);
			view = tipsView3;
			break;
		}

		return view;
	}

	/**
	 * 初始化布局
	 * 
	 * @param view
	 */
	private void initView(View view) {

		((TextView) view.findViewById(R.id.nav_main_title)).setText("理财");

		// The right side of the nav bar serves as the sort button. It starts on default order with
		// the direction arrow hidden.
		netErrorView = view.findViewById(R.id.loan_neterror_layout);

		rightLayout = (RelativeLayout) view.findViewById(R.id.nav_right_layout);
		rightLayout.setClickable(true);
		rightLayout.setOnClickListener(this);
		
		rightImg = (ImageView) rightLayout
				.findViewById(R.id.nav_right_img);
		rightImg.setImageResource(R.drawable.loan_list_dec);
		rightImg.setVisibility(View.INVISIBLE);
		
		sort = (TextView) rightLayout
				.findViewById(R.id.nav_right_title);
		sort.setText("默认排序");
		sort.setVisibility(View.VISIBLE);

		loanRadioGroup = (RadioGroup) view.findViewById(R.id.loan_list_rg);
		carfinanceRB = (RadioButton) view
				.findViewById(R.id.loan_list_carfinance_tab);
		platinumRB = (RadioButton) view
				.findViewById(R.id.loan_list_platinum_tab);
		transferRB = (RadioButton) view.findViewById(R.id.loan_list_loan_transfer);
		tabLineLayout = (LinearLayout) view
				.findViewById(R.id.loan_list_tab_line_layout);
		tablineImg = (ImageView) view.findViewById(R.id.loan_list_tab_line_img);
		viewPager = (ViewPager) view.findViewById(R.id.loan_list_viewpager);

		DisplayMetrics d = new DisplayMetrics();

		// For example, a screen 1080 pixels wide gives 360, so the indicator is 360 pixels wide
		// and moves 360 pixels per page.
		baseDistance = (int) Math.round(getResources().getDisplayMetrics().widthPixels / 3.0);

		tablineImg.setScaleType(ImageView.ScaleType.FIT_XY);

		ViewGroup.LayoutParams tablineParams = tablineImg.getLayoutParams();
		tablineParams.width = baseDistance;
		// The padding is given in raw pixels and applies to the whole indicator strip.
		tabLineLayout.setPadding(10, 0, 10, 0);

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The three footers are inflated here, before initViews builds the lists that later show
		// them.
		noMoreView1 = (LinearLayout) inflater.inflate(
				R.layout.item_no_more_loanlist, null);
		noMoreView2 = (LinearLayout) inflater.inflate(
				R.layout.item_no_more_loanlist, null);
		noMoreView3 = (LinearLayout) inflater.inflate(
				R.layout.item_no_more_loanlist, null);

		noMoreView1.setOnClickListener(this);
		noMoreView2.setOnClickListener(this);
		noMoreView3.setOnClickListener(this);

		// initViews needs viewPager already found, because it sets the pager's adapter and
		// listener. The radio listener is attached last, after all views exist.
		initViews();

		netErrorView.setOnClickListener(this);
		loanRadioGroup.setOnCheckedChangeListener(this);

	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		// Sends no parameters; the reply arrives under HTTP_MY_INFO.
		httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Keeps the pager, sort label and arrow in step with the checked tab. Criterion 0 hides
		// the arrow; any other criterion shows it pointing up or down according to that tab's
		// ascending flag.
		switch (arg1) {
		case R.id.loan_list_carfinance_tab:// 车融专享
			viewPager.setCurrentItem(0, true);
			sort.setText(I2String(licai));
			if(licai == 0) {
				rightImg.setVisibility(View.INVISIBLE);
			} else {
				rightImg.setVisibility(View.VISIBLE);
				if(licai_lift) {
					rightImg.setImageResource(R.drawable.loan_list_asc);
				} else {
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
			}
			
			// Clears a pending push_message when isObtain was set.
			if (isObtain) {
				getActivity().getIntent().putExtra("push_message","");
				isObtain = false;
			}
			break;
		case R.id.loan_list_platinum_tab://platinum
			viewPager.setCurrentItem(1, true);
			sort.setText(I2String(vip));
			if(vip == 0) {
				rightImg.setVisibility(View.INVISIBLE);
			} else {
				rightImg.setVisibility(View.VISIBLE);
				if(vip_lift) {
					rightImg.setImageResource(R.drawable.loan_list_asc);
				} else {
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
			}
			
			// The platinum list is loaded lazily, only while no platinum reply has been parsed
			// yet.
			if (platinumModel == null) {
				getPlatinumList(33, 1, S2Sort(vip, vip_lift));
			}
			break;
		case R.id.loan_list_loan_transfer:
			viewPager.setCurrentItem(2, true);
			sort.setText(I2String(tranfer));
			if(tranfer == 0) {
				rightImg.setVisibility(View.INVISIBLE);
			} else {
				rightImg.setVisibility(View.VISIBLE);
				if(tranfer_lift) {
					rightImg.setImageResource(R.drawable.loan_list_asc);
				} else {
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
			}
			// Transfer data is loaded lazily too, from the "transfer_list" cache drawn as a
			// refresh if it exists, otherwise from the network.
			if (transferListModel == null) {

				if (AndroidUtils.isCached("transfer_list", AndroidUtils
						.getContext())) {
					loadDataFromCache("transfer_list", FLAG_TRANSFER_LIST_REFRESH);
				} else {
					getTransList(31, 1, S2Sort(tranfer, tranfer_lift));
				}

			}

			if (isObtain) {
				getActivity().getIntent().putExtra("push_message","");
				isObtain = false;
			}
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Places the indicator at page position plus scroll offset, both in slot widths. With
		// baseDistance 360, position 1 and offset 0.5 give x = 180 + 360 = 540, and scrollTo(-540,
		// 0) shifts the strip's content 540 pixels right.
		int x = Math.round(baseDistance * arg1) + baseDistance * arg0;
		tabLineLayout.scrollTo(-x, 0);
	}

	@Override
	public void onPageSelected(int arg0) {
		// Checking the radio button runs onCheckedChanged, which also updates the sort label and
		// arrow for a page reached by swiping.
		switch (arg0) {
		case 0: // 车融专享
			carfinanceRB.setChecked(true);
			break;
		case 1: // platinum
			platinumRB.setChecked(true);
			break;
		case 2: // 债权转让
			transferRB.setChecked(true);
			break;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down reloads page 1 with the list's current sort. The old footer is removed
		// first, so the new reply decides whether the footer shows.
		switch (refreshView.getId()) {
		case R.id.loan_list:// 理财-车融专享
			loanListView.removeFooterView(noMoreView1);
			getCarList(37, 1, S2Sort(licai, licai_lift));
			break;
		case R.id.platinum_record_listview: // platinum
			platinumListView.removeFooterView(noMoreView2);
			getPlatinumList(33, 1, S2Sort(vip, vip_lift));
			break;
		case R.id.haowenying_record_listview: // 好生意
			getHaowenyingList(35, 1);
			break;

		case R.id.transfer_record_listview: // 债权转让
			transferListView.removeFooterView(noMoreView3);
			getTransList(31, 1, S2Sort(tranfer, tranfer_lift));
			break;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (refreshView.getId()) {
		case R.id.loan_list:// 理财-车融专享
			loanListView.removeFooterView(noMoreView1);

			// If the current page already equals the total, no request is sent. For example, now =
			// 3 and total = 3 post the end-of-list message 500 ms later. Otherwise the page from
			// getNext() is requested with the MORE flag. The model must come from an earlier
			// reply.
			if (loanListModel.getPage().getNow() == loanListModel.getPage()
					.getTotal()) {
				Message msg = new Message();
				msg.what = FLAG_CAR_LIST_MORE;
				msg.obj = "被你看完了";
				// The handler only reads what; the text in obj is not used.
				mHandler.sendMessageDelayed(msg, 500);
			} else {
				getCarList(38, loanListModel.getPage().getNext(),
						S2Sort(licai, licai_lift));
			}
			break;
		case R.id.platinum_record_listview: // platinum
			platinumListView.removeFooterView(noMoreView2);

			if (platinumModel.getPage().getNow() == platinumModel.getPage()
					.getTotal()) {
				Message msg = new Message();
				msg.what = FLAG_PLATINUM_LIST_MORE;
				msg.obj = "被你看完了";
				mHandler.sendMessageDelayed(msg, 500);
			} else {
				getPlatinumList(34, platinumModel.getPage().getNext(),
						S2Sort(vip, vip_lift));
			}
			break;
		case R.id.haowenying_record_listview: // 好生意
			// 上拉
			if (haowenyingModel.getPage().getNow() == haowenyingModel.getPage()
					.getTotal()) {
				Message msg = new Message();
				msg.what = FLAG_HAOWENYING_LIST_MORE;
				msg.obj = "被你看完了";
				mHandler.sendMessageDelayed(msg, 500);
			} else {
				getHaowenyingList(36, haowenyingModel.getPage().getNext());
			}
			break;
		case R.id.transfer_record_listview: // 债权转让
			transferListView.removeFooterView(noMoreView3);

			if (transferListModel.getPage().getNow() == transferListModel
					.getPage().getTotal()) {
				Message msg = new Message();
				msg.what = FLAG_TRANSFER_LIST_MORE;
				msg.obj = "被你看完了";
				mHandler.sendMessageDelayed(msg, 500);
			} else {
				getTransList(32, transferListModel.getPage().getNext(),
						S2Sort(tranfer, tranfer_lift));
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// Dispatches by view id: the error view retries the car list, the tips delete icons close
		// tips, the nav area opens sort, and the transfer tips icon closes those tips. Footer taps
		// reach the default case.
		switch (v.getId()) {
		case R.id.loan_neterror_layout: {
			getCarList(37, 1, carSort(S2Sort(licai, licai_lift)));
		}
			break;
		case R.id.loan_list_explain_del: {
			// Removing the header also shifts list positions. The click handlers follow that shift
			// through the explain_* flags set here.
			if (viewPager.getCurrentItem() == 0) {
				loanListView.removeHeaderView(tipsView1);
				loanListCarAdapter.notifyDataSetChanged();

				explain_licai = false;
			} else if (viewPager.getCurrentItem() == 1) {
				platinumListView.removeHeaderView(tipsView2);
				platinumAdapter.notifyDataSetChanged();

				explain_gold = false;
			} else if (viewPager.getCurrentItem() == 2) {
				transferListView.removeHeaderView(tipsView3);
				transferListAdapter.notifyDataSetChanged();

				explain_transfer = false;
			}
		}
			break;
			// Opens the sort popup under the sort label, marking the current tab's criterion.
			case R.id.nav_right_layout: {
				if(viewPager.getCurrentItem() == 0) {
					showPop(getActivity(), sort, licai);
				} else if(viewPager.getCurrentItem() == 1) {
					showPop(getActivity(), sort, vip);
				} else if(viewPager.getCurrentItem() == 2) {
					showPop(getActivity(), sort, tranfer);
				}
			}
			break;
			
		// Closing the tips in the empty transfer view also clears explain_transfer, so later
		// transfer rebuilds drop the list-header tips too.
		case R.id.loan_list_explain_del_tranfer: {
				tipsView4.setVisibility(View.GONE);
				line_tranfer.setVisibility(View.GONE);

				explain_transfer = false;
		}
			break;
		default:
			break;
		}

	}

	/**
	 * 显示排序弹窗
	 * 
	 * @param context
	 * @param whichview
	 * @param clickItem
	 */
	public void showPop(Context context, View whichview, int clickItem) {
		// Each option's index equals its sort code: 0 default, 1 rate, 2 term, 3 amount.
		View view = LayoutInflater.from(context).inflate(
				R.layout.loan_list_sort_layout, null);

		ListView listview = (ListView) view.findViewById(R.id.loan_list_listview);
		List<String> list = new ArrayList<String>();
		list.add("默认排序");
		list.add("利率排序");
		list.add("期限排序");
		list.add("金额排序");
		// SortAdapter receives the current criterion so it can mark that row.
		SortAdapter adapter=new SortAdapter(getActivity(), list,clickItem);
		listview.setAdapter(adapter);
		
		// Setting focusable together with a background drawable and outside touch makes a tap
		// outside the popup dismiss it.
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						// Passes the chosen index to findData, then closes the popup.
						switch (arg2) {
						case 0:
							findData(0);
							break;
						case 1:
							findData(1);
							break;
						case 2:
							findData(2);
							break;
						case 3:
							findData(3);
							break;
						}
						if (pop != null) {
							pop.dismiss();
						}
					}
				});
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		// The offsets are -40 dp across and 10 dp down, converted to pixels by Utility.dip2px.
		pop.showAsDropDown(whichview, Utility.dip2px(context, -40),
				Utility.dip2px(context, 10));
	}
	
	/**
	 * 根据不同的条件查询，可以合成一个，更简洁
	 * @param which
	 */
	private void findData(int which) {
		// Updates the label, arrow and current tab's sort state, then reloads page 1 of that tab.
		// Picking the active criterion again flips the direction, while a new criterion starts
		// descending. For example, with licai 1 and licai_lift false, picking rate again sets lift
		// true and sends "apr-asc"; picking term next resets lift and sends "deadline-desc".
		switch (which) {
		case 0:

			sort.setText("默认排序");
			rightImg.setVisibility(View.INVISIBLE);
			if (viewPager.getCurrentItem() == 0) {
				licai = 0;
				// Default order sends an empty sort, so the parameter is left out; the tab's
				// ascending flag keeps its old value.
				getCarList(37, 1, "");

			} else if (viewPager.getCurrentItem() == 1) {
				vip = 0;
				getPlatinumList(33, 1, "");

			} else if (viewPager.getCurrentItem() == 2) {
				tranfer = 0;
				getTransList(31, 1, "");
			}

			break;
		case 1:
			sort.setText("利率排序");
			rightImg.setVisibility(View.VISIBLE);
			if (viewPager.getCurrentItem() == 0) {

				if(licai == which) {
					if(licai_lift) {
						licai_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						licai_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					licai_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				licai = 1;
				getCarList(37, 1, S2Sort(licai, licai_lift));
				
				
			} else if (viewPager.getCurrentItem() == 1) {
				if(vip == which) {
					if(vip_lift) {
						vip_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						vip_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					vip_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				
				vip = 1;
				getPlatinumList(33, 1, S2Sort(vip, vip_lift));

			} else if (viewPager.getCurrentItem() == 2) {
				if(tranfer == which) {
					if(tranfer_lift) {
						tranfer_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						tranfer_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					tranfer_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				tranfer = 1;
				getTransList(31, 1, S2Sort(tranfer, tranfer_lift));
			}

			break;
		case 2:
			sort.setText("期限排序");
			rightImg.setVisibility(View.VISIBLE);
			if (viewPager.getCurrentItem() == 0) {
				if(licai == which) {
					if(licai_lift) {
						licai_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						licai_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					licai_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				licai = 2;
				getCarList(37, 1, S2Sort(licai, licai_lift));
			} else if (viewPager.getCurrentItem() == 1) {
				if(vip == which) {
					if(vip_lift) {
						vip_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						vip_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					vip_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				vip = 2;
				getPlatinumList(33, 1, S2Sort(vip, vip_lift));

			} else if (viewPager.getCurrentItem() == 2) {
				if(tranfer == which) {
					if(tranfer_lift) {
						tranfer_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						tranfer_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					tranfer_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				tranfer = 2;
				getTransList(31, 1, S2Sort(tranfer, tranfer_lift));
			}
			break;
		case 3:
			sort.setText("金额排序");
			rightImg.setVisibility(View.VISIBLE);
			if (viewPager.getCurrentItem() == 0) {
				if(licai == which) {
					if(licai_lift) {
						licai_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						licai_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					licai_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				licai = 3;
				getCarList(37, 1, S2Sort(licai, licai_lift));
			} else if (viewPager.getCurrentItem() == 1) {
				if(vip == which) {
					if(vip_lift) {
						vip_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						vip_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					vip_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				vip = 3;
				getPlatinumList(33, 1, S2Sort(vip, vip_lift));

			} else if (viewPager.getCurrentItem() == 2) {
				if(tranfer == which) {
					if(tranfer_lift) {
						tranfer_lift = false;
						rightImg.setImageResource(R.drawable.loan_list_dec);
					} else {
						tranfer_lift = true;
						rightImg.setImageResource(R.drawable.loan_list_asc);
					}
				} else {
					tranfer_lift = false;
					rightImg.setImageResource(R.drawable.loan_list_dec);
				}
				
				tranfer = 3;
				getTransList(31, 1, S2Sort(tranfer, tranfer_lift));
			}
			break;
		}
	}
	
	/**
	 * 排序字符串
	 * S2Sort
	 */
	private String S2Sort(int which, boolean lift) {
		// Turns a criterion and a direction into a "field-direction" string. Criterion 1 always
		// uses apr; for 2 and 3 the field depends on the page shown, trans_num or trans_money on
		// page 2 and deadline or amount elsewhere. For example, which 3 and lift true on page 2
		// give "trans_money-asc". Criterion 0, or any other value, gives "".
		String sort = "";
		if(which == 0) {
			sort = "";
		} else if(which == 1) {
			if(lift) {
				sort = "apr-asc";
			} else {
				sort = "apr-desc";
			}
		} else if(which == 2) {
			if(lift) {
				if(viewPager.getCurrentItem() == 2) {
					sort = "trans_num-asc";
				} else {
					sort = "deadline-asc";
				}
			} else {
				if(viewPager.getCurrentItem() == 2) {
					sort = "trans_num-desc";
				} else {
					sort = "deadline-desc";
				}
			}
		} else if(which == 3) {
			if(lift) {
				if(viewPager.getCurrentItem() == 2) {
					sort = "trans_money-asc";
				} else {
					sort = "amount-asc";
				}
			} else {
				if(viewPager.getCurrentItem() == 2) {
					sort = "trans_money-desc";
				} else {
					sort = "amount-desc";
				}
			}
		}
		return sort;
	}
	
	private String carSort(String sort) {
		// Rewrites transfer field names to car names, so a car request built while another page is
		// shown still sorts on car fields. For example, "trans_num-desc" becomes "deadline-desc";
		// apr strings pass through unchanged.
		return sort.replace("trans_num", "deadline").replace("trans_money", "amount");
	}

	private String transSort(String sort) {
		// The reverse mapping for transfer requests; for example, "amount-asc" becomes
		// "trans_money-asc".
		return sort.replace("deadline", "trans_num").replace("amount", "trans_money");
	}

	/**
	 * I2String
	 */
	private String I2String(int which) {
		// Label for a sort code, matching the popup texts; codes outside 0-3 give an empty string.
		String lift = "";
		switch (which) {
		case 0:
			lift = "默认排序";
			break;
		case 1:
			lift = "利率排序";
			break;
		case 2:
			lift = "期限排序";
			break;
		case 3:
			lift = "金额排序";
			break;
		}
		return lift;
	}
	
	
}
