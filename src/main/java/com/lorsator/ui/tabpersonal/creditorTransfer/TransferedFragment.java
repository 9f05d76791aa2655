/*
 * Shows a pull-to-refresh, endlessly scrolling list of TransferedModel items, with loading, empty
 * and error states shown in a MultiStateView. onActivityCreated sets up the list, subscribes to
 * RxBus events, then asks the presenter for the first page. setupList has to run before that
 * request, because showResult and appendResult use the adapter it creates. Pulling down calls
 * refresh(false), reaching the end of the list calls loadNextPage, and both CancleTransferSuccess
 * and LookTransferedListEvent start an automatic pull refresh.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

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
import com.lorsator.model.TransferedModel;
import com.lorsator.model.event.CancleTransferSuccess;
import com.lorsator.model.event.LookTransferedListEvent;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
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

public class TransferedFragment extends MvpFragment implements TransferedListView {

    @BindView(R.id.rv_transfered)
    RecyclerView rvTransfered;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * adapter holds the rows. loadMoreAdapter is handed to UiUtils.setupRecyclerView alongside it,
     * and here only its load-view flag is toggled, through setRefreshing.
     */
    private TransferedListAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Each call builds a fresh TransferedListPresenter through createPresenter.
     */
    public Presenter providePresenter() {
        return createPresenter();
    }

    public static TransferedFragment newInstance() {
        return new TransferedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfered_list,container,false);
        ButterKnife.bind(this, view);
        setUnbinder(ButterKnife.bind(this, view));
        return view;
    }

    public TransferedListPresenter createPresenter() {
        return new TransferedListPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
        subscribeEvents();
        ((TransferedListPresenter) presenter).refresh(true);
    }

    private void subscribeEvents() {
        // Both events end in ptrFrame.autoRefresh, which starts a refresh through the PtrHandler
        // set in setupList and so calls the presenter's refresh(false).
        addSubscription(RxBus.getInstance().toObservable(CancleTransferSuccess.class)
                .subscribe(this::onCancelSuccess));
        addSubscription(RxBus.getInstance().toObservable(LookTransferedListEvent.class)
                .subscribe(this::onListRefresh));
    }

    void onCancelSuccess(CancleTransferSuccess success) {
        ptrFrame.autoRefresh();
    }
    void onListRefresh(LookTransferedListEvent event) {
        ptrFrame.autoRefresh();
    }

    private void setupList() {
        rvTransfered.addItemDecoration(new DividerItemDecoration(getContext()));
        adapter = new TransferedListAdapter(getContext());
        loadMoreAdapter = new LoadMoreAdapter(getContext());
        UiUtils.setupRecyclerView(getContext(), rvTransfered, adapter, loadMoreAdapter);
        rvTransfered.addOnScrollListener(scrollListener);
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check uses rvTransfered instead of the passed content view, so a pull starts
                // only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvTransfered, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((TransferedListPresenter) presenter).refresh(false);
            }
        });
    }
    /**
     * Created with the fragment, so it already exists when setupList registers it on the
     * RecyclerView.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((TransferedListPresenter) TransferedFragment.this.presenter).loadNextPage();
        }
    };
    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // This only ends the pull header's refresh animation and leaves the MultiStateView in
        // whatever state it has.
        ptrFrame.refreshComplete();
    }


    /**
     * showResult replaces the adapter contents, while appendResult adds to them.
     */
    public void showResult(List<TransferedModel> models) {
        // The content state is set before the rows are swapped, so a loading, empty or error view
        // from an earlier request is replaced.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        adapter.setModels(models);
    }

    @Override
    public void showMessage(int errorCode, String msg) {
        // The error code and message are passed to UiUtils.showErrorState, which chooses what the
        // state view shows.
        UiUtils.showErrorState(mvState, errorCode, msg);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty state's views are looked up on every call and given the no-transfer image and
        // text.
        ImageView iv_empty = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.ic_no_transfer);
        TextView tv_empty = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.VISIBLE);
        // The empty text is set on every call along with the image, so the empty state always
        // shows the transfer-specific picture and "暂无项目".
        tv_empty.setText("暂无项目");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // refreshing here controls the load-more footer for page loads, not the pull-to-refresh
        // header, which hideLoading closes.
        loadMoreAdapter.setShowLoadView(refreshing);
    }

    public void appendResult(List<TransferedModel> models) {
        // appendResult leaves mvState unchanged, since a later page only arrives after the first
        // page has already shown the content state.
        adapter.addModels(models);
    }
}
