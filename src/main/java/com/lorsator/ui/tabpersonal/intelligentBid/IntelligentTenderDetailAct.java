/*
 * Shows one intelligent bid's details and the investments under it. onCreate reads the "jid"
 * extra, and loadData asks the presenter for both the bid detail and the investment list. The
 * presenter answers through the SmartBidListView callbacks: showBidInfo fills the header views,
 * and showInvestedList or appendInvestedList feed IntelligentBidListAdapter. Pull-to-refresh
 * repeats loadData without the loading state, reaching the list's end calls loadNextPage, and the
 * protocol text opens the contract URL that came with the detail.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.IntelligentBidInfoModel;
import com.lorsator.model.SmartInvestedModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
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

/**
 * 智能投标详情
 */

public class IntelligentTenderDetailAct extends MvpActivity<SmartBidListView, SmartBidListPresenter> implements SmartBidListView {
    /**
     * The presenter comes from newPresenter, which only constructs a new SmartBidListPresenter.
     */
    @Override
    public SmartBidListPresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_helper)
    TextView tvHelper;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_income_rate)
    TextView tvIncomeRate;
    @BindView(R.id.tv_add_rate)
    TextView tvAddRate;
    @BindView(R.id.tv_lock_date)
    TextView tvLockDate;
    @BindView(R.id.tv_invested_amount)
    TextView tvInvestedAmount;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.bid_progress)
    ProgressBar bidProgress;
    @BindView(R.id.tv_bid_progress)
    TextView tvBidProgress;
    @BindView(R.id.tv_bid_date)
    TextView tvBidDate;
    @BindView(R.id.tv_interest_date)
    TextView tvInterestDate;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_bid_money)
    TextView tvBidMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.tv_check_protocol)
    TextView tvCheckProtocol;
    private LoadMoreAdapter loadMoreAdapter;
    private IntelligentBidListAdapter bidListAdapter;

    /**
     * When this is missing or empty, loadData sends no request and the screen keeps its inflated
     * state.
     */
    private String bidJid;
    /**
     * Null until bindBidInfo has run, and the protocol click is ignored while it is empty.
     */
    private String contractUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_tender_detail);
        setUnbinder(ButterKnife.bind(this));
        // Read before loadData, which needs it for the request parameters.
        bidJid = getIntent().getStringExtra("jid");
        setToolbar(toolbar, true);
        initViews();
        loadData(true);
    }

    /**
     * isShowLoading is passed on to presenter.refresh: onCreate passes true and pull-to-refresh
     * passes false. Both requests share the same single-entry params map.
     */
    private void loadData(boolean isShowLoading) {
        if (!TextUtils.isEmpty(bidJid)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("jid", bidJid);
            presenter.loadBidDetail(params);
            presenter.refresh(params, isShowLoading);
        }
    }

    private void initViews() {
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        bidListAdapter = new IntelligentBidListAdapter(this);
        loadMoreAdapter = new LoadMoreAdapter(this);
        // scrollListener is set by a field initializer, so it already exists when onCreate reaches
        // this line.
        recyclerView.addOnScrollListener(scrollListener);
        UiUtils.setupRecyclerView(this, recyclerView, bidListAdapter, loadMoreAdapter);
        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests recyclerView rather than the content argument, so a pull starts only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(false);
            }
        });
    }

    public SmartBidListPresenter newPresenter() {
        return new SmartBidListPresenter();
    }

    @Override
    public void showLoading() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        // Shows or hides the load-more footer row that loadMoreAdapter adds below the list.
        loadMoreAdapter.setShowLoadView(isEnabled);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation. The MultiStateView state is left to the other
        // callbacks.
        ptrFrame.refreshComplete();
    }

    @Override
    public void showError(int errorType, String message) {
        UiUtils.showErrorState(mvState, errorType, message);
    }

    @Override
    public void showEmpty() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void appendInvestedList(List<SmartInvestedModel> investedList) {
        bidListAdapter.addItems(investedList);
    }

    @Override
    public void showInvestedList(List<SmartInvestedModel> investedList) {
        // Switches to the content state before replacing the data, whereas appendInvestedList only
        // adds rows and leaves the state alone.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        bidListAdapter.setData(investedList);
    }

    @Override
    public void showBidInfo(IntelligentBidInfoModel bidInfoModel) {
        if (bidInfoModel != null) {
            bindBidInfo(bidInfoModel);
        }
    }

    // 绑定标的信息
    private void bindBidInfo(IntelligentBidInfoModel bidInfoModel) {
        // The numeric fields below are parsed with Float.parseFloat, which throws on a value that
        // is not a number and stops the rest of this binding.
        contractUrl = bidInfoModel.getContract_url();
        toolbarTitle.setText(bidInfoModel.getSno());
        tvBidDate.setText(bidInfoModel.getAddtime_show());
        tvInterestDate.setText(bidInfoModel.getBegintime_show());
        tvIncomeRate.setText(bidInfoModel.getApr()+"%");
        tvBidMoney.setText("已投"+ CommonUtils.formatMoneyTwoDecimals(bidInfoModel.getBidmoney())+"元");
        // TextUtils.isEmpty also treats null as empty, so a missing reward rate hides the
        // extra-rate text.
        if(!TextUtils.isEmpty(bidInfoModel.getReward_apr())){
            tvAddRate.setVisibility(View.VISIBLE);
            tvAddRate.setText("+"+bidInfoModel.getReward_apr());
        }else{
            tvAddRate.setVisibility(View.GONE);
        }

        tvLockDate.setText(bidInfoModel.getDeadline());
        tvInvestedAmount.setText(CommonUtils.formatMoneyTwoDecimals(bidInfoModel.getJoinmoney()));
        tvTotalIncome.setText(CommonUtils.formatMoneyTwoDecimals(bidInfoModel.getBidinterest()));
        // A max of 1000 with bidrate times ten keeps one decimal of the percentage. For example,
        // bidrate "12.5" gives progress 125 of 1000, and the int cast drops any further digits.
        bidProgress.setMax(1000);
        int progress = (int) (Float.parseFloat(bidInfoModel.getBidrate()) * 10);
        bidProgress.setProgress(progress);
        tvBidProgress.setText(bidInfoModel.getBidrate() + "%");
        // Only the codes "10", "11", "20" and "21" show a status image, each with its own
        // drawable, together with tvHelper. Any other code hides both.
        switch (bidInfoModel.getStatus()) {
            case "11":
                ivStatus.setVisibility(View.VISIBLE);
                tvHelper.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.iv_intelligent_biding);
                break;
            case "10":
                ivStatus.setVisibility(View.VISIBLE);
                tvHelper.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.iv_intelligent_matching);
                break;
            case "20":
                ivStatus.setVisibility(View.VISIBLE);
                tvHelper.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.iv_intelligent_outgoing);
                break;
            case "21":
                ivStatus.setVisibility(View.VISIBLE);
                tvHelper.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.iv_intelligent_complete);
                break;
            default:
                tvHelper.setVisibility(View.GONE);
                ivStatus.setVisibility(View.GONE);
                break;
        }
        // A cash coupon wins over a rate coupon, because coupon_apr is parsed only when
        // coupon_money is not above zero. For example, coupon_money "0" with coupon_apr "1.5"
        // shows the 1.5% rate-coupon text, and both at zero hide the view.
        if (Float.parseFloat(bidInfoModel.getCoupon_money()) > 0) {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("已使用"+bidInfoModel.getCoupon_money()+"元现金券");
        } else if (Float.parseFloat(bidInfoModel.getCoupon_apr()) > 0){
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("已使用"+bidInfoModel.getCoupon_apr()+"%加息券");
        }else {
            tvCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * super.onLoadMore runs first, then the presenter is asked for the next page of the list that
     * refresh started.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            presenter.loadNextPage();
        }
    };

    @OnClick(R.id.tv_check_protocol)
    public void onViewClicked() {
        if(!TextUtils.isEmpty(contractUrl)){
            WebViewLauncher.openUrl(this,contractUrl);
        }
    }
}
