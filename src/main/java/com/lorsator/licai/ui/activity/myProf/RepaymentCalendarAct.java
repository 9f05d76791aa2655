/*
 * Shows loan repayments on a month calendar in a ViewPager, with the chosen day's repayments
 * listed below it. A swipe becomes a month change by comparing the new page with currentIndex, and
 * that month is then requested from /json/repaylist as a yyyyMM string. onSuccess turns the
 * response's data object into a day-to-entries map and a list of day numbers, and setData marks
 * those days on the visible card. Tapping a day (clickDate) reads that day's entries from the map,
 * totals them and fills either the list or the no-data view.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.lorsator.R;
import com.lorsator.licai.model.DayDataModel;
import com.lorsator.licai.model.DayDetailModel;
import com.lorsator.licai.model.MonthDataModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.ui.adapter.CalendarViewAdapter;
import com.lorsator.licai.ui.adapter.ContentViewAdapter;
import com.lorsator.licai.ui.adapter.RepaylistAdapter;
import com.lorsator.licai.ui.view.calendarView.CalendarCard;
import com.lorsator.licai.ui.view.calendarView.CustomDate;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshListView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.DateUtil;
import com.lorsator.licai.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class RepaymentCalendarAct extends BaseFragmentActivity implements View.OnClickListener, CalendarCard.OnCellClickListener{

	private CalendarViewAdapter<CalendarCard> calendarAdapter;//ViewPager要一个PagerAdapter，也就是每一页显示的View
	private ViewPager calendarViewPager;
	private ViewPager detailViewPager;
	private PullToRefreshListView contentPullToRefreshListView;
	private ListView contentListView;
	private RepaylistAdapter repayListAdapter;
	private LinearLayout bar_back;
	private CalendarCard[] mShowViews;
	private View no_data_view;
	private ContentViewAdapter contentAdapter;
	
	private TextView bar_month;
	private TextView bar_week;
	private TextView bar_year;
	private TextView bar_today;
	
	private TextView content_month;
	private TextView content_day;
	private TextView content_count;
	private TextView content_amount;
	
	/**
	 * Flag handed to doGet for the month request; onSuccess does not check it, so every successful
	 * response here is read as a month map.
	 */
	private final int HTTP_MONTH_REPAYLIST = 77;
	/**
	 * Calendar.MONTH counts from 0, so the +1 gives the 1 to 12 month that the 12/1 wrap in
	 * updateCalendarView and the yyyyMM parameter expect.
	 */
	private int mShowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private int mShowYear = Calendar.getInstance().get(Calendar.YEAR);
	private CustomDate mClickDate;
	private int mClickDay;
	/**
	 * Pager position last seen, starting at 498 so there is room to swipe both ways; 498 is a
	 * multiple of 3, so the first visible card is mShowViews[0].
	 */
	private int currentIndex = 498;// 为了获取中间也即当前view
	private List<DayDataModel> repayDayslist;
	private List<DayDataModel> dayDataModel;
	private List<DayDetailModel> mRepaydayList;
	private MonthDataModel monthDataModel;
	private CustomHttpClient httpClient;
	private Map<String, JSONArray> mListMap;
	private SlideDirection mDirection = SlideDirection.NO_SLIDE;// 标记当前滑动状态
	enum SlideDirection {
		RIGHT, LEFT, NO_SLIDE;
	}
	/**
	 * Day numbers that have repayments in the shown month, built from the map keys; cleared on
	 * each response and used by clickDate as a guard before reading mListMap.
	 */
	private List<Integer> list = new ArrayList<Integer>();
	private int mCount=0;
	private float mAmount=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_repaymentcalendar);
        initView();
    }
	private CustomDate mCurrentShowDate;
	private void initView(){
		bar_back = (LinearLayout) findViewById(R.id.bar_left_btn);
		bar_month = (TextView) findViewById(R.id.bar_month);
		bar_week = (TextView) findViewById(R.id.bar_week);
		bar_year = (TextView) findViewById(R.id.bar_year);
		bar_today = (TextView) findViewById(R.id.bar_today);
		
		content_month = (TextView) findViewById(R.id.content_month);
		content_day = (TextView) findViewById(R.id.content_day);
		content_count = (TextView) findViewById(R.id.content_repayment_count);
		content_amount = (TextView) findViewById(R.id.content_repayment_amount);
		
		httpClient = new CustomHttpClient(this, this);
		mClickDay = DateUtil.getCurrentMonthDay();
		mClickDate = new CustomDate();
		getCurMonthRepayList2(mShowYear,mShowMonth);
		/**
		 * 初始化顶部日历选择器
		 */
		calendarViewPager = (ViewPager) findViewById(R.id.content_calendar);
		// Only three cards exist, and this activity always reaches them through position % 3, so
		// one card serves every third page.
		final CalendarCard[] views = new CalendarCard[3];
		for (int i = 0; i < 3; i++) {
			views[i] = new CalendarCard(this, this);
		}
		calendarAdapter = new CalendarViewAdapter<>(views);
		setAdapter();
		/**
		 * 初始化列表页面的内容区域
		 */
		contentListView = (ListView) findViewById(R.id.calendar_content_listview3);
		no_data_view = findViewById(R.id.calendar_content_no_data);
		((ImageView)findViewById(R.id.null_data_image)).setImageResource(R.drawable.null_data_investment);
		((TextView)findViewById(R.id.null_data_text)).setText("无回款");
		/**
		 * 添加点击事件
		 */
		bar_today.setOnClickListener(this);
		bar_back.setOnClickListener(this);
	}

	/**
	 * Estimates the pager height for the current month: screen width over 7 gives a square cell,
	 * times 5 or 6 rows.
	 */
	private int getCurrentMonthHeight() {
		int monthNumberDays = DateUtil.getMonthDays(DateUtil.getYear(),
				DateUtil.getMonth());
		int firstDayWeek = DateUtil.getWeekDayFromDate(DateUtil.getYear(),
				DateUtil.getMonth());
		int row;
		// Example: a 31-day month gives 31 % 7 = 3; if getWeekDayFromDate returns 4, then 3 + 4 =
		// 7 fits in 5 rows, while a value of 5 would need 6 rows.
		if (((monthNumberDays % 7) + firstDayWeek) <= 7) {
			row = 5;
		} else {
			row = 6;
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Integer division comes first: a 1080-pixel screen gives 1080 / 7 = 154, and 5 rows make
		// 770.
		return (screenWidth / 7 * row);
	}
	
	private void setContentAdapter(){
		detailViewPager.setAdapter(contentAdapter);
		detailViewPager.setCurrentItem(498);
		detailViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
					Toast.makeText(RepaymentCalendarAct.this, "下一个还款日", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	private void setAdapter(){
		calendarViewPager.setAdapter(calendarAdapter);
		calendarViewPager.setCurrentItem(498);
		setViewPagerHeight(498);
		calendarViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// measureDirection must run first, since updateCalendarView reads mDirection and
				// then resets it.
				measureDirection(position);
				updateCalendarView(position);
				setViewPagerHeight(position);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	/**
	 * True until the first height is applied, and set again by the today button, so that height
	 * comes from getCurrentMonthHeight rather than from a card.
	 */
	private boolean isFirst = true; 
	protected void setViewPagerHeight(int position){
		mShowViews = calendarAdapter.getAllItems();
		ViewGroup.LayoutParams params = calendarViewPager.getLayoutParams();
		if (isFirst) {
			params.height = getCurrentMonthHeight();
			isFirst = false;
		} else {
			// Later heights come from the card at that page; for example, position 499 uses
			// mShowViews[499 % 3] = mShowViews[1].
			params.height = mShowViews[position	% mShowViews.length].getViewHeight();
		}
		calendarViewPager.setLayoutParams(params);
	}
	
	/**
	 * Moves the shown month one step in the direction measureDirection found, requests that
	 * month's repayments and tells the card on this page to slide; NO_SLIDE changes nothing.
	 */
	protected void updateCalendarView(int position) {

		mShowViews = calendarAdapter.getAllItems();
		if (mDirection == SlideDirection.RIGHT) {
			// The month wraps at year ends: after 12 the year goes up and the month becomes 1, and
			// the left branch mirrors this.
			if (mShowMonth == 12) {
				mShowYear += 1;
				mShowMonth = 1;
			} else {
				mShowMonth += 1;
			}
			mClickDate.year = mShowYear;
			mClickDate.month = mShowMonth;
			getCurMonthRepayList2(mShowYear,mShowMonth);
			mShowViews[position % mShowViews.length].rightSlide();
		} else if (mDirection == SlideDirection.LEFT) {
			if (mShowMonth == 1) {
				mShowYear -= 1;
				mShowMonth = 12;
			} else {
				mShowMonth -= 1;
			}
			mClickDate.year = mShowYear;
			mClickDate.month = mShowMonth;
			getCurMonthRepayList2(mShowYear,mShowMonth);
			mShowViews[position	% mShowViews.length].leftSlide();
		}
		
		// Reset so that a page event with an unchanged position, which measureDirection leaves as
		// is, cannot repeat the last slide.
		mDirection = SlideDirection.NO_SLIDE;
	}

	/**
	 * Compares the selected page with the last one: 499 after 498 is RIGHT, 497 is LEFT, and an
	 * equal value leaves mDirection as it was; the new position is then stored.
	 */
	protected void measureDirection(int arg0) {
		// 向右翻页
		if (arg0 > currentIndex) {
			mDirection = SlideDirection.RIGHT;
		}
		// 向左翻页
		else if (arg0 < currentIndex) {
			mDirection = SlideDirection.LEFT;
		}
		currentIndex = arg0;
	}
	
	private void getCurMonthRepayList(CustomDate date){
		HashMap<String,String> params = new HashMap<String, String>();
		// Builds the yyyyMM value: month 3 gets a leading zero and becomes the year followed by
		// "03", while month 11 is appended as is.
		if(date.month <= 9){
			params.put("date",""+date.year+"0"+date.month);
		}else{
			params.put("date",""+date.year+date.month);
		}
		httpClient.doGet(HTTP_MONTH_REPAYLIST, "/json/repaylist", params);
	}
	
	/**
	 * Same yyyyMM request as getCurMonthRepayList, but from separate year and month values; every
	 * month change in this activity calls this one.
	 */
	private void getCurMonthRepayList2(int y,int m){
		HashMap<String,String> params = new HashMap<String, String>();
		if(m <= 9){
			params.put("date",""+y+"0"+m);
		}else{
			params.put("date",""+y+m);
		}
		httpClient.doGet(HTTP_MONTH_REPAYLIST, "/json/repaylist", params);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_left_btn:{
			this.finish();
			break;
		}
		case R.id.bar_today:{
			// 跳转到今天
			mShowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
			mShowYear = Calendar.getInstance().get(Calendar.YEAR);
			getCurMonthRepayList2(mShowYear,mShowMonth);
			// Resets the card at the current position through setClickDay and gotoToday without
			// moving the pager, so currentIndex still picks the same card; isFirst makes the
			// height be recomputed for the current month.
			mShowViews = calendarAdapter.getAllItems();
			CustomDate date = new CustomDate();
			mClickDate = date;
			mShowViews[currentIndex % mShowViews.length].setClickDay(date);
			mShowViews[currentIndex % mShowViews.length].gotoToday();
			isFirst = true;
			setViewPagerHeight(currentIndex);
			break;
		}
		}
	}

	@Override
	public void clickDate(CustomDate date) {
		mClickDate = date;
		mClickDay = date.getDay();
		this.mAmount = 0;
		String mDay = "";
		if(list.size() > 0 && list != null){
		if(list.contains(date.day)){
			// Map keys are matched as two digits, so day 5 is looked up as "05", while onSuccess
			// turned that same key into 5 for list.
			if(date.day <=9){
				mDay = "0"+date.day;
			}else{
				mDay = ""+date.day;
			}
			mRepaydayList = JSON.parseArray(mListMap.get(mDay).toString(), DayDetailModel.class);
			mCount = mRepaydayList.size();
			for (DayDetailModel dayDetailModel : mRepaydayList) {
				// now_amount values are parsed as floats and summed; for example, "100.5" and
				// "200" give 300.5. A value that is not a number throws NumberFormatException.
				this.mAmount += Float.parseFloat(dayDetailModel.getNow_amount());
			}
			repayListAdapter = new RepaylistAdapter(this, mRepaydayList);
			no_data_view.setVisibility(View.GONE);
			contentListView.setVisibility(View.VISIBLE);
			contentListView.setAdapter(repayListAdapter);
			contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(RepaymentCalendarAct.this, LoanDetailAct.class);
					intent.putExtra("lid", mRepaydayList.get(position).getLid());
					startActivity(intent);
				}
			});
		}else{
			mCount = 0;
			no_data_view.setVisibility(View.VISIBLE);
			contentListView.setVisibility(View.GONE);
		} 
		}else{
			mCount = 0;
			no_data_view.setVisibility(View.VISIBLE);
			contentListView.setVisibility(View.GONE);
		}
		bar_week.setText(DateUtil.getWeekNameFromDate(date));
		
		content_day.setText(date.day + "日");
		AndroidUtils.addForeColorSpan(this, content_count, "共" + mCount + "笔回款", R.color.home_orange_text_color, 3, false);
		content_amount.setText(Utility.formatMoney(this.mAmount+""));
	}
	@Override
	public void changeDate(CustomDate date) {
		bar_month.setText(date.month + "月");
		content_month.setText(date.month + "月");
		bar_year.setText(date.year + "年");
		mCurrentShowDate = date;
	}
	@Override
	public void onSuccess(int flag, JSONObject jsonData) {
		super.onSuccess(flag, jsonData);
		try {
			// When data is absent, optJSONObject returns null and toString throws; the catch then
			// empties list, so clickDate shows no data even though mListMap keeps the previous
			// month.
			mListMap = JSON.parseObject(jsonData.optJSONObject("data").toString(), new TypeReference<Map<String, JSONArray>>(){});
			Set<String> keys = mListMap.keySet();
			list.clear();
			for (String string : keys) {
				list.add(Integer.parseInt(string));
				mRepaydayList = JSON.parseArray(mListMap.get(string).toString(), DayDetailModel.class);
			}
		} catch (NullPointerException e) {
			list.clear();
		}
		setData();
	}
	
	/**
	 * Applies the selected date and the repayment days to the card at currentIndex % 3.
	 */
	private void setData() {
		mShowViews = calendarAdapter.getAllItems();
		mShowViews[currentIndex % mShowViews.length].setClickDay(mClickDate);
		mShowViews[currentIndex % mShowViews.length]
				.setRepaymentDay(list);
	}
	
	@Override
	public void onFail(int flag, JSONObject jsonData) {
		super.onFail(flag, jsonData);
	}
}
