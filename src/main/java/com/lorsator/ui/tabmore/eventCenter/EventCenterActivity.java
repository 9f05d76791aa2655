/*
 * Shows the event-center list with a pull-to-refresh frame and a multi-state container for the
 * loading, content and error screens. The class acts as the EventView that EventPresenter drives.
 * onCreate binds views and sets up the list and refresh handler, then asks the presenter for
 * events with the full-screen loading state. Pulls and the refresh icon reload without that state,
 * and hideLoading ends the pull animation. Page-view tracking starts in onResume and ends in
 * onPause.
 */
package com.lorsator.ui.tabmore.eventCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.BannerModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * description: 活动中心
 */
public class EventCenterActivity extends MvpActivity implements EventView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_actives)
    RecyclerView rvActives;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    /**
     * Created in setupViews and kept so that showEvents can hand it new data.
     */
    private EventAdapter adapter;

    @Override
    public Presenter createPresenter() {
        // The casts of presenter to EventPresenter elsewhere in this class assume this is the type
        // created.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actives_center);
        setUnbinder(ButterKnife.bind(this));

        setToolbar(toolbar, true);

        // setupViews must run before loading starts so that the adapter exists when showEvents is
        // called.
        setupViews();

        ((EventPresenter) presenter).loadEvents(true);
    }

    private void setupViews() {
        // Recycler view
        adapter = new EventAdapter(this);
        rvActives.setLayoutManager(new LinearLayoutManager(this));
        rvActives.setAdapter(adapter);
        // Reload trigger
        UiUtils.initRefreshHeader(this, ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top. It checks rvActives
                // rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvActives, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((EventPresenter) presenter).loadEvents(false);
            }
        });
    }

    public EventPresenter newPresenter() {
        return new EventPresenter();
    }

    // ##################################### View implementations ######################

    @Override
    public void showLoading() {
        // Only the first load passes true and reaches this. Pull refreshes keep the current
        // content visible.
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Ends the pull animation. It is called on both completion and error, including when no
        // pull was in progress.
        ptrFrame.refreshComplete();
    }

    @Override
    public void showEvents(List<BannerModel> events) {
        // Switches the multi-state view to content even when the list is empty.
        adapter.setData(events);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError(int code, String err) {
        UiUtils.showErrorState(mvState, code, err);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.trackPageStart("huodong");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("huodong");
    }

    @OnClick(R.id.iv_refresh)
    public void onViewClicked() {
        // autoRefresh runs the frame's refresh animation, which calls onRefreshBegin and so
        // reloads without the full-screen loading state.
        ptrFrame.autoRefresh();
    }
}
