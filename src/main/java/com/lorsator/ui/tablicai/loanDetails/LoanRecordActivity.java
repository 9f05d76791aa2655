/*
 * Shows the paged list of records for one loan, identified by the "lid" intent extra. onCreate
 * binds views and sets up the RecyclerView with a list adapter plus a load-more footer adapter. It
 * then hooks up pull-to-refresh and endless scrolling and asks the presenter for the first load.
 * The LoanRecordPresenter from createPresenter drives the screen through the LoanRecordView
 * callbacks. Those callbacks fill or extend the list and switch the MultiStateView or end the
 * refresh gesture. Every presenter call goes through a cast of the inherited presenter field to
 * LoanRecordPresenter.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.LoanRecordModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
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

public class LoanRecordActivity extends MvpActivity implements LoanRecordView {


    @BindView(R.id.rv_loan_record_list)
    RecyclerView rvLoanRecordList;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * 自定义toolbar title 显示
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;//自定义刷新
    @BindView(R.id.toolbar)
    Toolbar toolbar;



    private LoanRecordListAdapter listAdapter;
    private LoadMoreAdapter loadMoreAdapter;


    /**
     * Called when the scroll listener decides more rows are needed. super.onLoadMore runs first,
     * then the presenter fetches the next page, which arrives through appendResult.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {

        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((LoanRecordPresenter) presenter).loadNextPage();
        }
    };
    /**
     * Null when the intent carries no "lid" extra; it is passed unchanged to setKeyword.
     */
    private String loanId;

    /**
     * Returns a fresh LoanRecordPresenter; every cast of presenter in this class relies on it
     * being that type.
     */
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_record);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));

        setToolbar(toolbar, true);
        loanId = getIntent().getStringExtra("lid");

        // Views and adapters must exist before refresh(true), so that results delivered to
        // showResult have somewhere to go.
        initViews();
        ((LoanRecordPresenter) presenter).setKeyword(loanId);
        ((LoanRecordPresenter) presenter).refresh(true);
    }

    public LoanRecordPresenter newPresenter() {
        LoanRecordPresenter presenter = new LoanRecordPresenter();

        return presenter;
    }

    private void initViews() {
        // The list adapter holds the records and the load-more adapter holds the footer;
        // UiUtils.setupRecyclerView receives both.
        rvLoanRecordList.addItemDecoration(new DividerItemDecoration(this));
        listAdapter = new LoanRecordListAdapter(this);
        loadMoreAdapter = new LoadMoreAdapter(this);

        UiUtils.setupRecyclerView(this, rvLoanRecordList, listAdapter, loadMoreAdapter);
        rvLoanRecordList.addOnScrollListener(scrollListener);
        UiUtils.initRefreshHeader(this, ptrFrame);

        // A pull may start only when rvLoanRecordList can no longer scroll up. The check uses this
        // list rather than the content view the frame passes in.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvLoanRecordList, header);
            }

            // A finished pull reloads with false, where onCreate used true; hideLoading later ends
            // the gesture.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((LoanRecordPresenter) presenter).refresh(false);
            }
        });

    }

    /**
     * The refresh icon takes the same path as a manual pull: autoRefresh shows the header and ends
     * in onRefreshBegin.
     */
    @OnClick({R.id.iv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                ptrFrame.autoRefresh();
                break;
        }
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    /**
     * Only ends the pull-to-refresh animation; the state view is left for showResult,
     * showEmptyView or showMessage to set.
     */
    @Override
    public void hideLoading() {
        ptrFrame.refreshComplete();
    }

    /**
     * Replaces the whole list and sets the state view. appendResult leaves the state view as it
     * is.
     */
    @Override
    public void showResult(List<LoanRecordModel> records) {
        listAdapter.setRecords(records);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * requestType is handed on with the message so UiUtils.showErrorState can put the state view
     * into its error form.
     */
    @Override
    public void showMessage(int requestType, String message) {
        UiUtils.showErrorState(mvState, requestType, message);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    /**
     * Toggles the load-more footer row in loadMoreAdapter, not the pull-to-refresh header.
     */
    @Override
    public void setRefreshing(boolean visible) {
        loadMoreAdapter.setShowLoadView(visible);
    }

    @Override
    public void appendResult(List<LoanRecordModel> records) {
        listAdapter.appendRecords(records);
    }
}
