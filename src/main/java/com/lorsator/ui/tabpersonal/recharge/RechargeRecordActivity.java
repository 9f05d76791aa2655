/*
 * Shows a paged, pull-to-refresh list of recharge records and turns the presenter's callbacks into
 * screen states. onCreate binds the views, sets up the list with a load-more footer and a pull
 * handler, then asks the presenter for the first load. Pulling down asks again, and scrolling to
 * the end asks for the next page. The presenter answers through the view methods: showResult
 * replaces the rows, appendResult adds a page, and the state view switches between loading,
 * content, empty and error. Page analytics start in onResume and end in onPause under one label.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class RechargeRecordActivity extends MvpActivity<RechargeRecordView, RechargeRecordPresenter> implements RechargeRecordView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_recharge_record)
    RecyclerView rvRechargeRecord;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * Both are built in initViews and handed to UiUtils.setupRecyclerView. The view callbacks
     * below use them, so they must exist before the presenter's first answer arrives.
     */
    private RechargeRecordAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Fires when the list nears its end. It keeps the base listener's handling, then asks for the
     * next page, whose rows come back through appendResult.
     */
    private EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            presenter.loadNextPage();
        }
    };

    /**
     * Each call builds a new presenter through newPresenter.
     */
    @Override
    public RechargeRecordPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        // The view fields are filled here, so every step below that touches toolbar, the list or
        // ptrFrame must come after it. The returned Unbinder is kept for release.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        initViews();
        // Runs after initViews so the adapters exist when results come back. The first load passes
        // true, while the pull handler passes false.
        presenter.refresh(true);
    }

    private void initViews() {
        rvRechargeRecord.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider, 8.0F));
        adapter = new RechargeRecordAdapter(this);
        loadMoreAdapter = new LoadMoreAdapter(this);
        UiUtils.setupRecyclerView(this, rvRechargeRecord, adapter, loadMoreAdapter);
        rvRechargeRecord.addOnScrollListener(loadMoreListener);
        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks rvRechargeRecord rather than the passed content view, so a pull starts a
                // refresh only when the list can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvRechargeRecord, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false);
            }
        });
    }

    /**
     * createPresenter calls this, so this is the one place that decides which presenter the screen
     * gets.
     */
    public RechargeRecordPresenter newPresenter() {
        return new RechargeRecordPresenter();
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation and leaves the state view as it is.
        ptrFrame.refreshComplete();
    }

    public void showResult(List<RechargeRecordModel> items) {
        // Replaces all rows, which suits a first load or a refresh, and switches the state view to
        // content from loading, empty or error.
        adapter.setData(items);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int code, String message) {
        UiUtils.showErrorState(mvState, code, message);
    }

    @Override
    public void showEmptyView() {
        // Shows the empty state and fills that state's icon and text with the no-records message.
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The icon and text are looked up in the empty-state layout on each call, so that layout
        // must hold iv_empty and tv_empty for the calls below to work.
        ImageView iv = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        TextView tv = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        tv.setVisibility(View.VISIBLE);
        tv.setText("暂无充值记录");
        iv.setImageResource(R.drawable.ic_null_data_recharge);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Toggles the load-more footer, not the pull-to-refresh header.
        loadMoreAdapter.setShowLoadView(refreshing);
    }

    public void appendResult(List<RechargeRecordModel> users) {
        // Adds a page after the existing rows. Because setData keeps the list it is given, these
        // rows also go into the list last passed to showResult.
        adapter.appendData(users);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same label as onPause, so analytics can pair the start and end of one page
        // visit.
        AnalyticsUtils.trackPageStart("充值纪录");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("充值纪录");
    }
}
