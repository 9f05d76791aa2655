/*
 * Shows the user's accumulated income as a paged list, with the total amount from the launching
 * intent shown in two headers. The activity builds the list, the load-more footer and the
 * pull-to-refresh frame, then hands loading to a TotalIncomePresenter. The first load and each
 * pull call refresh, and the scroll listener calls loadMore. The presenter answers through the
 * TotalIncomeView callbacks, which switch the MultiStateView between loading, content, empty and
 * error, fill or extend the adapter, and toggle the footer spinner. Page-view analytics start on
 * resume and end on pause.
 */
package com.lorsator.ui.tabpersonal.asset.totalIncome;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.TotalIncomeModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.HeaderUtils;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class TotalIncomeActivity extends MvpActivity implements TotalIncomeView {

    /**
     * Footer adapter whose loading view is switched by setRefreshing; it is handed to
     * UiUtils.setupRecyclerView together with the item adapter.
     */
    private LoadMoreAdapter loadMoreFooter;
    private TotalIncomeListAdapter adapter;


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_income)
    RecyclerView rvIncome;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * Amount text inside the list header view, found by id in headerView in initViews because that
     * view is inflated apart from the activity layout.
     */
    private TextView headerMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    private View headerView;
    /**
     * Total amount string from the "money" intent extra; when it is null or empty, both amount
     * views keep the text their layouts give them.
     */
    private String money;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_income);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        money = getIntent().getStringExtra("money");
        // Views are set up before the first load so the presenter's callbacks find the adapter and
        // footer in place; refresh(true) shows the loading view first.
        initViews();
        ((TotalIncomePresenter) presenter).refresh(true);
    }

    private void initViews() {
        // Inflated with no parent; HeaderUtils then attaches it to rvIncome.
        headerView = LayoutInflater.from(this).inflate(R.layout.asset_list_header_layout, null);
        headerMoney = (TextView) ButterKnife.findById(headerView, R.id.tv_money);

        rvIncome.addItemDecoration(new DividerItemDecoration(this));
        adapter = new TotalIncomeListAdapter(this);
        loadMoreFooter = new LoadMoreAdapter(this);
        UiUtils.setupRecyclerView(this, rvIncome, adapter, loadMoreFooter);
        HeaderUtils.setHeaderView(rvIncome, headerView);
        rvIncome.addOnScrollListener(scrollListener);

        UiUtils.initRefreshHeader(this, ptrFrame);
        // A pull is allowed only when rvIncome itself cannot scroll further up. The pull restarts
        // from page one without switching to the loading view, and hideLoading later closes the
        // pull header.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvIncome, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((TotalIncomePresenter) presenter).refresh(false);
            }
        });

        if(!TextUtils.isEmpty(money)){
            headerMoney.setText(CommonUtils.formatMoneyTwoDecimals(money));
            tvMoney.setText(CommonUtils.formatMoneyTwoDecimals(money));
        }

    }

    /**
     * Asks the presenter for the next page whenever the listener reports load-more; the presenter
     * ignores the call once it has marked the last page reached.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((TotalIncomePresenter) presenter).loadMore();
        }
    };

    public TotalIncomePresenter newPresenter() {
        return new TotalIncomePresenter();
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation; the loading view itself is replaced by
        // showResult, showEmptyView or showMessage.
        ptrFrame.refreshComplete();
    }


    @Override
    public void showResult(List<TotalIncomeModel> data) {
        // The layout's own header row is hidden once rows arrive, leaving the amount to the header
        // view added to the list.
        rlHeader.setVisibility(View.GONE);
        adapter.setItems(data);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }


    @Override
    public void showMessage(int code, String message) {
        UiUtils.showErrorState(mvState, code, message);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty state's image and text are looked up and set each time it is shown, with a
        // fixed text for this screen.
        ImageView ivEmpty = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.ic_investment_null_data);
        TextView emptyTextView = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        emptyTextView.setVisibility(View.VISIBLE);
        emptyTextView.setText("暂无收益");
    }

    @Override
    public void setRefreshing(boolean show) {
        // Controls only the load-more footer's spinner: true when a full page came back and more
        // may follow, false once the end is reached.
        loadMoreFooter.setShowLoadView(show);
    }

    @Override
    public void appendResult(List<TotalIncomeModel> data) {
       adapter.appendItems(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and ended in onPause under the same page key, so each visible period is
        // tracked as one pair.
        AnalyticsUtils.trackPageStart("leijishouyi");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("leijishouyi");
    }
}
