/*
 * Lists the user's undertaken transfers with pull-to-refresh and endless-scroll paging, driven by
 * a CreditorTransferPresenter2. onCreateView binds the views, then onActivityCreated builds the
 * adapters and asks for the first load. The presenter answers through the CreditorTransferView2
 * callbacks: a first page or refresh replaces the rows, a next page is appended, and the empty and
 * error callbacks switch the MultiStateView. setRefreshing toggles the load-more footer, and
 * hideLoading ends the pull-to-refresh animation.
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
import com.lorsator.util.UiUtils;
import com.lorsator.model.UndertakeModel;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class UndertakeFragment extends MvpFragment implements CreditorTransferView2 {
    @BindView(R.id.rv_undertake)
    RecyclerView rvUndertake;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    /**
     * listAdapter holds the rows and loadMoreAdapter supplies the loading footer;
     * UiUtils.setupRecyclerView attaches both to the list.
     */
    private UndertakeListAdapter listAdapter;
    private LoadMoreAdapter loadMoreAdapter;

    public static UndertakeFragment newInstance() {
        return new UndertakeFragment();
    }

    /**
     * Must produce a CreditorTransferPresenter2, because every presenter call in this class casts
     * to that type.
     */
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_undertake_list, container, false);
        ButterKnife.bind(this, rootView);
        setUnbinder(ButterKnife.bind(this, rootView));
        return rootView;
    }

    public CreditorTransferPresenter2 newPresenter() {
        CreditorTransferPresenter2 creditorTransferPresenter = new CreditorTransferPresenter2();
        return creditorTransferPresenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views and adapters are set up before the first refresh(true) so results from the
        // presenter have adapters to land in.
        setupViews();
        ((CreditorTransferPresenter2) presenter).refresh(true);

    }

    private void setupViews() {
        rvUndertake.addItemDecoration(new DividerItemDecoration(getContext()));
        listAdapter = new UndertakeListAdapter(getContext());
        loadMoreAdapter = new LoadMoreAdapter(getContext());
        UiUtils.setupRecyclerView(getContext(), rvUndertake, listAdapter, loadMoreAdapter);
        rvUndertake.addOnScrollListener(loadMoreListener);


        UiUtils.initRefreshHeader(getContext(), ptrFrame);

        // A pull gesture calls refresh(false), where the first load uses refresh(true).
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((CreditorTransferPresenter2) presenter).refresh(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes rvUndertake instead of content, so pulling starts only when the list
                // itself can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvUndertake, header);
            }
        });
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh header; the MultiStateView keeps its current state.
        ptrFrame.refreshComplete();
    }

    /**
     * Replaces all items, while appendResult adds a page after the current ones.
     */
    public void showResult(List<UndertakeModel> list) {
        // Content state is set first so the list is visible even when it replaces an empty or
        // error view.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        listAdapter.setItems(list);
    }

    @Override
    public void showMessage(int errorCode, String message) {
        UiUtils.showErrorState(mvState, errorCode, message);
    }

    @Override
    public void showEmptyView() {
        // The empty view's image and text are set on every call because the same empty view is
        // reused.
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        ((ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_no_transfer);
        TextView emptyText = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText("暂无项目");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Shows or hides the loading footer under the last row.
        loadMoreAdapter.setShowLoadView(refreshing);
    }

    public void appendResult(List<UndertakeModel> undertakeList) {
        listAdapter.addItems(undertakeList);
    }

    /**
     * Created with the fragment, so it already exists when setupViews attaches it to the list.
     */
    private final EndlessScrollListener loadMoreListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            // After the base class handles the scroll event, the presenter is asked for the next
            // page, which comes back through appendResult.
            super.onLoadMore(view);
            ((CreditorTransferPresenter2) presenter).loadNextPage();
        }
    };
}
