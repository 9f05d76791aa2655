/*
 * Shows a paged, pull-to-refresh list of debts for one of five recovery categories, with a summary
 * header and two drop-down pickers. Picking a category or a date in a popup, or pulling the list,
 * calls getCaiwuList, which posts to /caiwu/list with a request flag. That flag comes back in
 * onFinishSuccess, onFinishFailure or onHttpError and decides whether the list is replaced,
 * extended, or only has its refresh indicator stopped. typePos and datePos hold the current picks
 * and are read by every request path. One PageModel per category holds the paging state that a
 * pull-up reads.
 */
package com.lorsator.ui.activity.financing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.CaiwuListModel;
import com.lorsator.model.PageModel;
import com.lorsator.model.RecycleType;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.adapter.CaiwuListAdapter;
import com.lorsator.ui.adapter.RecycleDateAdapter;
import com.lorsator.ui.adapter.RecycleTypeAdapter;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase.OnRefreshListener2;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Receives its own HTTP results through the onFinishSuccess, onFinishFailure and onHttpError
 * overrides, because the client is built with this activity as its callback.
 */
public class RecycleListActivity extends BaseActivity implements
		OnClickListener, OnRefreshListener2<ListView> {
	/**
	 * Created in onCreate before any request is made; every call to getCaiwuList goes through it.
	 */
	private CustomHttpClient httpClient;
	
	private RelativeLayout topLayout,recycleTypeTitleLayout,weekLayout;//top layout
	private ImageView backBtn,typeArrowIv,dateArrowIv;
	private TextView titleText,weekTimeText;
	private LinearLayout weekLayout2;
	
	private View generalInfoLayout,noDataView;//general layout
	private LinearLayout weekInfoLayout,overdueStatusLayout;
	private TextView thisWeekAmountTitleText,
	                 thisWeekAmountText,returnedText,
	                 unReturnText,overdueStatusText,
	                 overdueAmountText;
	
	/**
	 * pullListView is the inner ListView of this widget. Headers and adapters go on the inner
	 * list, while the refresh indicator is stopped on the wrapper.
	 */
	private PullToRefreshListView pullToRefreshListView;//center list view
	private ListView pullListView;
	private CaiwuListAdapter caiwuListAdapter;
	/**
	 * Backing list shared with caiwuListAdapter. A REFREASH response replaces both; a MORE
	 * response appends to this same list so that notifyDataSetChanged picks up the new rows.
	 */
	private List<CaiwuListModel> caiwuList;
	private RecycleTypeAdapter recycleTypeAdapter;
	private RecycleDateAdapter recycleDateAdapter;

	/**
	 * Built in initData in a fixed order. Positions 0–4 here are the same numbers that typePos and
	 * the switch statements test, so reordering this list changes which request each position
	 * sends.
	 */
	private List<RecycleType> typeList; //top pop data list
	private PopupWindow typePop;
	/**
	 * Eight labels: index 0 is the whole-week label and indexes 1–7 are today and the next six
	 * days as yyyy-MM-dd.
	 */
	private List<String> dateList;//date pop data list
	private PopupWindow datePopup;


	/**
	 * Each flag is passed to doPost and comes back as the flag argument of the callbacks. The
	 * REFREASH flags (21–25) load page 1 and replace the list; the MORE flags (26–30) load a later
	 * page and append to it.
	 */
	private final int HTTP_lt7days_REFREASH = 21; //一周内应归还欠款列表
	private final int HTTP_lt30days_REFREASH = 22; //逾期30天内未归还列表
	private final int HTTP_gt30days_REFREASH = 23;//逾期30天以上未归还列表
	private final int HTTP_gt90days_REFREASH = 24; //逾期90天以上未归还（坏账）列表
	private final int HTTP_laterepay_REFREASH = 25; //逾期已归还列表
	private final int HTTP_lt7days_MORE = 26; //一周内应归还欠款列表
	private final int HTTP_lt30days_MORE = 27; //逾期30天内未归还列表
	private final int HTTP_gt30days_MORE = 28;//逾期30天以上未归还列表
	private final int HTTP_gt90days_MORE = 29; //逾期90天以上未归还（坏账）列表
	private final int HTTP_laterepay_MORE = 30; //逾期已归还列表
	
	/**
	 * Paging state for each category, set only by a successful response for that category. A null
	 * value means no page of that category has loaded yet, and onPullUpToRefresh then sends
	 * nothing.
	 */
	private PageModel pageModelLt7days,pageModelLt30days,pageModelGt30days,pageModelBadDebt,pageModelLateRepay;
	
	
	/**
	 * Index into typeList, 0–4, for the category on screen. It picks the request flag in
	 * onPullDownToRefresh and onPullUpToRefresh.
	 */
	private int typePos = 0;
	/**
	 * Index into dateList, 0–7. Value 0 sends an empty date, meaning the whole week; any other
	 * value sends that day's yyyy-MM-dd string.
	 */
	private int datePos = 0;
	
	/**
	 * Holds the activity so that anonymous listeners can pass it where a Context is needed, since
	 * this inside them is the listener.
	 */
	private RecycleListActivity mContext;
	/**
	 * Groups thousands and always shows two decimals: 1234567.5 becomes "1,234,567.50" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext =this;
		setContentView(R.layout.activity_recycle_list_layout);
		httpClient = new CustomHttpClient(this, this);
		// initView must come first because the header view it inflates is attached just below.
		// initData builds the lists that the title, the week label and the first request read.
		initView();
		initData();
		// Attaches the summary header before any adapter exists; adapters are only set later, when
		// a response arrives.
		pullListView.addHeaderView(generalInfoLayout);
		Logs.v("mickey", "views count:"+pullListView.getHeaderViewsCount());
		titleText.setText(typeList.get(typePos).getContent());
		weekTimeText.setText(dateList.get(datePos));
		// The first load is always category 0 with no date and page 1, which matches the initial
		// typePos and datePos of 0.
		getCaiwuList(typeList.get(typePos).getType(),"",1,HTTP_lt7days_REFREASH);
	}

	/**
	 * Fills typeList with five categories, each pairing the type code sent to the server with the
	 * title shown. It also fills dateList with the week label plus seven consecutive days starting
	 * today.
	 */
	private void initData() {
		typeList = new ArrayList<RecycleType>();
		RecycleType lt7daysType = new RecycleType();
		lt7daysType.setType("lt7days");
		lt7daysType.setContent("一周内应回收欠款列表");
		RecycleType lt30daysType = new RecycleType();
		lt30daysType.setType("lt30days");
		lt30daysType.setContent("逾期30天内未归还列表");
		RecycleType gt30daysType = new RecycleType();
		gt30daysType.setType("gt30days");
		gt30daysType.setContent("逾期30天以上未归还列表");
		RecycleType badDebtType = new RecycleType();
		badDebtType.setType("baddebt");
		badDebtType.setContent("逾期90天以上未归还(坏账)列表");
		RecycleType lateRepayType = new RecycleType();
		lateRepayType.setType("laterepay");
		lateRepayType.setContent("逾期已归还列表");
		
		typeList.add(lt7daysType);
		typeList.add(lt30daysType);
		typeList.add(gt30daysType);
		typeList.add(badDebtType);
		typeList.add(lateRepayType);
		
		// Calendar.getInstance() uses the device's current date and time zone, so the seven dates
		// move with the day the screen is opened.
		dateList = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		dateList.add("一周内");
		dateList.add(sdf.format(c.getTime()));
		// Today is added before the loop, and each of the six passes steps one day ahead. That
		// gives today plus six days, eight entries in total with the week label.
		for(int i=1;i<7;i++){
			c.add(Calendar.DAY_OF_YEAR, 1);
			Logs.v("mickey", sdf.format(c.getTime()));
			dateList.add(sdf.format(c.getTime()));
		}
		
	}

	/**
	 * Looks up the top bar and list views in the activity layout, inflates the summary header
	 * separately, and registers this activity as the click and refresh listener.
	 */
	private void initView() {
		topLayout = (RelativeLayout)findViewById(R.id.recycle_top_layout);
		backBtn = (ImageView) findViewById(R.id.recycle_list_back_btn);
		titleText = (TextView)findViewById(R.id.recycle_list_title);
		recycleTypeTitleLayout = (RelativeLayout)findViewById(R.id.recycle_list_title_layout);
		typeArrowIv = (ImageView)findViewById(R.id.recycle_list_top_right_arrow);
		dateArrowIv = (ImageView)findViewById(R.id.recycle_list_date_right_arrow);
		weekLayout = (RelativeLayout)findViewById(R.id.recycle_list_time_layout);
		weekLayout2 = (LinearLayout)findViewById(R.id.recycle_list_time_layout2);
		weekTimeText = (TextView)findViewById(R.id.recycle_list_time_title);
		
		// Inflated with no parent because it is added as a ListView header rather than placed in
		// the layout. Its week-info and overdue-status sections are shown or hidden per category.
		generalInfoLayout = LayoutInflater.from(this).inflate(R.layout.recycle_list_header_layout, null);
		weekInfoLayout = (LinearLayout)generalInfoLayout.findViewById(R.id.recycle_list_this_week_info_layout);
		thisWeekAmountTitleText = (TextView)generalInfoLayout.findViewById(R.id.recycle_list_this_week_amount_text);
		thisWeekAmountText = (TextView)generalInfoLayout.findViewById(R.id.recycle_list_this_week_amount);
		returnedText = (TextView)generalInfoLayout.findViewById(R.id.recycle_list_returned);
		unReturnText = (TextView)generalInfoLayout.findViewById(R.id.recycle_list_unreturn);
		overdueStatusLayout = (LinearLayout)generalInfoLayout.findViewById(R.id.recycle_list_overdue_status_layout);
		overdueStatusText = (TextView)generalInfoLayout.findViewById(R.id.recycle_list_overdue_status_text);
		overdueAmountText= (TextView)generalInfoLayout.findViewById(R.id.recycle_list_overdue_amount);
		
		noDataView = findViewById(R.id.recycle_list_no_data_layout);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.recycle_listview);
		// getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
		pullListView = pullToRefreshListView.getRefreshableView();
		
		backBtn.setOnClickListener(this);
		recycleTypeTitleLayout.setOnClickListener(this);
		weekLayout2.setOnClickListener(this);
		pullToRefreshListView.setOnRefreshListener(this);
		
	}

	
	/**
	 * Every known flag first stops the refresh indicator. A REFREASH response builds a new list
	 * and adapter; a MORE response appends to the current list. The JSON must carry a "data"
	 * object holding "list" and "page", because optJSONObject("data") is dereferenced without a
	 * check.
	 */
	@Override
	public void onFinishSuccess(int flag, JSONObject jsonObject) {
		super.onFinishSuccess(flag, jsonObject);
		Logs.v("mickey", "jsonObject="+jsonObject.toString());
		switch (flag) {
		case HTTP_lt7days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			// Replaces the list and rebinds a new adapter, which resets the list to the new first
			// page.
			caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelLt7days = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			updateUI(jsonObject,HTTP_lt7days_REFREASH);
			caiwuListAdapter = new CaiwuListAdapter(this, caiwuList);
			pullListView.setAdapter(caiwuListAdapter);
			
			break;
		case HTTP_lt30days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelLt30days = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			caiwuListAdapter = new CaiwuListAdapter(RecycleListActivity.this, caiwuList);
			updateUI(jsonObject, HTTP_lt30days_REFREASH);
			pullListView.setAdapter(caiwuListAdapter);
			break;
		case HTTP_gt30days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelGt30days = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			updateUI(jsonObject,HTTP_gt30days_REFREASH);
			caiwuListAdapter = new CaiwuListAdapter(RecycleListActivity.this, caiwuList);
			pullListView.setAdapter(caiwuListAdapter);
			break;
		case HTTP_gt90days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelBadDebt = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			caiwuListAdapter = new CaiwuListAdapter(RecycleListActivity.this, caiwuList);
			pullListView.setAdapter(caiwuListAdapter);
			// The bad-debt response updates no summary text, because that category removes the
			// summary header.
			break;
		case HTTP_laterepay_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			caiwuList = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelLateRepay = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			updateUI(jsonObject, HTTP_laterepay_REFREASH);
			caiwuListAdapter = new CaiwuListAdapter(RecycleListActivity.this, caiwuList);
			pullListView.setAdapter(caiwuListAdapter);
			break;
		// MORE responses assume an earlier REFREASH already created caiwuList and
		// caiwuListAdapter. A pull-up only requests more after that category's page model has been
		// set by a successful response.
		case HTTP_lt7days_MORE:
			pullToRefreshListView.onRefreshComplete();
			List<CaiwuListModel> dataList_lt7days = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelLt7days = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			// Appends to the list the adapter already holds, so no new adapter is needed;
			// notifyDataSetChanged redraws the grown list.
			caiwuList.addAll(dataList_lt7days);
			caiwuListAdapter.notifyDataSetChanged();
			break;
		case HTTP_lt30days_MORE:
			pullToRefreshListView.onRefreshComplete();
			List<CaiwuListModel> dataList_30 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelLt30days = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			caiwuList.addAll(dataList_30);
			caiwuListAdapter.notifyDataSetChanged();
			break;
		case HTTP_gt30days_MORE:
			pullToRefreshListView.onRefreshComplete();
			List<CaiwuListModel> dataList_gt30 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelGt30days = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			caiwuList.addAll(dataList_gt30);
			caiwuListAdapter.notifyDataSetChanged();
			break;
		case HTTP_gt90days_MORE:
			pullToRefreshListView.onRefreshComplete();
			List<CaiwuListModel> dataList_gt90 = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelBadDebt = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			caiwuList.addAll(dataList_gt90);
			caiwuListAdapter.notifyDataSetChanged();
			break;
		case HTTP_laterepay_MORE:
			pullToRefreshListView.onRefreshComplete();
			List<CaiwuListModel> dataList_lateRepay = new CaiwuListModel().getCaiwuList(jsonObject.optJSONObject("data").optJSONArray("list"));
			pageModelLateRepay = new PageModel(jsonObject.optJSONObject("data").optJSONObject("page"));
			caiwuList.addAll(dataList_lateRepay);
			caiwuListAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	
	/**
	 * Fills the summary header from the response's data object. Category 0 fills the three weekly
	 * amounts, and categories 1, 2 and 4 fill the overdue label and its total. Any other flag
	 * changes nothing.
	 */
	private void updateUI(JSONObject json,int flag){
		switch (flag) {
		case HTTP_lt7days_REFREASH:
			// An empty, missing or non-numeric amount shows as "¥0.00"; the two fields below fall back
			// to "¥0.00" only when empty.
			thisWeekAmountText.setText("¥"+fnum.format(json.optJSONObject("data").optDouble("amount", 0)));
			// The two strings go through Double.parseDouble, so a non-empty value that is not a
			// number throws here, unlike the optDouble default used for the amount above.
			if(!Utility.isEmpty(json.optJSONObject("data").optString("return_amount"))){
				returnedText.setText("¥"+fnum.format(Double.parseDouble(json.optJSONObject("data").optString("return_amount"))));
			}else{
				returnedText.setText("¥0.00");
			}
			if(!Utility.isEmpty(json.optJSONObject("data").optString("remain_amount"))){
				unReturnText.setText("¥"+fnum.format(Double.parseDouble(json.optJSONObject("data").optString("remain_amount"))));
			}else{
				unReturnText.setText("¥0.00");
			}
			break;
		case HTTP_lt30days_REFREASH:
			// Categories 1, 2 and 4 share one overdue row; only its label text tells them apart.
			overdueStatusText.setText("30天内未归还总额:");
			overdueAmountText.setText("¥"+fnum.format(json.optJSONObject("data").optDouble("amount", 0)));
			break;
		case HTTP_gt30days_REFREASH:
			overdueStatusText.setText("30天以上未归还总额:");
			overdueAmountText.setText("¥"+fnum.format(json.optJSONObject("data").optDouble("amount", 0)));
			break;
		case HTTP_laterepay_REFREASH:
			overdueStatusText.setText("逾期已归还总额:");
			overdueAmountText.setText("¥"+fnum.format(json.optJSONObject("data").optDouble("amount", 0)));
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Shows the server's errmsg and stops the refresh indicator. All ten flags do the same thing,
	 * so the switch only filters out unknown flags. The list and page models are left as they
	 * were.
	 */
	@Override
	public void onFinishFailure(int flag, JSONObject jsonObject) {
		super.onFinishFailure(flag, jsonObject);
		Logs.v("mickey","jsonObject="+jsonObject.toString());
		// An errmsg key that is missing gives optString's empty string, so an empty toast is
		// shown.
		AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
		switch (flag) {
		case HTTP_lt7days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_lt30days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt30days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt90days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_laterepay_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_lt7days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_lt30days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt30days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt90days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_laterepay_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;

		default:
			break;
		}
	}

	/**
	 * Handles a transport-level failure the same way as onFinishFailure, except that the message
	 * comes as a plain string rather than from JSON.
	 */
	@Override
	public void onHttpError(int flag, String errorMsg) {
		super.onHttpError(flag, errorMsg);
		
		AndroidUtils.Toast(this, errorMsg);
		switch (flag) {
		case HTTP_lt7days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_lt30days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt30days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt90days_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_laterepay_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_lt7days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_lt30days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt30days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_gt90days_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_laterepay_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;

		default:
			break;
		}
	}

	/**
	 * Routes the back arrow, the category title and the date row to their actions. The back arrow
	 * uses the same exit animation as the hardware back key.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recycle_list_back_btn:
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
			break;
		case R.id.recycle_list_title_layout:
			showTypeListPop();
			break;
		case R.id.recycle_list_time_layout2:
			showDatePop();
			break;

		default:
			break;
		}
	}

	/**
	 * The back key is consumed, returning true, and closes the screen with the slide-out
	 * animation. Every other key is passed to the superclass, whose result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}


	/**
	 * Posts type, date and page number p to /caiwu/list, with request_type as the callback flag.
	 * Nothing is sent when there is no connection; a "no network" toast (没有网络) is shown instead.
	 * Nothing is sent either when no base_url is stored.
	 */
	private void getCaiwuList(String type, String date, int p, int request_type) {
		if (Utility.checkConnection(this)) {
			String baseUrl = AndroidUtils.getStringByKey(this,
					"base_url");
			if (!Utility.isEmpty(baseUrl)) {
				Map<String, String> parmas = new HashMap<String, String>();
				parmas.put("type", type);
				// Callers in this class pass either "" or a yyyy-MM-dd string, so the date key is
				// always present in their requests.
				if(date!=null){
					parmas.put("date", date);
				}
				parmas.put("p", p + "");
				httpClient.doPost("/caiwu/list", parmas, request_type, false);
			}
		} else {
			AndroidUtils.Toast(this,
					"没有网络");
		}
	}
	
	

	/**
	 * Builds the category popup once on first use and reuses it afterwards. On every show it swaps
	 * the title arrow to the down image and plays the rotate animation, which the dismiss listener
	 * reverses.
	 */
	private void showTypeListPop(){
      if(typePop == null){
    	  initTypeListPop();
      }
      typePop.showAsDropDown(topLayout);
      Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.arrowrote);
      typeArrowIv.setBackgroundResource(R.drawable.arrow_down);
      typeArrowIv.startAnimation(animation1);
    }
	
	/**
	 * Creates the full-screen category popup and its list. Picking an item updates the title,
	 * typePos, the header layout and the week row, then requests page 1 of that category.
	 */
	private void initTypeListPop(){
		View typePopView = LayoutInflater.from(this).inflate(R.layout.type_listitem_pop_layout, null);
		final ListView typeListView = (ListView)typePopView.findViewById(R.id.recycle_list_type_list);
		recycleTypeAdapter = new RecycleTypeAdapter(mContext,typeList);
		typeListView.setAdapter(recycleTypeAdapter);
		// MATCH_PARENT on both sides makes the popup cover the screen below its anchor, with the
		// translucent colour dimming what lies under it.
		typePop = new PopupWindow(typePopView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		typePop.setOutsideTouchable(true);
		typePop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_transparent2)));
		// Focusable lets the popup receive key input, including the back key, while it is shown.
		typePop.setFocusable(true);
		// a touch below the list closes the popup
		typePopView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent ev) {
				Logs.v("mickey", "y="+ev.getY()+"--list height:"+typeListView.getHeight());
				if(ev.getY()>typeListView.getHeight()){
					typePop.dismiss();
				}
				// Returning false leaves the event unconsumed, so taps inside the list still reach
				// its item click listener.
				return false;
			}
		});
		typeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The title is set and the popup closed before the request, so the new title shows
				// while the list reloads.
				titleText.setText(typeList.get(position).getContent());
				typePop.dismiss();
				typePos=position;
				switch (position) {
				case 0:
					// The code treats a header count of 1 as "summary header absent" and 2 as
					// "present", so exactly one other header is assumed to be on the list. These
					// checks keep generalInfoLayout from being added twice.
					if(pullListView.getHeaderViewsCount()==1){
						pullListView.addHeaderView(generalInfoLayout);
					}
					weekLayout.setVisibility(View.VISIBLE);
					weekInfoLayout.setVisibility(View.VISIBLE);
					overdueStatusLayout.setVisibility(View.GONE);
					if(datePos!=0){
						getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), 1,HTTP_lt7days_REFREASH);
					}else{
						getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_lt7days_REFREASH);
					}
					break;
				case 1:
					if(pullListView.getHeaderViewsCount()==1){
						pullListView.addHeaderView(generalInfoLayout);
					}
					weekLayout.setVisibility(View.GONE);
					weekInfoLayout.setVisibility(View.GONE);
					overdueStatusLayout.setVisibility(View.VISIBLE);
					getCaiwuList(typeList.get(typePos).getType(),"", 1,HTTP_lt30days_REFREASH);
					break;
				case 2:
					if(pullListView.getHeaderViewsCount()==1){
						pullListView.addHeaderView(generalInfoLayout);
					}
					weekLayout.setVisibility(View.GONE);
					weekInfoLayout.setVisibility(View.GONE);
					overdueStatusLayout.setVisibility(View.VISIBLE);
					getCaiwuList(typeList.get(typePos).getType(), "",1,HTTP_gt30days_REFREASH);
					break;
				case 3:
					// The bad-debt category (position 3) drops the summary header entirely instead
					// of toggling its sections.
					if(pullListView.getHeaderViewsCount()==2){
						pullListView.removeHeaderView(generalInfoLayout);
					}
					weekLayout.setVisibility(View.GONE);
					getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_gt90days_REFREASH);
					break;
				case 4:
					if(pullListView.getHeaderViewsCount()==1){
						pullListView.addHeaderView(generalInfoLayout);
					}
					weekLayout.setVisibility(View.GONE);
					weekInfoLayout.setVisibility(View.GONE);
					overdueStatusLayout.setVisibility(View.VISIBLE);
					getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_laterepay_REFREASH);
					break;

				default:
					break;
				}
			}
		});
		
		// Restores the up arrow and plays the reverse rotation on every dismiss, whether the popup
		// closes from an item pick, a touch below the list or focus loss. The animation is loaded
		// once, when the listener is created.
		typePop.setOnDismissListener(new OnDismissListener() {
			Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.arrow_reverse_rote);
			@Override
			public void onDismiss() {
				typeArrowIv.setBackgroundResource(R.drawable.arrow_up);
			    typeArrowIv.startAnimation(animation2);
				
			}
		});
		
	}


    /**
     * Same show pattern as showTypeListPop, anchored under the week row and using the date arrow.
     */
    private void showDatePop(){
      if(datePopup==null){
    	  initDatePop();
      }
      datePopup.showAsDropDown(weekLayout);
      Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.arrowrote);
      dateArrowIv.setBackgroundResource(R.drawable.arrow_down);
      dateArrowIv.startAnimation(animation1);
    }
 
	/**
	 * Creates the full-screen date popup once. Picking a date stores datePos, relabels the week
	 * row and the amount title, and reloads page 1.
	 */
	private void initDatePop(){
		View timePopView = LayoutInflater.from(this).inflate(R.layout.recycle_date_pop_layout, null);
		final ListView dateListView = (ListView)timePopView.findViewById(R.id.recycle_list_date_list);
		recycleDateAdapter = new RecycleDateAdapter(mContext,dateList);
		dateListView.setAdapter(recycleDateAdapter);
		datePopup = new PopupWindow(timePopView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		datePopup.setOutsideTouchable(true);
		datePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_transparent2)));
		datePopup.setFocusable(true);
		dateListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 shows the whole-week label in the row; other positions show the
				// chosen day.
				weekTimeText.setText(dateList.get(position));
				datePopup.dismiss();
				datePos = position;
				// Example: picking index 0 makes the title "一周内应归还总额"; picking a day shows that
				// yyyy-MM-dd string followed by the same suffix.
				thisWeekAmountTitleText.setText(dateList.get(position) +"应归还总额");
				// Always uses the lt7days flag whatever typePos is, so the response is handled as
				// the weekly list and fills the weekly summary.
				if(datePos!=0){
					getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), 1,HTTP_lt7days_REFREASH);
				}else{
					getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_lt7days_REFREASH);
				}
			}
		});
		
		// a touch below the list closes the popup
		timePopView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0 , MotionEvent ev) {
				if(ev.getY()>dateListView.getHeight()){
					datePopup.dismiss();
				}
				return false;
			}
		});
		
		datePopup.setOnDismissListener(new OnDismissListener() {
			Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.arrow_reverse_rote);
			@Override
			public void onDismiss() {
				dateArrowIv.setBackgroundResource(R.drawable.arrow_up);
				dateArrowIv.startAnimation(animation2);
				
			}
		});
	}

    /**
     * Created when the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread. It is used only for the delayed "no more" path of a pull-up.
     */
    private Handler mHandler = new Handler() {
    	
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		// Stops the pull-up indicator, which would otherwise keep spinning because no request
    		// was sent. It then shows the message text carried in obj.
    		pullToRefreshListView.onRefreshComplete();
    		AndroidUtils.Toast(mContext, (String)msg.obj);
    	}
    };

	/**
	 * Reloads page 1 of the current category. Only category 0 passes the chosen date, and only
	 * when datePos is not 0.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (typePos) {
		case 0:
			if(datePos!=0){
				getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), 1,HTTP_lt7days_REFREASH);
			}else{
				getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_lt7days_REFREASH);
			}
			break;
		case 1:
			getCaiwuList(typeList.get(typePos).getType(),"", 1,HTTP_lt30days_REFREASH);
			break;
		case 2:
			getCaiwuList(typeList.get(typePos).getType(), "",1,HTTP_gt30days_REFREASH);
			break;
		case 3:
			getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_gt90days_REFREASH);
			break;
		case 4:
			getCaiwuList(typeList.get(typePos).getType(), "", 1,HTTP_laterepay_REFREASH);
			break;

		default:
			break;
		}
	}

	/**
	 * Loads the next page of the current category while the page model reports pages left. If none
	 * are left it shows "no more" (没有更多) after 500 ms. If that category has no page model yet,
	 * nothing happens.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (typePos) {
		case 0:
			if(pageModelLt7days!=null){
				// The page number comes from getNext of the last successful response for this
				// category, not from counting rows.
				int currentPage = Integer.valueOf(pageModelLt7days.getNext());
				Logs.v("mickey", "currentPage0="+currentPage);
				
				// Example: with now=2 and total=3, page getNext() is requested; with now=3 and
				// total=3, the else branch posts the "no more" message instead.
				if(pageModelLt7days.getNow()<pageModelLt7days.getTotal()){
					if(datePos!=0){
						getCaiwuList(typeList.get(typePos).getType(), dateList.get(datePos), currentPage,HTTP_lt7days_MORE);
					}else{
						getCaiwuList(typeList.get(typePos).getType(),"", currentPage,HTTP_lt7days_MORE);
					}
				}else{
					Message msg = new Message();	
					msg.obj = "没有更多";
					// A delay of 500 ms before the handler runs; the handler stops the indicator
					// and shows the toast.
					mHandler.sendMessageDelayed(msg, 500);
				}
			}
			break;
		case 1:
			if(pageModelLt30days!=null){
				int currentPage = Integer.valueOf(pageModelLt30days.getNext());
				Logs.v("mickey", "currentPage1="+currentPage);
				
				if(pageModelLt30days.getNow()<pageModelLt30days.getTotal()){
					getCaiwuList(typeList.get(typePos).getType(), "", currentPage,HTTP_lt30days_MORE);
				}else{
					Message msg = new Message();	
					msg.obj = "没有更多";
					mHandler.sendMessageDelayed(msg, 500);
				}
			}
			break;
		case 2:
			if(pageModelGt30days!=null){
				int currentPage = Integer.valueOf(pageModelGt30days.getNext());
				Logs.v("mickey", "currentPage2="+currentPage);
				
				if(pageModelGt30days.getNow()<pageModelGt30days.getTotal()){
					getCaiwuList(typeList.get(typePos).getType(), "", currentPage,HTTP_gt30days_MORE);
				}else{
					Message msg = new Message();
					msg.obj = "没有更多";
					mHandler.sendMessageDelayed(msg, 500);
				}
			}
			break;
		case 3:
			if(pageModelBadDebt!=null){
				int currentPage = Integer.valueOf(pageModelBadDebt.getNext());
				Logs.v("mickey", "currentPage3="+currentPage);
				
				if(pageModelBadDebt.getNow()<pageModelBadDebt.getTotal()){
					getCaiwuList(typeList.get(typePos).getType(), "", currentPage,HTTP_gt90days_MORE);
				}else{
					Message msg = new Message();
					msg.obj = "没有更多";
					mHandler.sendMessageDelayed(msg, 500);
				}
			}
			
			break;
		case 4:
			if(pageModelLateRepay!=null){
				int currentPage = Integer.valueOf(pageModelLateRepay.getNext());
				Logs.v("mickey", "currentPage4="+currentPage);
				
				if(pageModelLateRepay.getNow()<pageModelLateRepay.getTotal()){
					getCaiwuList(typeList.get(typePos).getType(), "", currentPage,HTTP_laterepay_MORE);
				}else{
					Message msg = new Message();
					msg.obj = "没有更多";
					mHandler.sendMessageDelayed(msg, 500);
				}
			}
			break;

		default:
			break;
		}
	}
	
}
