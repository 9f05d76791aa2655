/*
 * Shows a paged, pull-to-refresh list of fund transaction records for a date range and a type
 * filter, with summary amounts above it. Preset-span buttons, a date-picker activity and a type
 * popup all set the filter state (the begin and end date views and the type key), then restart
 * loading from page 1 through onPullDownToRefresh. getFundRecords posts that state with a flag,
 * and the flag picks the branch in onSuccess, onFail or onNetError. A refresh-flag response
 * replaces the list and adapter, while a more-flag response appends to them. The page model and
 * filter types from the last response drive paging and the popup.
 */
package com.lorsator.licai.ui.activity.funds;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.PageModel;
import com.lorsator.licai.model.fundRecord.FundsModel;
import com.lorsator.licai.model.fundRecord.FundsRecordModel;
import com.lorsator.licai.model.fundRecord.UserFundInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.myProf.TimePickForMoneyStatisticsAct;
import com.lorsator.licai.ui.adapter.FundsAdapter;
import com.lorsator.licai.ui.adapter.ScoreRecordPopAdapter;
import com.lorsator.licai.ui.view.ExpandableLayout;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class FundsRecordAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener, AdapterView.OnItemClickListener {
	
	private ExpandableLayout mexpand;
	//头部
	private ListView fundsRecordListView;
	private PullToRefreshListView pullToRefreshListView;
	private View headerView;
	private TextView totalAmountText;
	private TextView amountText;
	private TextView waitAmountText;

	private CustomHttpClient httpClient;

	/**
	 * The two request flags are passed to doPost and come back in the callbacks to tell a
	 * first-page reload from an appended page.
	 */
	private final int HTTP_FUND_RECORD_REFREASH = 321;
	private final int HTTP_FUND_RECORD_MORE = 322;

	/**
	 * Backs the adapter, so appending to it and calling notifyDataSetChanged shows more rows; a
	 * refresh replaces it with the new response's list.
	 */
	private List<FundsRecordModel> fundsList;
	/**
	 * Page info from the last successful response; null until one arrives, which makes a pull-up
	 * reload page 1 instead of paging.
	 */
	private PageModel pageModel;
	private UserFundInfoModel userFundInfoModel;
	
	private View noDataView;

	private FundsAdapter fundsAdapter;
	/**
	 * The page sent with the next request: reset to 1 by a pull-down, and advanced to the page
	 * model's next value by a pull-up.
	 */
	private int currentPage = 1;

	private FundsModel fundsModel;

	private final int BIND_CARD_REQUESTCODE = 21;//绑定银行卡
	private LinearLayout noMoreView;
	private TextView in;//收入
	private TextView out;//支出
	/**
	 * Overlay that fades in while the type popup is open and is hidden again when it closes.
	 */
	private View override;
	private TextView beginTime;
	private TextView endTime;
	/**
	 * Selected filter key sent as the "type" parameter; it starts as "0" and is changed only by
	 * confirming a choice in the popup.
	 */
	private String type = "0";
	private TextView titleText;
	private TextView right;
	/**
	 * Filter types from the last response, keyed by numeric strings in numeric order; the popup
	 * grid is built from it.
	 */
	private TreeMap<String, String> types;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funds_record);
		httpClient = new CustomHttpClient(this, this);

		// initView must run first: initData reads and writes the date views that initView looks
		// up.
		initView();
		initData();
	}

	/**
	 * 按页码、日期范围和类型请求交易记录
	 */
	private void getFundRecords(int currentPage, int flag) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The date parameters are the yyyy-MM-dd strings currently shown, so whatever set the
		// views last defines the query range.
		params.put("p", "" + currentPage);
		params.put("sdate",beginTime.getText().toString());
		params.put("edate",endTime.getText().toString());
		params.put("type",type);
		// The result arrives later in onSuccess, onFail or onNetError with the same flag.
		httpClient.doPost(flag, "/user/funds/record", params);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		override = findViewById(R.id.override);
		in = (TextView) findViewById(R.id.my_invest_wait_principal);
		out = (TextView) findViewById(R.id.my_invest_wait_interest);
		beginTime = (TextView) findViewById(R.id.time_begin);
		endTime = (TextView) findViewById(R.id.time_end);
		mexpand = (ExpandableLayout) findViewById(R.id.app_detail_safety_info);
		titleText = (TextView) findViewById(R.id.nav_main_title);
		right = (TextView) findViewById(R.id.nav_right_title);
		right.setText("筛选类型");
		right.setVisibility(View.VISIBLE);
		// 列表View
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.funds_record_listview);
		// The header is inflated here and its amount views are filled by notifyHeader; nothing in
		// this class attaches it to the list.
		headerView = LayoutInflater.from(this).inflate(R.layout.funds_record_header, null);
		totalAmountText = (TextView) headerView.findViewById(R.id.funds_record_header_total_assets);
		amountText = (TextView) headerView.findViewById(R.id.funds_record_amount_balance);
		waitAmountText = (TextView) headerView.findViewById(R.id.funds_record_wait_money);
		titleText.setText("交易记录");// 设置标题名称

		fundsRecordListView = pullToRefreshListView.getRefreshableView();
		noDataView = findViewById(R.id.funds_record_no_data_layout);
		((ImageView)noDataView.findViewById(R.id.null_data_image)).setImageResource(R.drawable.null_data_trading);
		((TextView)noDataView.findViewById(R.id.null_data_text)).setText("暂无记录");
		
		// Added as a list footer when there is nothing more to load; each new request removes it
		// first so it is never left over from an earlier page.
		noMoreView = (LinearLayout)(LayoutInflater.from(this)).inflate(R.layout.item_no_more, null);
		pullToRefreshListView.setOnRefreshListener(this);
		
		
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
		backImg.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// These five buttons and the title-bar right layout are handled in this activity's
		// onClick, dispatched by view id.
		findViewById(R.id.seven).setOnClickListener(this);
		findViewById(R.id.thirty).setOnClickListener(this);
		findViewById(R.id.sixty).setOnClickListener(this);
		findViewById(R.id.ninety).setOnClickListener(this);
		findViewById(R.id.define).setOnClickListener(this);
		((View) right.getParent()).setOnClickListener(this);
		fundsRecordListView.setOnItemClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The same seven-day span that the "seven" button uses.
		refreshTime(System.currentTimeMillis(),DateUtils.WEEK_IN_MILLIS);
		
		getFundRecords(currentPage,HTTP_FUND_RECORD_REFREASH);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Removing the footer before the reload lets the new response decide again whether it
		// belongs.
		fundsRecordListView.removeFooterView(noMoreView);
		currentPage = 1;
		getFundRecords(currentPage, HTTP_FUND_RECORD_REFREASH);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        
		fundsRecordListView.removeFooterView(noMoreView);
		if (pageModel != null) {
			// On the last page no request is sent; the delayed message lets the pull animation
			// show for 500 ms before the handler ends it and adds the footer.
			if (pageModel.getNow() == pageModel.getTotal()){
				Message msg = new Message();
				msg.obj = "被你看完了";
				mHandler.sendMessageDelayed(msg, 500);
			}else {
				// The next page number comes from the server rather than currentPage + 1.
				currentPage = pageModel.getNext();
				getFundRecords(currentPage, HTTP_FUND_RECORD_MORE);
			}
		} else {
			// With no page model yet, the pull-up just retries the first page as a refresh.
			getFundRecords(currentPage, HTTP_FUND_RECORD_REFREASH);
		}
	}
	/**
	 * Handles only the end-of-list message from onPullUpToRefresh: it stops the refresh indicator
	 * and shows the no-more footer; msg.obj is not read.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			pullToRefreshListView.onRefreshComplete();
			fundsRecordListView.addFooterView(noMoreView);
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seven:
			mexpand.close();
			// The L suffix keeps the product in long arithmetic: 90 days is 7,776,000,000 ms,
			// which would overflow an int (maximum 2,147,483,647).
			refreshTime(System.currentTimeMillis(), 7L*24*3600*1000);
			break;
		case R.id.thirty:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 30L*24*3600*1000);
			break;
		case R.id.sixty:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 60L*24*3600*1000);
			break;
		case R.id.ninety:
			mexpand.close();
			refreshTime(System.currentTimeMillis(), 90L*24*3600*1000);
			break;
		case R.id.define:
			Intent intent = new Intent();
			// The picker is seeded with the range shown now, and its answer comes back in the
			// non-OK branch of onActivityResult.
			intent.putExtra("begin", beginTime.getText().toString());
			intent.putExtra("end", endTime.getText().toString());
			intent.setClass(this,TimePickForMoneyStatisticsAct.class);
			startActivityForResult(intent, 0);
			mexpand.close();
			break;
		// The listener was set on the right title's parent, so this id matches only if that parent
		// is nav_right_layout.
		case R.id.nav_right_layout:
			initpop();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only RESULT_OK with the bind-card request code opens the cash-withdraw screen; other OK
		// results do nothing.
		if (resultCode == RESULT_OK ) {
			switch (requestCode) {
			case BIND_CARD_REQUESTCODE:
				Logs.v("mickey", "FundsRecord--onActivityResult----");
				Intent intent2 = new Intent(this, Drawcash1Act.class);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}else {
			// Any non-OK result that carries an intent is read as a date choice; it is applied
			// only when both begin and end are non-empty, and it then reloads from page 1.
			if (intent!= null) {// 如果不为空，就是选择日期的 结果
				String begin = intent.getStringExtra("begin");
				String end = intent.getStringExtra("end");
				if (!TextUtils.isEmpty(begin) && !TextUtils.isEmpty(end)) {
					beginTime.setText(begin);
					endTime.setText(end);
					onPullDownToRefresh(null);
				}

			}
		}
	}

	/* (non-Javadoc)
	 * @see com.lorsator.licai.ui.activity.base.BaseFragmentActivity#onSuccess(int, org.json.JSONObject)
	 */
	@Override
	public void onSuccess(int flag, JSONObject data) {
		Logs.e(data.toString());
		super.onSuccess(flag, data);
		switch (flag) {
		case HTTP_FUND_RECORD_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			try {
				// A missing data or filter_types object, a non-numeric type key or a parse error
				// all land in the catch, which replaces the whole model with a default FundsModel
				// even if only the types failed.
				types = jsonToObject(data.optJSONObject("data").optJSONObject("filter_types").toString());
				fundsModel = JSON.parseObject(data.optJSONObject("data").toString(), FundsModel.class);
			} catch (Exception e) {
				fundsModel = new FundsModel();
			}
			in.setText(Utility.formatMoney(fundsModel.getIn()) + " 元");
			out.setText(Utility.formatMoney(fundsModel.getOut())+" 元");
			
			
			Logs.v("mickey", "fundsModel=" + fundsModel.toString());
			fundsList = fundsModel.getList();
			
			// A first page of fewer than 10 records shows the no-more footer straight away, so a
			// pull-up is not needed to learn the list is complete.
			if (fundsList.size() < 10) {
				fundsRecordListView.addFooterView(noMoreView);
			}
			Logs.v("mickey", "fundsList===" + fundsList.toString());
			
			userFundInfoModel = fundsModel.getUser();
			pageModel = fundsModel.getPage();
			// A new adapter is made for each refresh, so rows from earlier pages or filters are
			// dropped rather than merged.
			fundsAdapter = new FundsAdapter(this, fundsList);
			// The empty-state view is shown by the ListView whenever the adapter has no rows.
			fundsRecordListView.setEmptyView(noDataView);
			fundsRecordListView.setAdapter(fundsAdapter);
			notifyHeader(userFundInfoModel);
			break;
		case HTTP_FUND_RECORD_MORE:
			pullToRefreshListView.onRefreshComplete();
			FundsModel moreFundsModel;
			try {
				types = jsonToObject(data.optJSONObject("data").optJSONObject("filter_types").toString());
				moreFundsModel = JSON.parseObject(data.optJSONObject("data").toString(), FundsModel.class);
			} catch (Exception e) {
				moreFundsModel = new FundsModel();
			}
				
			List<FundsRecordModel> moreFundRecordList = moreFundsModel.getList();
			userFundInfoModel = moreFundsModel.getUser();
			pageModel = moreFundsModel.getPage();
			if (fundsList == null) {
				fundsList = new ArrayList<FundsRecordModel>();
			}
			// Appends in response order after the rows already shown; the adapter is created here
			// only if no refresh has succeeded yet.
			fundsList.addAll(moreFundRecordList);
			if (fundsAdapter == null) {
				fundsAdapter = new FundsAdapter(this, fundsList);
				fundsRecordListView.setAdapter(fundsAdapter);
			}
			fundsAdapter.notifyDataSetChanged();
			notifyHeader(userFundInfoModel);
			break;
		default:
			break;
		}
	}

	/**
	 * 刷新头部金额
	 */
	private void notifyHeader(UserFundInfoModel userFundInfoModel) {
		// Each amount is passed through Utility.formatMoney; unlike the in and out totals, no unit
		// text is added.
		totalAmountText.setText(Utility.formatMoney(userFundInfoModel.getTotal()));
		amountText.setText(Utility.formatMoney(userFundInfoModel.getAmount()));
		waitAmountText.setText(Utility.formatMoney(userFundInfoModel.getWait_repay()));
	}

	/* (non-Javadoc)
	 * @see com.lorsator.licai.ui.activity.base.BaseFragmentActivity#onFail(int, org.json.JSONObject)
	 */
	@Override
	public void onFail(int flag, JSONObject data) {
		super.onFail(flag, data);
		switch (flag) {
		case HTTP_FUND_RECORD_REFREASH:
			// Both request flags just end the pull animation, so the list keeps whatever it showed
			// before the failed request.
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_FUND_RECORD_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		default:
			break;
		}
		// Shows the server's errmsg field for every failed request, whatever the flag.
		AndroidUtils.Toast(this, data.optString("errmsg"));
	}

	/* (non-Javadoc)
	 * @see com.lorsator.licai.ui.activity.base.BaseFragmentActivity#onNetError(int, java.lang.String)
	 */
	@Override
	public void onNetError(int flag, String error) {
		super.onNetError(flag, error);
		switch (flag) {
		case HTTP_FUND_RECORD_REFREASH:
			pullToRefreshListView.onRefreshComplete();
			break;
		case HTTP_FUND_RECORD_MORE:
			pullToRefreshListView.onRefreshComplete();
			break;
		default:
			break;
		}
		// Shows the network error text for every flag, including ones not handled above.
		AndroidUtils.Toast(this, error);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}
	
	
	private void refreshTime(long currentMillis, long Millis){
		// End is today's date; begin is the date the span earlier, e.g. a 7-day span makes begin
		// the calendar date seven days before end, in the default time zone.
		endTime.setText(forMatTime(currentMillis,0));
		beginTime.setText(forMatTime(currentMillis,Millis));
		// Passing null is fine because onPullDownToRefresh never reads its argument.
		onPullDownToRefresh(null);
	}
	
	private String forMatTime(long endTime,long beginTime){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Returns the first argument minus the second as yyyy-MM-dd; an offset of 0 gives the date
		// of the first argument itself.
		return format.format(new Date( endTime - beginTime));
	}
	
	private void initpop(){

        final View view = (LayoutInflater.from(this)).inflate(R.layout.pop_score_record, null);
        Button confim = (Button) view.findViewById(R.id.confim);
        
        final GridView grid = (GridView) view.findViewById(R.id.types); 
        // The grid lists the entries of types in their numeric key order, and setPosition marks
        // the type now in use.
        final ScoreRecordPopAdapter adapter = new ScoreRecordPopAdapter(this, types);
        grid.setAdapter(adapter);
        adapter.setPosition(type);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (parent.getAdapter().getItem(position)!=null) {
					Map.Entry<String, String> value = (Map.Entry<String, String>) parent.getAdapter().getItem(position);
					// The grid's tag holds the pending choice; it is applied to type only if
					// confirm is pressed.
					grid.setTag(value.getKey());
					adapter.setPosition(value.getKey());
				}
				
			}
        	
        });

        // The popup fills the window and takes focus, so touches go to it until it is dismissed.
        final PopupWindow pop = new PopupWindow(view,LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        pop.setOutsideTouchable(false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.top_PopAnimation);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            	// Closing by confirm or any other way puts back the title-bar text and fades out
            	// the overlay.
            	right.setText("筛选类型");
				override.setVisibility(View.INVISIBLE);
				Animation fade_out = AnimationUtils.loadAnimation(FundsRecordAct.this, android.R.anim.fade_out);
				fade_out.setAnimationListener(new Animation.AnimationListener() {
									
					@Override
					public void onAnimationStart(Animation animation) {
										
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
										
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						override.setVisibility(View.INVISIBLE);							
					}
				});
				override.setAnimation(fade_out);
 
            }
        });
        
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// With no grid item tapped, confirm just closes the popup and keeps the current
            	// type and list.
            	if (grid.getTag() != null) {
            		type = (String) grid.getTag();
            		onPullDownToRefresh(null);
				}
                pop.dismiss();
            }
        });
        
        Animation fade_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fade_in.setAnimationListener(new Animation.AnimationListener() {
					
			@Override
			public void onAnimationStart(Animation animation) {
								
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
								
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				override.setVisibility(View.VISIBLE);							
			}
		});
        override.setAnimation(fade_in);
        // The overlay is made visible at once, and the fade-in plays on it while the popup is
        // shown below the title.
        override.setVisibility(View.VISIBLE);
        pop.showAsDropDown(titleText, 0,0);
        // The right title reads "取消" while the popup is open, and the dismiss listener sets it
        // back.
        right.setText("取消");

    }
	
	/**
	 * Turns a flat JSON object into a map of string values ordered by numeric key value: keys
	 * "10", "2", "0" come out as 0, 2, 10 rather than text order.
	 */
	public TreeMap jsonToObject(String jsonStr) throws Exception {

		JSONObject jsonObj = new JSONObject(jsonStr);
		@SuppressWarnings("unchecked")
		Iterator<String> nameItr = jsonObj.keys();
		@SuppressWarnings({ "unchecked" })
		TreeMap<String, String> outMap = new TreeMap<String, String>(new Comparator<String>(){

			@Override
			public int compare(String lhs, String rhs) {
				// Integer.valueOf throws NumberFormatException for a non-numeric key; the
				// exception leaves this method and is caught in onSuccess.
				int ls = Integer.valueOf(lhs);
				int rs = Integer.valueOf(rhs);
				return ls > rs ? 1: ls == rs ? 0 : -1;
			}
			
		});
		while (nameItr.hasNext()) {
			String name = nameItr.next();
			// getString throws if a value is missing, so one bad entry fails the whole conversion;
			// a repeated numeric value such as "01" and "1" would compare equal and keep one
			// entry.
			outMap.put(name, jsonObj.getString(name));
		}
		for (Map.Entry<String, String> e : outMap.entrySet()) { 
			Log.e("treeMap", "key = " + e.getKey() + ",value = "
					+ e.getValue());
		}
		
		return outMap;
	}
}
