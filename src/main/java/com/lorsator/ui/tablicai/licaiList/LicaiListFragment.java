/*
 * Hosts one bid list screen, chosen by the status argument given to newInstance: status 0 uses the
 * licai sort and tips, status 1 the VIP ones. The fragment wires up the list adapter, a load-more
 * footer, a dismissible tips header and a pull-to-refresh frame, and forwards every load to
 * LicaiListPresenter with the current sort. Sort, test-finish and transfer-success events from
 * RxBus trigger a refresh. A tap on a transfer row goes to login, to a check flow or to the
 * transfer screen, depending on login and deposit status. The presenter reports back through the
 * LicaiListView methods at the end.
 */
package com.lorsator.ui.tablicai.licaiList;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BidInfoModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.LicaiSortModel;
import com.lorsator.model.event.TestFinishEvent;
import com.lorsator.model.event.UndertakeCreditorSuccess;
import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.tablicai.transferList.UndertakeCreditorNewActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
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

public class LicaiListFragment extends MvpLazyFragment implements LicaiListView {
    @BindView(R.id.rv_licaiList)
    RecyclerView rvLicaiList;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.mv_state)
    MultiStateView mvState;

    /**
     * initHeadTips sets tipsUrl, which stays null for any status other than 0 or 1. transId holds
     * the last tapped transfer id for checkAndTransfer.
     */
    private String tipsUrl = null, transId;
    /**
     * Sort keys for each list. They stay empty until a matching sort event arrives, and an empty
     * key is passed to the presenter as it is.
     */
    private String allSort = "", vipSort = "";
    /**
     * Read from the arguments in onActivityCreated, so any code that runs before that sees 0.
     */
    private int status;
    private View rootView, headTipsView;
    private LicaiListAdapter adapter;
    private LoadMoreAdapter loadMoreFooter;

    @Override
    public Presenter createPresenter() {
        // Builds a LicaiListPresenter. The casts of presenter elsewhere in this class rely on
        // this.
        return newPresenter();
    }

    /**
     * Only status 0 or 1 gets tips, a sort key and sort events. Any other value gets an empty sort
     * and no tips.
     */
    public static LicaiListFragment newInstance(int status) {
        LicaiListFragment fragment = new LicaiListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_licai_list, container, false);
        // The unbinder is handed to the base class through setUnbinder.
        setUnbinder(ButterKnife.bind(this, rootView));
        return rootView;
    }

    public LicaiListPresenter newPresenter() {
        return new LicaiListPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // status is read before initRecyclerView because initHeadTips picks its texts by status.
        // getArguments is null if the fragment was created without newInstance.
        status = getArguments().getInt("status");
        initRecyclerView();
        subscribeEvents();
    }

    /**
     * The first load passes true to reload, while pull-to-refresh passes false. Both send the
     * current sort.
     */
    @Override
    public void loadData() {
        ((LicaiListPresenter) presenter).reload(true, status, getSortType());
    }

    private String getSortType() {
        // For example, status 1 with vipSort "rate" sends "rate". A status other than 0 or 1
        // always sends an empty sort.
        return status == 0 ? allSort : status == 1 ? vipSort : "";
    }

    // 滚动到底部时加载下一页
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        // Runs when the list reaches its end. super runs first, then the presenter fetches the
        // next page with the current sort.
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((LicaiListPresenter) presenter).loadNextPage(status, getSortType());
        }
    };

    private void initRecyclerView() {
        rvLicaiList.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.line_divider, 4.0F));
        adapter = new LicaiListAdapter(getContext());
        loadMoreFooter = new LoadMoreAdapter(getContext());
        // The adapter and footer are created before setup so the helper receives both.
        // setRefreshing later toggles the footer's loading view.
        UiUtils.setupRecyclerView(getContext(), rvLicaiList, adapter, loadMoreFooter);
        //初始化头布局
        initHeadTips();
        rvLicaiList.addOnScrollListener(scrollListener);

        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when rvLicaiList is at its top. rvLicaiList is
                // checked instead of the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvLicaiList, header);
            }
            // Every refresh from this frame, including autoRefresh from the event handlers,
            // reloads with false and the current sort.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((LicaiListPresenter) presenter).reload(false, status, getSortType());
            }
        });

        adapter.setItemClickListener(new LicaiListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String bidId) {
                // Login is checked at tap time, so a login that happens after the list loads takes
                // effect.
                boolean isLogin = UserPrefs.getInstance().isLogin();
                // Stored before branching because checkAndTransfer reads this field, not a
                // parameter.
                transId = bidId;
                if(isLogin) {
                    // Deposit status "-1" goes through the check flow. Any other value opens the
                    // transfer screen directly with the id under "trans_id".
                    if(UserPrefs.getInstance().getDepStatus().equals("-1")) {
                        //校验流程是否完整并且跳转
                        checkAndTransfer();
                    } else {
                        Intent intent = new Intent(getActivity(), UndertakeCreditorNewActivity.class);
                        intent.putExtra("trans_id", transId);
                        startActivity(intent);
                    }
                } else {
                    // A user who is not logged in goes to AuthActivity, which receives the flag
                    // and the transfer id.
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra("flag", "licai_transfer");
                    intent.putExtra("idStr", transId);
                    startActivity(intent);
                }
            }
        });
    }
    private void checkAndTransfer() {
        // An empty id does nothing, so no check flow starts and no dialog shows.
        if (!TextUtils.isEmpty(transId)) {
            // The check flow model carries the transfer id. The navigator is created and not kept,
            // and it drives the progress dialog through the callback.
            CheckFlowModel model = new CheckFlowModel(9);
            model.setTrans_id(transId);
            new CheckFlowNavigator(getActivity(), model, new CheckFlowNavigator.LoadingCallback() {
                @Override
                public void showLoading() {
                    getProgressDialog().setMessage("载入中");
                    getProgressDialog().show();
                }

                @Override
                public void hideLoading() {
                    getProgressDialog().dismiss();
                }
            });
        }
    }

    private void subscribeEvents() {
        // Each subscription is registered through addSubscription and not kept in a field.
        addSubscription(RxBus.getInstance().toObservable(LicaiSortModel.class).subscribe(new rx.functions.Action1<LicaiSortModel>() {
            @Override
            public void call(LicaiSortModel sortModel) {
                // Sort events are filtered by type so the all list and the VIP list each react
                // only to their own. A match stores the sort and scrolls to the top before
                // ptrFrame.autoRefresh(true) runs.
                if (status == 0) {
                    if (TextUtils.equals(sortModel.getType(), "type_licai_list")) {
                        allSort = sortModel.getSort();
                        rvLicaiList.scrollToPosition(0);
                        ptrFrame.autoRefresh(true);
                    }
                } else if (status == 1) {
                    if (TextUtils.equals(sortModel.getType(), "type_licai_vip_list")) {
                        vipSort = sortModel.getSort();
                        rvLicaiList.scrollToPosition(0);
                        ptrFrame.autoRefresh(true);
                    }
                }
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(UndertakeCreditorSuccess.class).subscribe(new rx.functions.Action1<UndertakeCreditorSuccess>() {
            @Override
            public void call(UndertakeCreditorSuccess event) {
                // Refreshes without scrolling to the top, unlike the sort and test-finish
                // handlers.
                ptrFrame.autoRefresh();
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(TestFinishEvent.class).subscribe(event -> onTestFinish(event)));
    }

    /**
     * Scrolls to the top before refreshing, so the reloaded first page is in view.
     */
    void onTestFinish(TestFinishEvent event) {
        rvLicaiList.scrollToPosition(0);
        ptrFrame.autoRefresh();
    }

    private void initHeadTips() {
        // Stays empty for any status other than 0 or 1, which leaves the tip text blank.
        String tipDesc = "";
        if(status == 0) {
            tipDesc = UserPrefs.getInstance().getLicaiTipsDesc();
        } else if (status == 1){
            tipDesc = UserPrefs.getInstance().getVipTipsDesc();
        }

        // Inflated without a parent because HeaderUtils attaches it to the list.
        headTipsView = LayoutInflater.from(getContext()).inflate(R.layout.licai_list_head_tips_layout, null);
        ImageView iv_tip_img = ButterKnife.findById(headTipsView, R.id.iv_tip_img);
        RelativeLayout rl_tip_content = ButterKnife.findById(headTipsView, R.id.rl_tip_content);
        TextView tv_tips_text = ButterKnife.findById(headTipsView, R.id.tv_tips_text);
        ImageView iv_del = ButterKnife.findById(headTipsView, R.id.iv_del);

        // The header is attached before its image, text and click handlers are set. Those changes
        // still show because they update the same view object.
        HeaderUtils.setHeaderView(rvLicaiList, headTipsView);
        if (status == 0) {
            tipsUrl = UserPrefs.getInstance().getLicaiTipsUrl();
            iv_tip_img.setImageResource(R.drawable.ic_licai_tips_explain);
        } else if(status == 1) {
            tipsUrl = UserPrefs.getInstance().getVipTipsUrl();
            iv_tip_img.setImageResource(R.drawable.ic_licai_tips_explain_vip);
        }

        tv_tips_text.setText(tipDesc);

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only removes the header from the list. Nothing stores the dismissal,
                // so the next initHeadTips call adds the header again.
                HeaderUtils.removeHeaderView(rvLicaiList);
            }
        });
        rl_tip_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens tipsUrl only when it is non-empty. For other statuses tipsUrl stays
                // null and taps do nothing.
                if (!TextUtils.isEmpty(tipsUrl)) {
                    WebViewLauncher.openUrl(getContext(), tipsUrl);
                }
            }
        });
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation and leaves the state view as it is.
        ptrFrame.refreshComplete();
    }

    /**
     * showResult replaces the whole list, while appendResult adds a page to the current one.
     */
    @Override
    public void showResult(List<BidInfoModel> bidInfoList) {
        // The state view switches to content even when the list is empty, because showEmptyView is
        // a separate call.
        adapter.setData(bidInfoList);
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
    public void setRefreshing(boolean show) {
        // Shows or hides the load-more footer's loading view, not the pull-to-refresh header.
        loadMoreFooter.setShowLoadView(show);
    }

    @Override
    public void appendResult(List<BidInfoModel> bidInfoList) {
        // Appends without changing the state view, which stays as showResult left it.
        adapter.addData(bidInfoList);
    }
}
