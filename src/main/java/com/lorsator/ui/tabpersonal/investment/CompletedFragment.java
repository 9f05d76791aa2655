/*
 * Shows completed investment records for a date range, with totals, pull-to-refresh and loading of
 * further pages at the end of the list. The two date text views are the only store of the range.
 * The quick buttons and the date picker write them, and buildParams reads them for every refresh
 * and every further page, so appended pages always match the range shown. Loading goes through a
 * CompletedPresenter, which calls back through the CompletedView methods to fill the list, the
 * totals and the state view.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.CompleteModel;
import com.lorsator.model.CompleteRecordModel;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;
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

/**
 * 已完成列表
 */
public class CompletedFragment extends MvpFragment implements CompletedView {

    @BindView(R.id.tv_completed_money)
    TextView tvCompletedMoney;// 已回款本金
    @BindView(R.id.my_invest_wait_interest)
    TextView myInvestWaitInterest;// 已回款利息
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;// 开始时间
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;// 结束时间
    @BindView(R.id.icon_value)
    ImageView iconValue;
    @BindView(R.id.collapse_value)
    LinearLayout collapseValue;
    @BindView(R.id.tv_seven)
    TextView tvSeven;// 7天
    @BindView(R.id.tv_thirty)
    TextView tvThirty;// 30天
    @BindView(R.id.tv_sixty)
    TextView tvSixty;// 60天
    @BindView(R.id.tv_ninety)
    TextView tvNinety;// 90天
    @BindView(R.id.tv_custom)
    TextView tvCustom;// 自定义
    @BindView(R.id.expand_value)
    RelativeLayout expandValue;
    @BindView(R.id.rv_completed_list)
    RecyclerView rvCompletedList;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.el_date)
    ExpandableLayout elDate;

    /**
     * Holds the record rows. footerAdapter supplies the loading footer, and both are passed to
     * UiUtils.setupRecyclerView.
     */
    private CompletedListAdapter listAdapter;
    private LoadMoreAdapter footerAdapter;

    public static CompletedFragment newInstance() {
        return new CompletedFragment();
    }

    @Override
    public Presenter createPresenter() {
        // loadData and the scroll listener later cast presenter to CompletedPresenter, which holds
        // because newPresenter returns one.
        return this.newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_completed_list, container, false);
        ButterKnife.bind(this, rootView);
        // The Unbinder from this bind is handed to the base fragment through setUnbinder.
        setUnbinder(ButterKnife.bind(this, rootView));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapters and listeners must exist before the first load, so the presenter's
        // callbacks find them ready.
        initViews();

        // 7 days in milliseconds
        setDateRange(System.currentTimeMillis(), 604800000L);

        loadData(true);
    }

    private void setDateRange(long currentTime, long offset) {
        // Both dates are formatted from the same currentTime: the end date with zero offset, the
        // begin date with the given offset.
        tvEndTime.setText(DateUtils2.formatDateWithOffset(currentTime, 0L));
        tvBeginTime.setText(DateUtils2.formatDateWithOffset(currentTime, offset));
    }

    private void loadData(boolean showLoading) {
        ((CompletedPresenter) presenter).refresh(showLoading, buildParams());
    }

    private Map<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // The dates are sent exactly as shown, in whatever format DateUtils2 or the picker wrote
        // them.
        params.put("sdate", tvBeginTime.getText().toString());
        params.put("edate", tvEndTime.getText().toString());
        return params;
    }

    private void initViews() {
        // RecyclerView
        rvCompletedList.addItemDecoration(new DividerItemDecoration(getContext()));
        listAdapter = new CompletedListAdapter(getContext());
        footerAdapter = new LoadMoreAdapter(getContext());
        UiUtils.setupRecyclerView(getContext(), rvCompletedList, listAdapter, footerAdapter);
        rvCompletedList.addOnScrollListener(loadMoreListener);

        // Refresh
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                // Checks the list rather than content, so a pull starts a refresh only when the
                // list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCompletedList, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(false);
            }
        });
    }

    /**
     * Created along with the fragment, so it already exists when initViews registers it. Each
     * further page reuses the current date range from buildParams.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((CompletedPresenter) presenter).loadMore(buildParams());
        }
    };

    /**
     * Quick ranges collapse the date panel, reset the range from the current time and reload with
     * the loading view. The custom option opens the picker with the shown dates instead.
     */
    @OnClick({R.id.tv_seven, R.id.tv_thirty, R.id.tv_sixty, R.id.tv_ninety, R.id.tv_custom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_seven:
                elDate.collapse();
                // 7 days in milliseconds
                setDateRange(System.currentTimeMillis(), 604800000L);
                loadData(true);
                break;
            case R.id.tv_thirty:
                elDate.collapse();
                // 30 days in milliseconds
                setDateRange(System.currentTimeMillis(), 2592000000L);
                loadData(true);
                break;

            case R.id.tv_sixty:
                elDate.collapse();
                // 60 days in milliseconds
                setDateRange(System.currentTimeMillis(), 5184000000L);
                loadData(true);
                break;
            case R.id.tv_ninety:
                elDate.collapse();
                // 90 days in milliseconds
                setDateRange(System.currentTimeMillis(), 7776000000L);
                loadData(true);
                break;
            case R.id.tv_custom:

                Intent intent = new Intent();
                intent.putExtra("begin", tvBeginTime.getText().toString());
                intent.putExtra("end", tvEndTime.getText().toString());
                intent.setClass(getContext(), DatePickerActivity.class);
                // Uses request code 0; onActivityResult applies the returned dates and reloads.
                startActivityForResult(intent, 0);

                elDate.collapse();
                break;
        }
    }

    public CompletedPresenter newPresenter() {
        return new CompletedPresenter();
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation. The state view leaves loading when a result,
        // error or empty state is set.
        ptrFrame.refreshComplete();
    }

    public void showResult(List<CompleteRecordModel> list) {
        // Replaces all records. appendResult adds to the existing ones instead.
        listAdapter.setRecords(list);
        // Switches the state view from loading, error or empty back to the list.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int retCode, String error) {
        UiUtils.showErrorState(mvState, retCode, error);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty layout's image and text are filled in after switching to it, each time the
        // empty state is shown.
        ImageView emptyImg = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        emptyImg.setImageResource(R.drawable.ic_investment_null_data);
        TextView emptyTxt = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        emptyTxt.setVisibility(View.VISIBLE);
        emptyTxt.setText("暂无投资");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Toggles the footer's loading row, not the pull-to-refresh header.
        footerAdapter.setShowLoadView(refreshing);
    }

    public void appendResult(List<CompleteRecordModel> list) {
        // Adds rows below the existing ones and leaves the state view unchanged.
        listAdapter.addRecords(list);
    }

    @Override
    public void showCount(CompleteModel.Count count) {
        // Both totals are formatted with two decimals, with the yuan sign appended.
        tvCompletedMoney.setText(CommonUtils.formatMoneyTwoDecimals(count.getReturn_money()) + "元");
        myInvestWaitInterest.setText(CommonUtils.formatMoneyTwoDecimals(count.getReturn_interest()) + "元");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with data applies the picked range. requestCode is not checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String beginDate = data.getStringExtra("begin");
            String endDate = data.getStringExtra("end");
            // Written into the text fields so later refreshes and further pages use the picked
            // range.
            tvBeginTime.setText(beginDate);
            tvEndTime.setText(endDate);

            loadData(true);
        }
    }
}
