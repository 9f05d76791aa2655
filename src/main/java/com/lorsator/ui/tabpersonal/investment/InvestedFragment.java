/*
 * Shows a paged, pull-to-refresh list of InvestedRecordModel entries, acting as the InvestedView
 * that an InvestedPresenter drives. onActivityCreated sets up the RecyclerView with an
 * InvestedListAdapter and a LoadMoreAdapter footer, subscribes to InvestedListRefreshEvent on
 * RxBus, and asks for the first refresh. Pulling down, the bus event and scrolling to the end each
 * call into the presenter. The presenter answers through showResult, appendResult, showEmptyView,
 * showMessage, hideLoading and setRefreshing. A MultiStateView switches among the loading,
 * content, empty and error layouts.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.InvestedRecordModel;
import com.lorsator.model.event.InvestedListRefreshEvent;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.util.RxBus;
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

public class InvestedFragment extends MvpFragment<InvestedView, InvestedPresenter> implements InvestedView {

    @BindView(R.id.rv_invested)
    RecyclerView rvInvested;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    // View
    private InvestedListAdapter adapter;
    private LoadMoreAdapter listFooter;

    // Listener
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            presenter.loadMore();
        }
    };

    public static InvestedFragment newInstance() {
        InvestedFragment fragment = new InvestedFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invested_list, container, false);
        ButterKnife.bind(this, view);
        setUnbinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views. The refresh comes last so the adapter
        // exists when results arrive; only this first load passes true, while pull-down and the
        // bus event pass false.
        initRecyclerView();
        subscribeRefreshEvent();
        presenter.refresh(true);
    }

    private void initRecyclerView() {
        // RecyclerView
        rvInvested.addItemDecoration(new DividerItemDecoration(getContext()));
        adapter = new InvestedListAdapter(getContext());
        listFooter = new LoadMoreAdapter(getContext());
        // listFooter's loading indicator is later toggled by setRefreshing.
        UiUtils.setupRecyclerView(getContext(), rvInvested, adapter, listFooter);
        rvInvested.addOnScrollListener(scrollListener);

        // Refresh
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when rvInvested can't scroll further up, so pulling mid-list
                // scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvInvested, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false);
            }
        });
    }

    private void subscribeRefreshEvent() {
        // Refresh on InvestedListRefreshEvent
        addSubscription(RxBus.getInstance().toObservable(InvestedListRefreshEvent.class)
                .subscribe(new rx.functions.Action1<InvestedListRefreshEvent>() {
                    @Override
                    public void call(InvestedListRefreshEvent t) {
                        presenter.refresh(false);
                    }
                }));
    }

    @Override
    public InvestedPresenter createPresenter() {
        return new InvestedPresenter();
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh header animation; the MultiStateView state is changed by
        // the other view methods.
        ptrFrame.refreshComplete();
    }

    public void showResult(List<InvestedRecordModel> records) {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // Replaces the whole list; appendResult adds to it for paging.
        adapter.setRecords(records);
    }

    @Override
    public void showMessage(int type, String message) {
        UiUtils.showErrorState(mvState, type, message);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The shared empty layout is customised each time with this screen's image and a "no
        // investments" text.
        ImageView imageView = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.ic_investment_null_data);
        TextView tvEmpty = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无投资");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Shows or hides the footer's loading row below the list.
        listFooter.setShowLoadView(refreshing);
    }

    public void appendResult(List<InvestedRecordModel> records) {
        adapter.addRecords(records);
    }
}
