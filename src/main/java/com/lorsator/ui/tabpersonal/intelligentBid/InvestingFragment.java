/*
 * Shows the smart-bid records of one status as a list that refreshes on pull-down and loads more
 * pages on scroll. newInstance stores the status in the arguments, and onCreateView reads it back
 * and binds the views. onActivityCreated then builds the list, subscribes to the refresh event and
 * asks the presenter for the first page. From then on the presenter drives the screen through the
 * InvestingListView callbacks, either replacing the rows or appending a page. A pull-down, a bus
 * event and reaching the list's end all go back to the presenter with the same status.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.util.RxBus;
import com.lorsator.util.UiUtils;
import com.lorsator.model.IntelligentBidInfoModel;
import com.lorsator.model.event.IntelligentRefreshEvent;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import rx.functions.Action1;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 智能标：按状态展示的列表Fragment
 */

public class InvestingFragment extends MvpFragment<InvestingListView, InvestingListPresenter> implements InvestingListView {

    @BindView(R.id.mv_state) MultiStateView mvState;
    @BindView(R.id.ptr_frame) PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    Unbinder unbinder;

    private InvestingListAdapter listAdapter;
    private LoadMoreAdapter loadMoreFooter;
    private String status;

    @Override public InvestingListPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The status is stored under the "status" key that onCreateView reads back; any value other
     * than the four it matches leaves the status field null.
     */
    public static InvestingFragment newInstance(String status) {
        InvestingFragment fragment = new InvestingFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_intelligent_investing, null);

        // Only the four known values are copied into the status field, and that field is then
        // handed to both the adapter and the presenter.
        switch (getArguments().getString("status")){
            case "joining":
                status = "joining";
                break;
            case "repaying":
                status = "repaying";
                break;
            case "quiting":
                status = "quiting";
                break;
            case "completed":
                status = "completed";
                break;
        }
        unbinder = ButterKnife.bind(this, view);
        setUnbinder(unbinder);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapters must exist before the first refresh, because the presenter's callbacks
        // write to listAdapter and loadMoreFooter.
        setupRecyclerView();
        subscribeRefreshEvent();
        // The first load passes true and a pull-to-refresh passes false; both use the status read
        // in onCreateView.
        presenter.refresh(true,status);
    }

    /**
     *订阅刷新事件
     */
    private void subscribeRefreshEvent() {
        addSubscription(RxBus.getInstance().toObservable(IntelligentRefreshEvent.class).subscribe(new Action1<IntelligentRefreshEvent>() {
            @Override public void call(IntelligentRefreshEvent event) {
                // autoRefresh plays the pull header and starts the handler's onRefreshBegin, so an
                // event reloads the list the same way a manual pull does.
                ptrFrame.autoRefresh(true);
            }
        }));
    }

    private void setupRecyclerView() {
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        listAdapter = new InvestingListAdapter(getActivity(),status);
        loadMoreFooter = new LoadMoreAdapter(getContext());

        // The scroll listener is a field initialised with the instance, so it already exists when
        // this line adds it.
        recyclerView.addOnScrollListener(scrollListener);
        UiUtils.setupRecyclerView(getContext(), recyclerView, listAdapter, loadMoreFooter);

        //init refresh
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content view passed in, so a pull starts
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false,status);
            }
        });
    }

    public InvestingListPresenter newPresenter() {
        return new InvestingListPresenter();
    }

    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override public void onLoadMore(View view) {
            super.onLoadMore(view);
            // Reaching the end of the list asks the presenter for the next page, whose rows arrive
            // through appendList.
            presenter.loadNextPage();
        }
    };

    @Override
    public void showLoading() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // The footer's loading row is shown only while the presenter reports that more pages
        // remain.
        loadMoreFooter.setShowLoadView(hasMore);
    }

    @Override
    public void hideLoading() {
        // Ends only the pull-to-refresh animation; the state view keeps whatever state it already
        // holds.
        ptrFrame.refreshComplete();
    }

    @Override
    public void showError(int errno, String message) {
        UiUtils.showErrorState(mvState, errno, message);
    }

    @Override
    public void showEmpty() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void appendList(List<IntelligentBidInfoModel> list) {
        listAdapter.addItems(list);
    }

    @Override
    public void showList(List<IntelligentBidInfoModel> list) {
        // Switching to content before setting the rows lets a reload recover from the empty, error
        // or loading state.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        listAdapter.setItems(list);
    }
}
