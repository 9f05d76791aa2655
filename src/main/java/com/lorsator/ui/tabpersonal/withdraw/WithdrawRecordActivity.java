/*
 * Lists the user's withdrawal records with pull-to-refresh and paging on scroll. onCreate binds
 * the views, builds the list, subscribes to the cancel and list-refresh events, and asks
 * WithdrawRecordPresenter for the first load with refresh(true). Pulling down and either event
 * call refresh(false), and scrolling to the list end calls loadMore. The presenter reports back
 * through the WithdrawRecordView methods, which switch the MultiStateView between loading,
 * content, empty and error, end the pull animation and toggle the footer loading row.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.WithdrawRecordModel;
import com.lorsator.model.event.WithDrawCancelEvent;
import com.lorsator.model.event.WithdrawListRefreshEvent;
import com.lorsator.ui.base.MvpActivity;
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

import rx.functions.Action1;

import java.util.List;

public class WithdrawRecordActivity extends MvpActivity implements WithdrawRecordView {
    @BindView(R.id.rv_withdraw_record)
    RecyclerView rvWithdrawRecord;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private LoadMoreAdapter footerView;

    private WithdrawRecordAdapter adapter;

    /**
     * Attached to the RecyclerView in setupViews; onLoadMore runs the base behaviour before asking
     * the presenter for the next page.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);
            ((WithdrawRecordPresenter) presenter).loadMore();
        }
    };

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        // setupViews and registerEvents run before the first refresh, so the adapter, footer and
        // state view exist when the presenter reports back.
        setupViews();

        registerEvents();

        ((WithdrawRecordPresenter) presenter).refresh(true);
    }

    private void registerEvents() {
        // Either event reloads the list through refresh(false); both subscriptions are handed to
        // addSubscription.
        addSubscription(RxBus.getInstance().toObservable(WithDrawCancelEvent.class).subscribe(new Action1<WithDrawCancelEvent>() {
            @Override
            public void call(WithDrawCancelEvent withDrawCancelEvent) {
                ((WithdrawRecordPresenter) presenter).refresh(false);
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(WithdrawListRefreshEvent.class).subscribe(new Action1<WithdrawListRefreshEvent>() {
            @Override
            public void call(WithdrawListRefreshEvent withdrawListRefreshEvent) {
                ((WithdrawRecordPresenter) presenter).refresh(false);
            }
        }));
    }

    private void setupViews() {
        rvWithdrawRecord.addItemDecoration(new DividerItemDecoration(this, R.drawable.line_divider, 1.0F));
        adapter = new WithdrawRecordAdapter(this);
        footerView = new LoadMoreAdapter(this);
        UiUtils.setupRecyclerView(this, rvWithdrawRecord, adapter, footerView);
        rvWithdrawRecord.addOnScrollListener(scrollListener);

        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the RecyclerView cannot scroll further up, so
                // pulling in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvWithdrawRecord, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((WithdrawRecordPresenter) presenter).refresh(false);
            }
        });
    }

    public WithdrawRecordPresenter newPresenter() {
        return new WithdrawRecordPresenter();
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation only; the other callbacks change the state view.
        ptrFrame.refreshComplete();
    }

    public void showResult(List<WithdrawRecordModel> data) {
        // A fresh load goes to setRecords, while appendResult below passes later pages to
        // addRecords.
        adapter.setRecords(data);
        // The content state is shown once the first page is handed to the adapter.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int code, String message) {
        UiUtils.showErrorState(mvState,code,message);
    }

    @Override
    public void showEmptyView() {
        // The empty layout's text and image are set each time it is shown.
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // Both views are looked up inside the empty-state layout that MultiStateView holds, not in
        // the activity's root.
        ImageView ivEmpty = mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        TextView tvEmpty = mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无提现记录");
        ivEmpty.setImageResource(R.drawable.ic_nulll_data_drawcrash);
    }

    @Override
    public void setRefreshing(boolean active) {
        // Shows or hides the loading row in the list footer while a page is being fetched.
        footerView.setShowLoadView(active);

    }

    public void appendResult(List<WithdrawRecordModel> data) {
        adapter.addRecords(data);

    }
}
