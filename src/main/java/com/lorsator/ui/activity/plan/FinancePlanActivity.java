/*
 * Shows four paged lists (loan, platinum, newcomer and transfer) in a ViewPager that stays in step
 * with a RadioGroup of titles, and drives their loading, sorting, paging and per-row refresh over
 * HTTP. Each user action builds a request with its own integer flag and the list's own parameter
 * map: selecting a page, clicking a sort header, pulling down, reaching the footer, returning from
 * a detail screen, or a row timer expiring. Responses come back to onFinishSuccess,
 * onFinishFailure or onHttpError, where the flag picks the list handler. A refresh-style response
 * replaces a list's model and rebinds its adapter, a paging response appends, and a detail
 * response patches single rows. The application's server-time listener is set in onResume and
 * after each refresh, and cleared in onPlanTabClick and onPause; its ticks reach the three
 * loan-type adapters through a main-thread Handler.
 */
package com.lorsator.ui.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.LoanListModel;
import com.lorsator.model.TransferListModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.MainActivity;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.ui.adapter.FinancePlanLoanListAdapter;
import com.lorsator.ui.adapter.FinancePlanPagerAdapter;
import com.lorsator.ui.adapter.FinancePlanTransferListAdapter;
import com.lorsator.ui.view.AutoLoadListView;
import com.lorsator.ui.view.FinancePlanTittleTabItem;
import com.lorsator.ui.view.pulltorefresh.PullToRefreshView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.HttpDownloader;
import com.lorsator.utils.Logs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FinancePlanActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		FinancePlanTittleTabItem.OnPlanTabClickListener, PullToRefreshView.OnHeaderRefreshListener,
		AutoLoadListView.OnFooterLoadingListener, LorsatorApplication.OnServerTimeChangeListener,
		AdapterView.OnItemClickListener, FinancePlanLoanListAdapter.onTimeUpListener {

	/** 标签页集合 */
	private static int PAGE_LOAN_LIST = 0;
	/**
	 * Page indices follow the order in which initView adds pages to the pager (loan, platinum,
	 * newcomer, transfer). The same values are passed to each loan-type adapter as its flag, and
	 * onTimeUp compares that flag against them to pick the list.
	 */
	private static int PAGE_PLATINUM_LIST = 1;
	private static int PAGE_NEWCOMER_LIST = 2;
	private static int PAGE_TRANSFER_LIST = 3;

	/** 几种标签页的Listview */
	private AutoLoadListView loanListView;
	/**
	 * Each list view calls onFooterLoading when its footer is reached. The view id then chooses
	 * which list's next set is requested; onFooterLoadComplete or onLoadFailure must follow to end
	 * the footer state.
	 */
	private AutoLoadListView transferListView;
	private AutoLoadListView newcomerListView;
	private AutoLoadListView platinumListView;
	
	/** 几种标签页的刷新 */
	private PullToRefreshView loanPullToRefreshView;
	/**
	 * onHeaderRefresh uses the view id to choose the list to reload. Each pull must end with
	 * onHeaderRefreshComplete, which is called on success, on failure and on HTTP error for flags
	 * 117, 119, 217 and 219.
	 */
	private PullToRefreshView newcomerPullToRefreshView;
	private PullToRefreshView platinumPullToRefreshView;
	private PullToRefreshView transferPullToRefreshView;
	
	/** 几种标签页的列表数据和适配器 */
	private LoanListModel loanListModel = null;
	/**
	 * Each model stays null until the first successful response for its list. onPageSelected uses
	 * that null to decide on a first load, and onServerTimeChange uses it to skip lists. A refresh
	 * response replaces the object; a paging response adds to it.
	 */
	private LoanListModel newcomerListModel = null;
	private LoanListModel platinumListModel = null;
	private TransferListModel transferListModel = null;
	private FinancePlanLoanListAdapter loanListAdapter;
	private FinancePlanLoanListAdapter newcomerListAdapter;
	private FinancePlanLoanListAdapter platinumAdapter;
	private FinancePlanTransferListAdapter transferListAdapter;

	/** 请求参数 */
	private Map<String, String> loanRequestParams = new HashMap<String, String>();
	/**
	 * The maps persist between requests, so a chosen "sort" value carries over to later paging and
	 * refresh calls. The "p" entry is put by footer loading and onActivityResult, and removed
	 * before every refresh, sort or first load.
	 */
	private Map<String, String> platinumRequestParams = new HashMap<String, String>();
	private Map<String, String> newcomerRequestParams = new HashMap<String, String>();
	private Map<String, String> transferRequestParams = new HashMap<String, String>();

	/** 转让刷新项 */
	private int receptTransferPosition = -1;

	/**
	 * The checked title button is what createURLParam, onPlanTabClick and result code 159 read to
	 * decide which list they act on. It must stay in sync with the pager page, which
	 * onCheckedChanged and onPageSelected maintain.
	 */
	private RadioGroup radioGroup;
	private ViewPager viewPager;
	private FinancePlanPagerAdapter pageAdapter;
	private CustomHttpClient customHttpClient;
	/**
	 * The no-argument Handler binds to the thread that builds the activity, the main thread, so
	 * adapter updates posted from onServerTimeChange run there whatever thread delivered the tick.
	 * The value of msg.what picks the list and arg1 carries the server time; any other value is
	 * ignored.
	 */
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 116:
				loanListModel.setServerTime(msg.arg1);
				loanListAdapter.setData(loanListModel);
				break;
			case 216:
				newcomerListModel.setServerTime(msg.arg1);
				newcomerListAdapter.setData(newcomerListModel);
				break;
			case 316:
				platinumListModel.setServerTime(msg.arg1);
				platinumAdapter.setData(platinumListModel);
				break;
			default:
				break;
			}
		}
	};
	/** 投资列表中最近点击过的排序标签 */
    private FinancePlanTittleTabItem loanPageSelectedItem = null;
    
	/** 新手列表中最近点击过的排序标签 */
    private FinancePlanTittleTabItem newcomerPageSelectedItem = null;
    
	/** 转让列表中最近点击过的排序标签 */
    private FinancePlanTittleTabItem transferPageSelectedItem = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan);
		// initView looks up views with findViewById, so it must run after setContentView has set
		// the layout.
		initView();
	}
	/**
	 * 初始化View集合
	 */
	private void initView() {
		// The maps are replaced even though the field initialisers already created them, so each
		// build of the views starts with no "sort" or "p" entries.
		loanRequestParams = new HashMap<String, String>();
		platinumRequestParams = new HashMap<String, String>();
		newcomerRequestParams = new HashMap<String, String>();
		transferRequestParams = new HashMap<String, String>();
		// The activity is passed to the client twice; responses for every doGet in this class
		// return to this activity's onFinishSuccess, onFinishFailure and onHttpError, keyed by the
		// flag argument.
		customHttpClient = new CustomHttpClient(FinancePlanActivity.this, FinancePlanActivity.this);
		List<View> pages = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.plan_pager);
		viewPager.setOnPageChangeListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.plan_tittle_group);
		// The title is checked before the listener is attached, so this first check does not run
		// onCheckedChanged.
		radioGroup.check(R.id.plan_tittle_loanlist);
		radioGroup.setOnCheckedChangeListener(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		// Each page is inflated without a parent, so its layout parameters are not taken from the
		// XML root; explicit MATCH_PARENT params are set before the page is added.
		View loanListLayout = inflater.inflate(R.layout.finance_plan_page_loan, null);
		// All four sort headers on a page share one listener; onPlanTabClick tells them apart by
		// view id to choose the sort field.
		FinancePlanTittleTabItem loanTabItem = (FinancePlanTittleTabItem) loanListLayout
				.findViewById(R.id.plan_page_loan_money);
		loanTabItem.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem loanTabItem1 = (FinancePlanTittleTabItem) loanListLayout
				.findViewById(R.id.plan_page_loan_deadline);
		loanTabItem1.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem loanTabItem2 = (FinancePlanTittleTabItem) loanListLayout
				.findViewById(R.id.plan_page_loan_apr);
		loanTabItem2.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem loanTabItem3 = (FinancePlanTittleTabItem) loanListLayout
				.findViewById(R.id.plan_page_loan_remaintime);
		loanTabItem3.setOnPlanTabClickListener(FinancePlanActivity.this);
		loanPullToRefreshView = (PullToRefreshView) loanListLayout.findViewById(R.id.plan_page_item_loan_content);
		loanPullToRefreshView.setOnHeaderRefreshListener(FinancePlanActivity.this);
		loanListView = (AutoLoadListView) loanListLayout.findViewById(R.id.plan_page_loan_list);
		loanListView.setOnFooterLoadingListener(FinancePlanActivity.this);
		// The adapter is created while loanListModel is still null and receives real data only in
		// doLoanListDataHandle. PAGE_LOAN_LIST is the flag it hands back through onTimeUp.
		loanListAdapter = new FinancePlanLoanListAdapter(loanListModel, this, FinancePlanActivity.this, PAGE_LOAN_LIST);
		loanListView.setOnItemClickListener(FinancePlanActivity.this);
		ViewGroup.LayoutParams loanLP = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		loanListLayout.setLayoutParams(loanLP);
		pages.add(loanListLayout);
		// The platinum page is wired the same way as the loan page, with its own header ids,
		// refresh view, list and an adapter flagged PAGE_PLATINUM_LIST.
		View platinumListLayout = inflater.inflate(R.layout.finance_plan_platinum_layout, null);
		FinancePlanTittleTabItem platinumTabItem = (FinancePlanTittleTabItem) platinumListLayout
				.findViewById(R.id.plan_page_platinum_money);
		platinumTabItem.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem platinumTabItem1 = (FinancePlanTittleTabItem) platinumListLayout
				.findViewById(R.id.plan_page_platinum_deadline);
		platinumTabItem1.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem platinumTabItem2 = (FinancePlanTittleTabItem) platinumListLayout.findViewById(R.id.plan_page_platinum_apr);
		platinumTabItem2.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem platinumTabItem3 = (FinancePlanTittleTabItem) platinumListLayout
				.findViewById(R.id.plan_page_platinum_remaintime);
		platinumTabItem3.setOnPlanTabClickListener(FinancePlanActivity.this);
		platinumPullToRefreshView = (PullToRefreshView) platinumListLayout
				.findViewById(R.id.plan_page_item_platinum_content);
		platinumPullToRefreshView.setOnHeaderRefreshListener(FinancePlanActivity.this);
		platinumListView = (AutoLoadListView) platinumListLayout.findViewById(R.id.plan_page_platinum_list);
		platinumListView.setOnFooterLoadingListener(FinancePlanActivity.this);
		platinumAdapter = new FinancePlanLoanListAdapter(
			platinumListModel, this, FinancePlanActivity.this, PAGE_PLATINUM_LIST);
		platinumListView.setOnItemClickListener(FinancePlanActivity.this);
		ViewGroup.LayoutParams platinumLP = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		platinumListLayout.setLayoutParams(platinumLP);
		pages.add(platinumListLayout);
		// The newcomer page repeats the loan-page wiring with its own ids and an adapter flagged
		// PAGE_NEWCOMER_LIST.
		View newcomerListLayout = inflater.inflate(R.layout.finance_plan_page_newcomer, null);
		FinancePlanTittleTabItem newcomerTabItem = (FinancePlanTittleTabItem) newcomerListLayout.findViewById(R.id.plan_page_newcomer_money);
		newcomerTabItem.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem newcomerTabItem1 = (FinancePlanTittleTabItem) newcomerListLayout.findViewById(R.id.plan_page_newcomer_deadline);
		newcomerTabItem1.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem newcomerTabItem2 = (FinancePlanTittleTabItem) newcomerListLayout.findViewById(R.id.plan_page_newcomer_apr);
		newcomerTabItem2.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem newcomerTabItem3 = (FinancePlanTittleTabItem) newcomerListLayout.findViewById(R.id.plan_page_newcomer_remaintime);
		newcomerTabItem3.setOnPlanTabClickListener(FinancePlanActivity.this);
		newcomerPullToRefreshView = (PullToRefreshView) newcomerListLayout.findViewById(R.id.plan_page_item_newcomer_content);
		newcomerPullToRefreshView.setOnHeaderRefreshListener(FinancePlanActivity.this);
		newcomerListView = (AutoLoadListView) newcomerListLayout.findViewById(R.id.plan_page_newcomer_list);
		newcomerListView.setOnFooterLoadingListener(FinancePlanActivity.this);
		newcomerListAdapter = new FinancePlanLoanListAdapter(newcomerListModel, this, FinancePlanActivity.this, PAGE_NEWCOMER_LIST);
		newcomerListView.setOnItemClickListener(FinancePlanActivity.this);
		ViewGroup.LayoutParams newcomerLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		newcomerListLayout.setLayoutParams(newcomerLP);
		pages.add(newcomerListLayout);
		// The transfer page uses a different adapter class, which takes a click listener for its
		// per-row action instead of the onTimeUp callback.
		View transferListLayout = inflater.inflate(R.layout.finance_plan_page_transfer, null);
		FinancePlanTittleTabItem transferTabItem = (FinancePlanTittleTabItem) transferListLayout
				.findViewById(R.id.plan_page_transfer_remain_money);
		transferTabItem.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem transferTabItem1 = (FinancePlanTittleTabItem) transferListLayout
				.findViewById(R.id.plan_page_transfer_remain_deadline);
		transferTabItem1.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem transferTabItem2 = (FinancePlanTittleTabItem) transferListLayout
				.findViewById(R.id.plan_page_transfer_apr);
		transferTabItem2.setOnPlanTabClickListener(FinancePlanActivity.this);
		FinancePlanTittleTabItem transferTabItem3 = (FinancePlanTittleTabItem) transferListLayout
				.findViewById(R.id.plan_page_transfer_remain_time);
		transferTabItem3.setOnPlanTabClickListener(FinancePlanActivity.this);
		transferPullToRefreshView = (PullToRefreshView) transferListLayout
				.findViewById(R.id.plan_page_item_transfer_content);
		transferPullToRefreshView.setOnHeaderRefreshListener(FinancePlanActivity.this);
		transferListView = (AutoLoadListView) transferListLayout.findViewById(R.id.plan_page_transfer_list);
		transferListView.setOnFooterLoadingListener(FinancePlanActivity.this);
		transferListView.setOnItemClickListener(FinancePlanActivity.this);
		transferListAdapter = new FinancePlanTransferListAdapter(transferListModel, this, 
			new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// A non-empty stored "session_key" leads to the transfer detail screen;
                	// otherwise the login screen opens with request code 150.
                	if (!"".equals(AndroidUtils.getStringByKey(FinancePlanActivity.this, "session_key"))) {
	                    // The clicked view's id is used as the row index into the transfer model's
	                    // list, so the adapter must give each such view the id of its position.
	                    int position = v.getId();
	                    Intent intent = new Intent(FinancePlanActivity.this, TransferDetailActivity.class);
	                    intent.putExtra("id", transferListModel.getTransferModelList().get(position).getId());
	                    intent.putExtra("position", position);
	                    // The detail screen is started with request code 144. Its result code 145,
	                    // with a "position" extra, is handled in onActivityResult to re-fetch only
	                    // that row's part of the list.
	                    startActivityForResult(intent, 144);
	                    MainActivity.setAnimation(R.anim.enter_right_in, R.anim.exit_left_out);
                	}else{
                		Intent intent = new Intent(FinancePlanActivity.this, LoginActivity.class);
                        startActivityForResult(intent, 150);
                        MainActivity.setAnimation(R.anim.enter_slide_up, R.anim.enter_hold_view);
                	}
                }
            });
		ViewGroup.LayoutParams transferLP = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		transferListLayout.setLayoutParams(transferLP);
		pages.add(transferListLayout);
		// The adapter receives the pages in the order they were added, which is why the PAGE_*
		// indices are 0 to 3 in that order.
		pageAdapter = new FinancePlanPagerAdapter(pages);
		viewPager.setAdapter(pageAdapter);
	}

	@Override
	public void onFinishSuccess(int reqFlag, JSONObject jsonObject) {
		super.onFinishSuccess(reqFlag, jsonObject);
		Logs.v("devlog", "jsonObject="+jsonObject.toString());
		switch (reqFlag) {
		// Flags 109 and 110 are the first loads of the loan and transfer lists, sent from
		// onPageSelected or onResume.
		case 109:
			doLoanListDataHandle(jsonObject, true);
			break;
		case 110:
			doTransferListDataHandle(jsonObject, true);
			break;
		case 111:
		// Flags 111 to 114 come from the four loan sort headers. A sorted result replaces the list
		// from its start, so it is handled as a refresh.
		case 112:
		case 113:
		case 114:
			doLoanListDataHandle(jsonObject, true);
			break;
		case 117:
			// The pull-down indicator is closed before the data is handled, so it ends even if
			// handling the data fails.
			loanPullToRefreshView.onHeaderRefreshComplete();
			doLoanListDataHandle(jsonObject, true);
			break;
		case 118:
			// A paging response is added to the existing model rather than replacing it.
			doLoanListDataHandle(jsonObject, false);
			break;
		case 119:
			transferPullToRefreshView.onHeaderRefreshComplete();
			doTransferListDataHandle(jsonObject, true);
			break;
		case 120:
			doTransferListDataHandle(jsonObject, false);
			break;
		case 121:
		case 122:
		case 123:
		case 124:
			doTransferListDataHandle(jsonObject, true);
			break;
		case 217:
			newcomerPullToRefreshView.onHeaderRefreshComplete();
			doNewcomerListDataHandle(jsonObject, true);
			break;
		case 218:
			doNewcomerListDataHandle(jsonObject, false);
			break;
		// Flags 201 and 202 are the first loads of the newcomer and platinum lists, from
		// onPageSelected or onResume.
		case 201:
			doNewcomerListDataHandle(jsonObject, true);
			break;
		case 211:
		case 212:
		case 213:
		case 214:
			doNewcomerListDataHandle(jsonObject, true);
			break;
		case 219:
			platinumPullToRefreshView.onHeaderRefreshComplete();
			doPlatinumListDataHandle(jsonObject, true);
			break;
		case 220:
			doPlatinumListDataHandle(jsonObject, false);
			break;
		case 202:
			doPlatinumListDataHandle(jsonObject, true);
			break;
		case 311:
		case 312:
		case 313:
		case 314:
			doPlatinumListDataHandle(jsonObject, true);
			break;
		// Detail responses patch rows of the matching list. 155 comes from a loan row timer, 255
		// from newcomer and 256 from platinum; 156 comes from the transfer re-fetch in
		// onActivityResult.
		case 155:
			doLoanListPartRefresh(jsonObject);
			break;
		case 156:
			doTransferListPartRefresh(jsonObject);
			break;
		case 255:
			doNewcomerListPartRefresh(jsonObject);
			break;
		case 256:
			doPlatinumListPartRefresh(jsonObject);
			break;
		default:
			break;
		}
	}

	/**
	 * 功能：
	 *  组装排序的URL参数
	 *  @param paramName
	 *  @param status
	 */
	private void createURLParam(String paramName, FinancePlanTittleTabItem.Status status) {
		// The checked title button picks the parameter map, and the status sets its "sort" entry.
		// For example, paramName "apr" with DESC gives "sort" = "apr-desc", ASC gives "apr-asc",
		// and NORMAL removes "sort" so the server's default order returns.
		if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_loanlist) {
			switch (status) {
			case NORMAL:
				loanRequestParams.remove("sort");
				break;
			case ASC:
				loanRequestParams.put("sort", paramName + "-asc");
				break;
			case DESC:
				loanRequestParams.put("sort", paramName + "-desc");
				break;
			default:
				break;
			}
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_platinumlist) {
			switch (status) {
			case NORMAL:
				platinumRequestParams.remove("sort");
				break;
			case ASC:
				platinumRequestParams.put("sort", paramName + "-asc");
				break;
			case DESC:
				platinumRequestParams.put("sort", paramName + "-desc");
				break;
			default:
				break;
			}
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_newcomerlist) {
			switch (status) {
			case NORMAL:
				newcomerRequestParams.remove("sort");
				break;
			case ASC:
				newcomerRequestParams.put("sort", paramName + "-asc");
				break;
			case DESC:
				newcomerRequestParams.put("sort", paramName + "-desc");
				break;
			default:
				break;
			}
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_transferlist) {
			switch (status) {
			case NORMAL:
				transferRequestParams.remove("sort");
				break;
			case ASC:
				transferRequestParams.put("sort", paramName + "-asc");
				break;
			case DESC:
				transferRequestParams.put("sort", paramName + "-desc");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 功能：
	 *  理财列表数据处理
	 *  @param jsonObject
	 *  @param isRefresh
	 */
	private void doLoanListDataHandle(JSONObject jsonObject, boolean isRefresh) {
		// optJSONObject returns null when "data" is missing or is not an object; that null is then
		// passed on to the model.
		JSONObject data = jsonObject.optJSONObject("data");
		if (isRefresh) {
			// A refresh builds a new model. The footer is then told the total count so it can tell
			// whether more items remain.
			loanListModel = new LoanListModel(data);
			loanListView.onFooterLoadComplete(loanListModel.getPageModel().getCount());
			loanListAdapter.setData(loanListModel);
			// Setting the adapter again and selecting row 0 brings the list back to the top after
			// a refresh or a re-sort.
			loanListView.setAdapter(loanListAdapter);
			// The new model is stamped with the application's current server time, so timers show
			// correct values before the next tick arrives.
			loanListModel.setServerTime(LorsatorApplication.getInstance().getServerTime());
			loanListView.setSelection(0);
			// The listener is set again here because onPlanTabClick cleared it before the request
			// was sent.
			LorsatorApplication.getInstance().setServerTimeListener(FinancePlanActivity.this);
		}else {
			// Appending relies on loanListModel already existing from an earlier refresh; the
			// footer count is then read again from the updated page model.
			loanListModel.addData(data);
			loanListView.onFooterLoadComplete(loanListModel.getPageModel().getCount());
			loanListAdapter.setData(loanListModel);
		}
	}

	/**
	 * 功能：
	 *  新手列表数据处理
	 *  @param jsonObject
	 *  @param isRefresh
	 */
	private void doNewcomerListDataHandle(JSONObject jsonObject,
		boolean isRefresh) {
		// The newcomer list follows the same refresh-or-append steps as the loan list, with its
		// own model, view and adapter.
		JSONObject data = jsonObject.optJSONObject("data");
		if (isRefresh) {
			newcomerListModel = new LoanListModel(data);
			newcomerListView.onFooterLoadComplete(newcomerListModel.getPageModel().getCount());
			newcomerListAdapter.setData(newcomerListModel);
			newcomerListView.setAdapter(newcomerListAdapter);
			newcomerListModel.setServerTime(LorsatorApplication.getInstance().getServerTime());
			newcomerListView.setSelection(0);
			LorsatorApplication.getInstance().setServerTimeListener(FinancePlanActivity.this);
		} else {
			newcomerListModel.addData(data);
			newcomerListView.onFooterLoadComplete(newcomerListModel.getPageModel().getCount());
			newcomerListAdapter.setData(newcomerListModel);
		}
	}

	/**
	 * 功能： 
	 *  白金列表数据处理
	 *  @param jsonObject
	 *  @param isRefresh
	 */
	private void doPlatinumListDataHandle(JSONObject jsonObject, boolean isRefresh) {
		// The platinum list follows the same refresh-or-append steps as the loan list.
		JSONObject data = jsonObject.optJSONObject("data");
		if (isRefresh) {
			platinumListModel = new LoanListModel(data);
			platinumListView.onFooterLoadComplete(platinumListModel.getPageModel().getCount());
			platinumAdapter.setData(platinumListModel);
			platinumListView.setAdapter(platinumAdapter);
			platinumListModel.setServerTime(LorsatorApplication.getInstance().getServerTime());
			platinumListView.setSelection(0);
			LorsatorApplication.getInstance().setServerTimeListener(FinancePlanActivity.this);
		} else {
			platinumListModel.addData(data);
			platinumListView.onFooterLoadComplete(platinumListModel.getPageModel().getCount());
			platinumAdapter.setData(platinumListModel);
		}
	}

	/**
	 * Handles a /loan/detail response for a row that addUpdateItem recorded in onTimeUp; the model
	 * applies the data and the adapter is given the model again.
	 */
	private void doLoanListPartRefresh(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		loanListModel.updateData(data);
		loanListAdapter.setData(loanListModel);
	}

	private void doNewcomerListPartRefresh(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		newcomerListModel.updateData(data);
		newcomerListAdapter.setData(newcomerListModel);
	}
	private void doPlatinumListPartRefresh(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		platinumListModel.updateData(data);
		platinumAdapter.setData(platinumListModel);
	}

	private void doTransferListPartRefresh(JSONObject jsonObject) {
		// The "p" entry set by onActivityResult for this single-set fetch is removed first, so
		// later sort and refresh requests do not carry it.
		transferRequestParams.remove("p");
		JSONObject data = jsonObject.optJSONObject("data");
		// The row to replace is the position saved in onActivityResult from the detail screen's
		// result.
		transferListModel.updateData(receptTransferPosition, data);
		transferListAdapter.setData(transferListModel);
	}

	/**
	 * 功能：
	 *  转让列表数据处理
	 *  @param jsonObject
	 *  @param isRefresh
	 */
	private void doTransferListDataHandle(JSONObject jsonObject, boolean isRefresh) {
		// Unlike the loan-type handlers, the transfer model is never given the server time, and
		// onServerTimeChange does not forward ticks to it.
		JSONObject data = jsonObject.optJSONObject("data");
		if (isRefresh) {
			transferListModel = new TransferListModel(data);
			transferListView.onFooterLoadComplete(transferListModel.getPageModel().getCount());
			transferListAdapter.setData(transferListModel);
			transferListView.setAdapter(transferListAdapter);
			transferListView.setSelection(0);
			LorsatorApplication.getInstance().setServerTimeListener(FinancePlanActivity.this);
		} else {
			transferListModel.addData(data);
			transferListView.onFooterLoadComplete(transferListModel.getPageModel().getCount());
			transferListAdapter.setData(transferListModel);
		}
	}

	@Override
	public void onServerTimeChange(int serverTime) {
		// Only lists whose model is loaded receive a tick, because the handler would call methods
		// on that model. Each list gets its own message, so all three can update from one tick.
		if (loanListModel != null) {
			Message msg = mainHandler.obtainMessage();
			msg.what = 116;
			msg.arg1 = serverTime;
			mainHandler.sendMessage(msg);
		}
		if (newcomerListModel != null) {
			Message msg = mainHandler.obtainMessage();
			msg.what = 216;
			msg.arg1 = serverTime;
			mainHandler.sendMessage(msg);
		}
		if (platinumListModel != null) {
			Message msg = mainHandler.obtainMessage();
			msg.what = 316;
			msg.arg1 = serverTime;
			mainHandler.sendMessage(msg);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Transfer rows open the loan detail by "lid" without awaiting a result. Loan-type rows
		// send their position with request code 150, so result 159 can patch that row.
		if (parent == transferListView) {
			Intent intent = new Intent(FinancePlanActivity.this, LoanDetailActivity.class);
			intent.putExtra("lid", transferListModel.getTransferModelList().get(position).getLid());
			startActivity(intent);
			MainActivity.setAnimation(R.anim.enter_right_in,R.anim.exit_left_out);
		} else if (parent == loanListView) {
			Intent intent = new Intent(FinancePlanActivity.this, LoanDetailActivity.class);
			intent.putExtra("lid", loanListModel.getLoanModelList().get(position).getLid());
			intent.putExtra("position", position);
			startActivityForResult(intent, 150);
			MainActivity.setAnimation(R.anim.enter_right_in,R.anim.exit_left_out);
		} else if (parent == platinumListView) {
			Intent intent = new Intent(FinancePlanActivity.this, LoanDetailActivity.class);
			intent.putExtra("lid", platinumListModel.getLoanModelList().get(position).getLid());
			intent.putExtra("position", position);
			startActivityForResult(intent, 150);
			MainActivity.setAnimation(R.anim.enter_right_in,R.anim.exit_left_out);
		} else if (parent == newcomerListView) {
			Intent intent = new Intent(FinancePlanActivity.this, LoanDetailActivity.class);
			intent.putExtra("lid", newcomerListModel.getLoanModelList().get(position).getLid());
			intent.putExtra("position", position);
			startActivityForResult(intent, 150);
			MainActivity.setAnimation(R.anim.enter_right_in,R.anim.exit_left_out);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.plan_tittle_loanlist:
			// Each case moves the pager only when it is on another page. This avoids a needless
			// scroll when onPageSelected has just checked the button.
			if (viewPager.getCurrentItem() != PAGE_LOAN_LIST) {
				viewPager.setCurrentItem(PAGE_LOAN_LIST, true);
			}
			break;
		case R.id.plan_tittle_platinumlist:
			if (viewPager.getCurrentItem() != PAGE_PLATINUM_LIST) {
				viewPager.setCurrentItem(PAGE_PLATINUM_LIST, true);
			}
			break;
		case R.id.plan_tittle_newcomerlist:
			if (viewPager.getCurrentItem() != PAGE_NEWCOMER_LIST) {
				viewPager.setCurrentItem(PAGE_NEWCOMER_LIST, true);
			}
			break;
		case R.id.plan_tittle_transferlist:
			if (viewPager.getCurrentItem() != PAGE_TRANSFER_LIST) {
				viewPager.setCurrentItem(PAGE_TRANSFER_LIST, true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Scroll state and offsets are not used; these empty methods only complete the page-change
	 * listener interface.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The button is checked only when it differs, so onPageSelected and onCheckedChanged do
		// not keep calling each other. A list is requested only when its model is still null.
		if (position == PAGE_LOAN_LIST) {
			if (radioGroup.getCheckedRadioButtonId() != R.id.plan_tittle_loanlist) {
				((RadioButton) findViewById(R.id.plan_tittle_loanlist)).setChecked(true);
			}
			if (loanListModel == null) {
				customHttpClient.doGet("/loan/list", loanRequestParams, 109, false);
			}
			// When the application reports -1 as the server time, a fetch of it is started, so the
			// loan-type row timers have a time to count from.
			if (LorsatorApplication.getInstance().getServerTime() == -1) {
				HttpDownloader.getServerTime();
			}
		} else if (position == PAGE_PLATINUM_LIST) {
			if (radioGroup.getCheckedRadioButtonId() != R.id.plan_tittle_platinumlist) {
				((RadioButton) findViewById(R.id.plan_tittle_platinumlist)).setChecked(true);
			}
			if (platinumListModel == null) {
				customHttpClient.doGet("/loan/list/vip8", platinumRequestParams,
					202, false);
			}
			if (LorsatorApplication.getInstance().getServerTime() == -1) {
				HttpDownloader.getServerTime();
			}
		} else if (position == PAGE_NEWCOMER_LIST) {
			if (radioGroup.getCheckedRadioButtonId() != R.id.plan_tittle_newcomerlist) {
				((RadioButton) findViewById(R.id.plan_tittle_newcomerlist)).setChecked(true);
			}
			if (newcomerListModel == null) {
				customHttpClient.doGet("/loan/list/newbie",
						newcomerRequestParams, 201, false);
			}
			if (LorsatorApplication.getInstance().getServerTime() == -1) {
				HttpDownloader.getServerTime();
			}
		} else if (position == PAGE_TRANSFER_LIST) {
			if (radioGroup.getCheckedRadioButtonId() != R.id.plan_tittle_transferlist) {
				((RadioButton) findViewById(R.id.plan_tittle_transferlist)).setChecked(true);
			}
			// The transfer page loads its list on first view but starts no server-time fetch.
			if (transferListModel == null) {
				customHttpClient.doGet("/transfer/list",
						transferRequestParams, 110, false);
			}
		}
	}

	@Override
	public void onPlanTabClick(FinancePlanTittleTabItem planTittleTabItem, FinancePlanTittleTabItem.Status status) {
		// The listener is cleared so no tick updates the adapters while a re-sorted list is
		// loading. The loan and transfer refresh handlers set it again when the response arrives.
		LorsatorApplication.getInstance().setServerTimeListener(null);
		if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_loanlist) {
			 // Clicking another header on the same page makes the previously chosen header lose
			 // its focus state, so only the latest one shows a sort direction.
			 if (loanPageSelectedItem != null && loanPageSelectedItem != planTittleTabItem) {
                 loanPageSelectedItem.lossFocus();
             }
             loanPageSelectedItem = planTittleTabItem;
			// The "p" entry is removed so the sorted list starts again from its first set rather
			// than from the last footer-loaded one.
			loanRequestParams.remove("p");
			switch (planTittleTabItem.getId()) {
			case R.id.plan_page_loan_money:
				createURLParam("amount", status);
				customHttpClient.doGet("/loan/list",
						loanRequestParams, 111, false);
				break;
			case R.id.plan_page_loan_deadline:
				createURLParam("deadline", status);
				customHttpClient.doGet("/loan/list",
						loanRequestParams, 112,false);
				break;
			case R.id.plan_page_loan_apr:
				createURLParam("apr", status);
				customHttpClient.doGet("/loan/list",
						loanRequestParams, 113, false);
				break;
			case R.id.plan_page_loan_remaintime:
				createURLParam("exptime", status);
				customHttpClient.doGet("/loan/list",
						loanRequestParams, 114, false);
				break;
			default:
				break;
			}
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_platinumlist) {
			platinumRequestParams.remove("p");
			switch (planTittleTabItem.getId()) {
			case R.id.plan_page_platinum_money:
				createURLParam("amount", status);
				customHttpClient.doGet("/loan/list/vip8",
						platinumRequestParams, 311, false);
				break;
			case R.id.plan_page_platinum_deadline:
				createURLParam("deadline", status);
				customHttpClient.doGet("/loan/list/vip8",
						platinumRequestParams, 312, false);
				break;
			case R.id.plan_page_platinum_apr:
				createURLParam("apr", status);
				customHttpClient.doGet("/loan/list/vip8",
						platinumRequestParams, 313, false);
				break;
			case R.id.plan_page_platinum_remaintime:
				createURLParam("exptime", status);
				customHttpClient.doGet("/loan/list/vip8",
						platinumRequestParams, 314, false);
				break;
			default:
				break;
			}
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_newcomerlist) {
			if (newcomerPageSelectedItem != null && newcomerPageSelectedItem != planTittleTabItem) {
	                 newcomerPageSelectedItem.lossFocus();
	             }
	             newcomerPageSelectedItem = planTittleTabItem;
			newcomerRequestParams.remove("p");
			switch (planTittleTabItem.getId()) {
			case R.id.plan_page_newcomer_money:
				createURLParam("amount", status);
				customHttpClient.doGet("/loan/list/newbie",
						newcomerRequestParams,211, false);
				break;
			case R.id.plan_page_newcomer_deadline:
				createURLParam("deadline", status);
				customHttpClient.doGet("/loan/list/newbie",
						newcomerRequestParams,212, false);
				break;
			case R.id.plan_page_newcomer_apr:
				createURLParam("apr", status);
				customHttpClient.doGet("/loan/list/newbie",
						newcomerRequestParams, 213, false);
				break;
			case R.id.plan_page_newcomer_remaintime:
				createURLParam("exptime", status);
				customHttpClient.doGet("/loan/list/newbie",
						newcomerRequestParams, 214, false);
				break;
			default:
				break;
			}
		} else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_transferlist) {
			if (transferPageSelectedItem != null && transferPageSelectedItem != planTittleTabItem) {
	                 transferPageSelectedItem.lossFocus();
	             }
	             transferPageSelectedItem = planTittleTabItem;
			transferRequestParams.remove("p");
			switch (planTittleTabItem.getId()) {
			case R.id.plan_page_transfer_remain_money:
				// The transfer headers sort by fields of their own ("trans_money", "trans_num"),
				// though apr and exptime match the loan lists.
				createURLParam("trans_money", status);
				customHttpClient.doGet("/transfer/list",
						transferRequestParams, 121, false);
				break;
			case R.id.plan_page_transfer_remain_deadline:
				createURLParam("trans_num", status);
				customHttpClient.doGet("/transfer/list",
						transferRequestParams, 122, false);
				break;
			case R.id.plan_page_transfer_apr:
				createURLParam("apr", status);
				customHttpClient.doGet("/transfer/list",
						transferRequestParams, 123, false);
				break;
			case R.id.plan_page_transfer_remain_time:
				createURLParam("exptime", status);
				customHttpClient.doGet("/transfer/list",
						transferRequestParams, 124, false);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down reloads the list from its first set, keeping any "sort" entry. Its flags
		// (117, 217, 119, 219) make onFinishSuccess close the indicator before replacing the data.
		switch (view.getId()) {
		case R.id.plan_page_item_loan_content:
			loanRequestParams.remove("p");
			customHttpClient.doGet("/loan/list",
				loanRequestParams, 117, false, false);
			break;
		case R.id.plan_page_item_newcomer_content:
			newcomerRequestParams.remove("p");
			customHttpClient.doGet("/loan/list/newbie",
				newcomerRequestParams, 217, false, false);
			break;
		case R.id.plan_page_item_transfer_content:
			transferRequestParams.remove("p");
			customHttpClient.doGet("/transfer/list",
				transferRequestParams, 119, false, false);
			break;
		case R.id.plan_page_item_platinum_content:
			platinumRequestParams.remove("p");
			customHttpClient.doGet("/loan/list/vip8", platinumRequestParams,
				219, false, false);
			break;

		default:
			break;
		}

	}

	@Override
	public void onFooterLoading(AutoLoadListView view) {
		// The "p" value comes from the current model's page model, so this relies on the list
		// already having loaded once. Flags 118, 218, 120 and 220 make the response append.
		switch (view.getId()) {
		case R.id.plan_page_loan_list:
			loanRequestParams.put("p", loanListModel.getPageModel().getNext());
			customHttpClient.doGet("/loan/list",
				loanRequestParams, 118, false, false);
			break;
		case R.id.plan_page_newcomer_list:
			newcomerRequestParams.put("p", newcomerListModel.getPageModel().getNext());
			customHttpClient.doGet("/loan/list/newbie",
				newcomerRequestParams, 218, false, false);
			break;
		case R.id.plan_page_transfer_list:
			transferRequestParams.put("p", transferListModel.getPageModel().getNext());
			customHttpClient.doGet("/transfer/list",
				transferRequestParams, 120, false, false);
			break;
		case R.id.plan_page_platinum_list:
			platinumRequestParams.put("p", platinumListModel.getPageModel().getNext());
			customHttpClient.doGet("/loan/list/vip8", platinumRequestParams,
				220, false, false);
			break;
		default:
			break;
		}

	}

	@Override
	public void onFinishFailure(int reqFlag, JSONObject jsonObject) {
		super.onFinishFailure(reqFlag, jsonObject);
		// Only pull-down and footer requests leave a loading state in the view, so only their
		// flags need cleanup here. All other failures get just the base class's handling.
		switch (reqFlag) {
		case 117:
			loanPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 118:
			loanListView.onLoadFailure();
			break;
		case 119:
			transferPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 120:
			transferListView.onLoadFailure();
			break;
		case 217:
			newcomerPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 218:
			newcomerListView.onLoadFailure();
			break;
		case 219:
			platinumPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 220:
			platinumListView.onLoadFailure();
			break;
		}
	}

	@Override
	public void onHttpError(int reqFlag, String errorMsg) {
		super.onHttpError(reqFlag, errorMsg);
		// HTTP errors need the same view cleanup as failure responses, with the same flags.
		switch (reqFlag) {
		case 117:
			loanPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 118:
			loanListView.onLoadFailure();
			break;
		case 119:
			transferPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 120:
			transferListView.onLoadFailure();
			break;
		case 217:
			newcomerPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 218:
			newcomerListView.onLoadFailure();
			break;
		case 219:
			platinumPullToRefreshView.onHeaderRefreshComplete();
			break;
		case 220:
			platinumListView.onLoadFailure();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 132 needs no action here beyond the base class's handling.
		if (resultCode == 132) {
		}else if (resultCode == 145) {
			//刷新接手的项
			receptTransferPosition = data.getIntExtra("position", -1);
			// Without a usable position the whole transfer list is reloaded as if pulled down.
			if (receptTransferPosition == -1) {
				onHeaderRefresh(transferPullToRefreshView);
			}else {
				// The row's set number is its position divided by ten, plus one. For example,
				// position 23 gives 23 / 10 = 2, plus 1 = 3, so "p" = "3" is sent with flag 156.
				int updatePageIndex = (receptTransferPosition / 10) + 1;
				transferRequestParams.put("p", updatePageIndex+"");
				customHttpClient.doGet("/transfer/list", transferRequestParams,
						156, false, false);
			}
		} else if (resultCode == 159) {
			//刷新投标的项
			String jsonStr = data.getStringExtra("data");
			// The detail screen may omit "position", which then defaults to 0; a null "data"
			// string leaves the model as it was, but the adapter is still given it.
			int position = data.getIntExtra("position", 0);
			if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_newcomerlist) {
				if (jsonStr != null) {
					newcomerListModel.updateData(position , jsonStr);
				}
				newcomerListAdapter.setData(newcomerListModel);
			}else if (radioGroup.getCheckedRadioButtonId() == R.id.plan_tittle_platinumlist) {
				if (jsonStr != null) {
					platinumListModel.updateData(position , jsonStr);
				}
				platinumAdapter.setData(platinumListModel);
			} else {
				if (jsonStr != null) {
					loanListModel.updateData(position , jsonStr);
				}
				loanListAdapter.setData(loanListModel);
			}
		}
	}

	@Override
	public void onTimeUp(int position, String loanId, int flag) {
		// The adapter gives its flag, the row's position and the loan id when a row timer ends.
		// The row is recorded in the model, and its detail is fetched under a list-specific flag
		// that leads to the matching PartRefresh method.
		if (flag == PAGE_LOAN_LIST) {
			loanListModel.addUpdateItem(loanId, position);
			HashMap<String, String> loanDetailParams = new HashMap<String, String>();
			loanDetailParams.put("lid", loanId);
			customHttpClient.doGet("/loan/detail",
					loanDetailParams, 155, false, false);
		} else if (flag == PAGE_PLATINUM_LIST) {
			platinumListModel.addUpdateItem(loanId, position);
			HashMap<String, String> platinumDetailParams = new HashMap<String, String>();
			platinumDetailParams.put("lid", loanId);
			customHttpClient.doGet("/loan/detail",
					platinumDetailParams, 256, false, false);
		} else if (flag == PAGE_NEWCOMER_LIST) {
			newcomerListModel.addUpdateItem(loanId, position);
			HashMap<String, String> newcomerDetailParams = new HashMap<String, String>();
			newcomerDetailParams.put("lid", loanId);
			customHttpClient.doGet("/loan/detail",
					newcomerDetailParams, 255, false, false);
		}
		
	}

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long oldTime = 0;

	/** 两秒内连按返回键退出 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// Two presses within 2000 ms send the broadcast. For example, presses at 10000 and
			// 11500 ms differ by 1500, which is under 2000, while a second press at 12500 ms only
			// shows the hint again and resets the time.
			if ((currentTime - oldTime) < 2000) {
				// This activity does not call finish() itself; it only sends the "finish"
				// broadcast.
				Intent intent = new Intent("finish");
				sendBroadcast(intent);
			} else {
				oldTime = currentTime;
				Toast.makeText(FinancePlanActivity.this, R.string.app_exit, Toast.LENGTH_SHORT).show();
			}
		}
		// Back is consumed, so the default back handling never runs here. Other keys pass on.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The "show_tab" extra is read again on every resume, so the same tab is reselected and
		// reloaded each time the activity comes back.
		Bundle bundle = getIntent().getExtras();
		String showTab = "";
		if (bundle != null) {
			showTab = bundle.getString("show_tab");
		}
		// The constant is on the left of equals, so a null from getString, when the extra is
		// absent, falls to the loan branch without error.
		if ("newcomer".equals(showTab)) {
			viewPager.setCurrentItem(PAGE_NEWCOMER_LIST, true);
			// Each branch removes "p" and requests that list's first set on every resume, whether
			// or not its model is already loaded.
			newcomerRequestParams.remove("p");
			customHttpClient.doGet("/loan/list/newbie",
					newcomerRequestParams, 201, false);
		}else if ("platinum".equals(showTab)) {
			viewPager.setCurrentItem(PAGE_PLATINUM_LIST, true);
			platinumRequestParams.remove("p");
			customHttpClient.doGet("/loan/list/vip8", platinumRequestParams,
				202, false);
		}else if ("transfer".equals(showTab)) {
			viewPager.setCurrentItem(PAGE_TRANSFER_LIST, true);
			transferRequestParams.remove("p");
			customHttpClient.doGet("/transfer/list",
					transferRequestParams, 110, false);
		}else {
			viewPager.setCurrentItem(PAGE_LOAN_LIST, true);
			loanRequestParams.remove("p");
			customHttpClient.doGet("/loan/list",
					loanRequestParams, 109, false);
		}
		MobclickAgent.onPageStart("我要理财");
		// The listener is set on resume so row timers follow the server time while the screen is
		// visible.
		LorsatorApplication.getInstance().setServerTimeListener(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the listener stops ticks from reaching the adapters while the activity is
		// paused; onResume sets it again.
		LorsatorApplication.getInstance().setServerTimeListener(null);
		MobclickAgent.onPageEnd("我要理财");
	}
}
