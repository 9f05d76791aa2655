/*
 * Shows a paged list of daily fund records for a chosen date range, with a summary of two daily
 * amounts above it. The begin and end date TextViews are the only place the range is kept: every
 * request reads them back through buildQueryParams, so anything that changes the range must write
 * them before calling loadData. The presenter does the paging and calls back through the
 * FundStatisticsView methods. Pull-to-refresh, the refresh icon, the preset range buttons and the
 * date picker all restart from page one, while the scroll listener asks for the next page.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.FundStatisticsInfoModel;
import com.lorsator.model.FundStatisticsModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tabpersonal.investment.DatePickerActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.Logger;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundStatisticsActivity extends MvpActivity implements FundStatisticsView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_last_month_daily)
    TextView tvLastMonthDaily;
    @BindView(R.id.tv_this_month_daily)
    TextView tvThisMonthDaily;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.icon_value)
    ImageView iconValue;
    @BindView(R.id.collapse_value)
    LinearLayout collapseValue;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_thirty)
    TextView tvThirty;
    @BindView(R.id.tv_sixty)
    TextView tvSixty;
    @BindView(R.id.tv_ninety)
    TextView tvNinety;
    @BindView(R.id.tv_custom)
    TextView tvCustom;
    @BindView(R.id.expand_value)
    RelativeLayout expandValue;
    @BindView(R.id.el_date)
    ExpandableLayout elDate;
    @BindView(R.id.ll_fund_statistics_header)
    RelativeLayout llFundStatisticsHeader;
    @BindView(R.id.rv_fund_statistics)
    RecyclerView rvFundStatistics;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private FundStatisticsListAdapter listAdapter;
    /**
     * Footer whose loading row setRefreshing turns on while the presenter reports more pages and
     * turns off once paging has ended.
     */
    private LoadMoreAdapter footerAdapter;
    /**
     * Stays null until showInfo receives the summary; pull-to-refresh checks it to decide whether
     * to request the summary again.
     */
    private FundStatisticsInfoModel statisticsInfo;

    /**
     * The params are rebuilt from the date views on each call, so the next page uses whatever
     * range they currently show.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((FundStatisticsPresenter) presenter).loadNextPage(buildQueryParams());
        }
    };

    /**
     * Delegates to newPresenter. Every presenter call in this class casts to
     * FundStatisticsPresenter, so an override of newPresenter must return that type or a subclass,
     * or those casts throw ClassCastException.
     */
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: views must be bound before initViews and setDateRange touch them,
        // and the date texts must be set before loadData reads them as query params.
        setContentView(R.layout.activity_fund_statistics);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        initViews();
        // 30 * 24 * 3600 * 1000L is 2,592,000,000 ms (30 days). The trailing L makes the last
        // multiply long, because the product exceeds Integer.MAX_VALUE (2,147,483,647).
        setDateRange(System.currentTimeMillis(), 30 * 24 * 3600 * 1000L);
        // Passing true makes the presenter call showLoadingView before the first page request. The
        // summary is requested separately below.
        loadData(true);

        ((FundStatisticsPresenter) presenter).loadInfo();
    }

    public FundStatisticsPresenter newPresenter() {
        return new FundStatisticsPresenter();
    }

    /**
     * Runs before the first load so the adapters exist before any presenter callback writes rows
     * or footer state into them.
     */
    private void initViews() {
        rvFundStatistics.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider, 4f));
        listAdapter = new FundStatisticsListAdapter(this);
        footerAdapter = new LoadMoreAdapter(this);
        UiUtils.setupRecyclerView(this, rvFundStatistics, listAdapter, footerAdapter);
        rvFundStatistics.addOnScrollListener(loadMoreListener);

        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top; elsewhere the
                // gesture scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvFundStatistics, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // false: the pull header already shows progress, so the full-screen loading view
                // is skipped, and hideLoading closes the header when the request ends.
                loadData(false);
                // the summary is fetched again only if the first request failed
                if (statisticsInfo == null) {
                    ((FundStatisticsPresenter) presenter).loadInfo();
                }
            }
        });
    }

    /**
     * Each preset button closes the date panel, sets the range from today with an offset of 7, 30,
     * 60 or 90 days in ms, and reloads from page one with the loading view.
     */
    @OnClick({R.id.iv_refresh, R.id.tv_seven, R.id.tv_thirty, R.id.tv_sixty, R.id.tv_ninety, R.id.tv_custom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Goes through the same path as a manual pull, so onRefreshBegin reloads without
                // the loading view.
                ptrFrame.autoRefresh();
                break;
            case R.id.tv_seven:
                elDate.collapse();
                // 7 * 24 * 3600 * 1000L = 604,800,000 ms.
                setDateRange(System.currentTimeMillis(), 7 * 24 * 3600 * 1000L);
                loadData(true);
                break;
            case R.id.tv_thirty:
                elDate.collapse();
                setDateRange(System.currentTimeMillis(), 30 * 24 * 3600 * 1000L);
                loadData(true);
                break;
            case R.id.tv_sixty:
                elDate.collapse();
                setDateRange(System.currentTimeMillis(), 60 * 24 * 3600 * 1000L);
                loadData(true);
                break;
            case R.id.tv_ninety:
                elDate.collapse();
                setDateRange(System.currentTimeMillis(), 90 * 24 * 3600 * 1000L);
                loadData(true);
                break;
            case R.id.tv_custom:
                // The current range strings go to the picker as its starting values; the chosen
                // pair comes back in onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("begin", tvBeginTime.getText().toString());
                intent.putExtra("end", tvEndTime.getText().toString());
                intent.setClass(FundStatisticsActivity.this, DatePickerActivity.class);
                startActivityForResult(intent, 0);
                elDate.collapse();
                break;
        }
    }

    /**
     * Writes the formatted end date (offset 0) and the begin date (the given offset in ms) into
     * the views that buildQueryParams later reads.
     */
    private void setDateRange(long currentTime, long offset) {
        tvEndTime.setText(DateUtils2.formatDateWithOffset(currentTime, 0L));
        tvBeginTime.setText(DateUtils2.formatDateWithOffset(currentTime, offset));
    }

    /**
     * refresh only controls whether the loading view appears; the presenter resets to page one
     * either way.
     */
    private void loadData(boolean refresh) {
        ((FundStatisticsPresenter) presenter).refresh(refresh, buildQueryParams());
    }

    /**
     * Builds a new map on each call from the visible date texts, using the sdate and edate keys
     * that the presenter reads.
     */
    private Map<String, String> buildQueryParams() {
        Map<String, String> params = new HashMap<>();
        params.put("sdate", tvBeginTime.getText().toString());
        params.put("edate", tvEndTime.getText().toString());
        return params;
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showResult(List<FundStatisticsModel> statisticsModels) {
        listAdapter.setItems(statisticsModels);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int code, String msg) {
        UiUtils.showErrorState(mvState, code, msg);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void setRefreshing(boolean hasMore) {
        footerAdapter.setShowLoadView(hasMore);
    }

    @Override
    public void appendResult(List<FundStatisticsModel> fundStatisticsModels) {
        listAdapter.appendItems(fundStatisticsModels);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String begin = data.getStringExtra("begin");
            String end = data.getStringExtra("end");
            tvBeginTime.setText(begin);
            tvEndTime.setText(end);
            loadData(true);
        }
    }

    @Override
    public void showInfo(FundStatisticsInfoModel statisticsInfoModel) {
        this.statisticsInfo = statisticsInfoModel;
        UiUtils.setColorSpan(this, tvLastMonthDaily,
                CommonUtils.formatMoneyTwoDecimals(statisticsInfo.getPreday_wait()) + "元", 0,
                CommonUtils.formatMoneyTwoDecimals(statisticsInfo.getPreday_wait()).length(), R.color.orange_text_color);
        UiUtils.setColorSpan(this, tvThisMonthDaily,
                CommonUtils.formatMoneyTwoDecimals(statisticsInfo.getDay_wait()) + "元", 0,
                CommonUtils.formatMoneyTwoDecimals(statisticsInfo.getDay_wait()).length(), R.color.orange_text_color);
    }

    @Override
    public void showMessage(boolean succeeded, String errmsg) {
        if (succeeded) {
            ToastUtils.showToast(this, "" + errmsg);
        } else {
            Logger.debug("" + errmsg);
        }
    }
}
