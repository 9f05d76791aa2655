/*
 * Shows a paged list of trading records for a date range and a record type, with totals in an
 * expandable header. Every query is built from the text in the begin and end date views plus
 * selectedType and passed to TradingRecordPresenter's refresh or loadMore. The presenter reports
 * back through the TradingRecordView methods below. The range can come from preset buttons, from
 * DatePickerActivity, or it can stay at the 30-day default set in onCreate; the type comes from a
 * popup grid filled by showFilterTypes.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.model.ScoreTypeModel;
import com.lorsator.model.TradingRecordModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tabpersonal.asset.scoreRecord.ScoreTypeListAdapter;
import com.lorsator.ui.tabpersonal.investment.DatePickerActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.GridDividerDecoration;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录.
 */

public class TradingRecordActivity extends MvpActivity
    implements TradingRecordView {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar_right_title) TextView toolbarRightTitle;

  @BindView(R.id.el_date) ExpandableLayout elDate;  //时间拉伸
  @BindView(R.id.rl_trading_record_header) RelativeLayout llTradingRecordHeader;  //交易记录header
  @BindView(R.id.collapse_value) LinearLayout collapseValue;  //收起value
  @BindView(R.id.tv_total_earning) TextView tvTotalEarning;   //總收益
  @BindView(R.id.tv_total_expense) TextView tvTotalExpense;   //總支出
  @BindView(R.id.expand_value) RelativeLayout expandValue;
  @BindView(R.id.tv_begin_time) TextView tvBeginTime;
  @BindView(R.id.tv_end_time) TextView tvEndTime;
  @BindView(R.id.tv_seven) TextView tvSeven;
  @BindView(R.id.tv_thirty) TextView tvThirty;
  @BindView(R.id.tv_sixty) TextView tvSixty;
  @BindView(R.id.tv_ninety) TextView tvNinety;
  @BindView(R.id.tv_custom) TextView tvCustom;

  @BindView(R.id.mv_state) MultiStateView mvState;
  @BindView(R.id.ptr_frame) PtrClassicFrameLayout ptrFrame;
  @BindView(R.id.rv_trading) RecyclerView rvTrading;

  /**
   * Stays null until the presenter delivers types, and the filter button does nothing while it is
   * null or empty.
   */
  private List<ScoreTypeModel> scoreTypes; // 积分类型
  /**
   * Sent as the "type" parameter exactly as held, so the first queries go out with an empty
   * string; it changes only when the filter popup is confirmed.
   */
  private String selectedType = ""; //selected type id
  private TradingRecordListAdapter recordAdapter;
  private ScoreTypeListAdapter scoreTypeAdapter;
  /**
   * A new PopupWindow is created each time the filter opens.
   */
  PopupWindow filterPopup;
  private LoadMoreAdapter loadMoreAdapter;

  /**
   * The presenter field is cast to TradingRecordPresenter in refreshRecords and the scroll
   * listener, so this must return that type.
   */
  @Override public Presenter createPresenter() {
    return newPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trading_record);
    ButterKnife.bind(this);
    Unbinder unbinder = ButterKnife.bind(this);
    setUnbinder(unbinder);

    setToolbar(toolbar, true);
    initViews();
    // Default range of 30 days: 30 × 86,400,000 ms = 2,592,000,000. The first load shows the full
    // loading state.
    setDateRange(System.currentTimeMillis(), 2592000000L);
    refreshRecords(true);
  }

  public TradingRecordPresenter newPresenter() {
    return new TradingRecordPresenter();
  }

  private void initViews() {
    rvTrading.addItemDecoration(
        new DividerItemDecoration(this, R.drawable.line_divider, 4.0F));

    recordAdapter = new TradingRecordListAdapter(this);
    loadMoreAdapter = new LoadMoreAdapter(this);
    UiUtils.setupRecyclerView(this, rvTrading, recordAdapter, loadMoreAdapter);
    rvTrading.addOnScrollListener(scrollListener);
    UiUtils.initRefreshHeader(this, ptrFrame);
    ptrFrame.setPtrHandler(new PtrHandler() {
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down is allowed only when the record list cannot scroll further up, so a pull in
        // the middle of the list scrolls instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvTrading, header);
      }

      @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh passes false, because the pull header already shows progress.
        refreshRecords(false);
      }
    });

    scoreTypeAdapter = new ScoreTypeListAdapter(this);
  }

  /**
   * Initialised as a field during construction, before onCreate runs, so initViews can attach it
   * even though it is declared after that method.
   */
  private EndlessScrollListener scrollListener = new EndlessScrollListener() {
    @Override public void onLoadMore(View view) {
      super.onLoadMore(view);
      ((TradingRecordPresenter) presenter).loadMore(buildQueryParams());
    }
  };

  /**
   * showLoading is true for the first load and for date changes, and false for pull-to-refresh and
   * filter confirmation.
   */
  private void refreshRecords(boolean showLoading) {
    ((TradingRecordPresenter) presenter).refresh(showLoading, buildQueryParams());
  }

  /**
   * Reads the dates from the displayed text, so whatever setDateRange or DatePickerActivity last
   * wrote is what gets sent. A new map is built on each call.
   */
  private Map<String, String> buildQueryParams() {
    Map<String, String> params = new HashMap<>();
    params.put("sdate", tvBeginTime.getText().toString());
    params.put("edate", tvEndTime.getText().toString());
    params.put("type", selectedType);
    return params;
  }

  @OnClick({ R.id.toolbar_right_title, R.id.tv_seven, R.id.tv_thirty, R.id.tv_sixty, R.id.tv_ninety,R.id.tv_custom })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_right_title:
        if (scoreTypes != null && !scoreTypes.isEmpty()) {
          showScoreTypeFilter();
        }
        break;
      case R.id.tv_seven:
        elDate.collapse();
        // 7 days: 7 × 86,400,000 = 604,800,000 ms. The 60- and 90-day buttons use 5,184,000,000
        // and 7,776,000,000 ms the same way.
        setDateRange(System.currentTimeMillis(), 604800000L);
        refreshRecords(true);
        break;
      case R.id.tv_thirty:
        elDate.collapse();
        setDateRange(System.currentTimeMillis(), 2592000000L);
        refreshRecords(true);
        break;
      case R.id.tv_sixty:
        elDate.collapse();
        setDateRange(System.currentTimeMillis(), 5184000000L);
        refreshRecords(true);
        break;
      case R.id.tv_ninety:
        elDate.collapse();
        setDateRange(System.currentTimeMillis(), 7776000000L);
        refreshRecords(true);
        break;
      case R.id.tv_custom:
        // Passes the current range to the picker. The result is handled in onActivityResult, which
        // checks only RESULT_OK and non-null data, not the request code 0.
        Intent intent = new Intent();
        intent.putExtra("begin", tvBeginTime.getText().toString());
        intent.putExtra("end", tvEndTime.getText().toString());
        intent.setClass(this,DatePickerActivity.class);
        startActivityForResult(intent,0);
        elDate.collapse();
        break;
      default:
        break;
    }
  }

  /**
   * The end date is endTime formatted with offset 0, and the begin date is the same instant
   * formatted with span as the offset.
   */
  private void setDateRange(long endTime, long span) {
    tvEndTime.setText(DateUtils2.formatDateWithOffset(endTime, 0L));
    tvBeginTime.setText(DateUtils2.formatDateWithOffset(endTime, span));
  }

  /**
   * The popup reuses scoreTypeAdapter and the scoreTypes models, so the selected flags set by
   * selectScoreType show up in the grid. The toolbar's right title reads as cancel while the popup
   * is open and goes back to the filter label on dismiss.
   */
  private void showScoreTypeFilter() {
    View popupView = LayoutInflater.from(this).inflate(R.layout.menu_score_type_layout, null);
    RecyclerView rv = ButterKnife.findById(popupView, R.id.rv_score_type);
    Button btnConfirm = ButterKnife.findById(popupView, R.id.btn_confirm_filter);
    rv.setLayoutManager(new GridLayoutManager(this, 3));
    rv.addItemDecoration(
        new GridDividerDecoration(this, R.drawable.line_divider, 8));
    rv.setAdapter(scoreTypeAdapter);
    scoreTypeAdapter.setTypes(scoreTypes);
    this.filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    this.filterPopup.setFocusable(true);
    this.filterPopup.setOutsideTouchable(false);
    this.filterPopup.setBackgroundDrawable(new BitmapDrawable());
    this.filterPopup.setAnimationStyle(R.style.PopAnimationStyle);
    this.filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    toolbarRightTitle.setText(getResources().getString(R.string.cancle));
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Dismissing first restores the toolbar title; the chosen type is then stored and the list
        // reloads without the full loading view.
        filterPopup.dismiss();
        selectedType = scoreTypeAdapter.getSelectedType();
        refreshRecords(false);
      }
    });
    this.filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        toolbarRightTitle.setText(getResources().getString(R.string.filter_type));
      }
    });
    // Below API N the popup drops down from the toolbar. From N on it is placed explicitly at the
    // toolbar's bottom edge; for example, a toolbar at screen y 72 with height 168 puts the popup
    // at y 240.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      this.filterPopup.showAsDropDown(toolbar);
    } else {
      int[] location = new int[2];
      toolbar.getLocationOnScreen(location);
      filterPopup.showAtLocation(toolbar, Gravity.NO_GRAVITY, 0, location[1] + toolbar.getHeight());
    }
  }

  @Override public void showLoadingView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
  }

  @Override public void hideLoading() {
    // Only ends the pull-to-refresh animation; the state view is switched by showResult,
    // showEmptyView and showMessage.
    ptrFrame.refreshComplete();
  }

  @Override public void showResult(List<TradingRecordModel> records) {
    recordAdapter.setRecords(records);
    mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
  }

  @Override public void showMessage(int errorno, String message) {
    UiUtils.showErrorState(mvState, errorno, message);
  }

  @Override public void showEmptyView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    ((ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_trading_null_data);
    TextView textView = (TextView)mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
    textView.setVisibility(View.VISIBLE);
    textView.setText("暂无记录");
  }

  @Override public void setRefreshing(boolean flag) {
    // Toggles the loading footer of loadMoreAdapter, shown while a further page is being fetched.
    loadMoreAdapter.setShowLoadView(flag);
  }

  @Override public void appendResult(List<TradingRecordModel> records) {
    // Adds a page after the existing rows, while showResult replaces them all.
    recordAdapter.appendRecords(records);
  }

  @Override public void showTotals(String totalEarning, String totalExpense) {
    // Only the formatted number is coloured: the span runs from 0 to its length, so the unit
    // character after it keeps the default colour. For example, "12.50" colours characters 0–5 and
    // leaves the sixth plain.
    UiUtils.setColorSpan(this, tvTotalEarning, CommonUtils.formatMoneyTwoDecimals(totalEarning) + "元", 0, CommonUtils.formatMoneyTwoDecimals(totalEarning).length(), R.color.orange_text_color);
    UiUtils.setColorSpan(this, tvTotalExpense, CommonUtils.formatMoneyTwoDecimals(totalExpense) + "元", 0, CommonUtils.formatMoneyTwoDecimals(totalExpense).length(), R.color.orange_text_color);
  }

  @Override public void showFilterTypes(Map<String, String> typeMap) {
    populateFilterTypes(typeMap);
  }

  /**
   * Builds models in the map's iteration order. With no type chosen yet, the first model is marked
   * selected, but selectedType itself stays empty until the popup is confirmed. A chosen type
   * missing from the new list leaves no model marked.
   */
  private void populateFilterTypes(Map<String, String> scoreTypes) {
    ScoreTypeModel scoreTypeModel = null;
    List<ScoreTypeModel> typeModels = new ArrayList<>();
    // map to type model
    for (Map.Entry<String, String> entry : scoreTypes.entrySet()) {
      scoreTypeModel = new ScoreTypeModel();
      scoreTypeModel.setType(entry.getKey());
      scoreTypeModel.setName(entry.getValue());
      typeModels.add(scoreTypeModel);
    }
    this.scoreTypes = typeModels;

    if (TextUtils.isEmpty(selectedType)) {  //给默认值
      if (!this.scoreTypes.isEmpty()) {
        selectScoreType(0);
      }
    } else {
      if (!this.scoreTypes.isEmpty()) {
        for (int i = 0; i < this.scoreTypes.size(); i++) {
          if (TextUtils.equals(selectedType, this.scoreTypes.get(i).getType())) {
            selectScoreType(i);
            break;
          }
        }
      }
    }
  }

  /**
   * Clears every flag before setting one, so exactly one model is marked selected afterwards.
   */
  private void selectScoreType(int index) {
    for (int i = 0; i < this.scoreTypes.size(); i++) {
      this.scoreTypes.get(i).setSelected(false);
    }
    this.scoreTypes.get(index).setSelected(true);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any successful result with data replaces both dates and reloads with the loading view.
    if(resultCode == RESULT_OK){
      if(data != null){
        String beginTime = data.getStringExtra("begin");
        String endTime = data.getStringExtra("end");
        tvBeginTime.setText(beginTime);
        tvEndTime.setText(endTime);
        refreshRecords(true);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    // track page
    AnalyticsUtils.trackPageStart("transaction_record");
  }

  @Override public void onPause() {
    super.onPause();
    // track page
    AnalyticsUtils.trackPageEnd("transaction_record");
  }
}
