/*
 * Lists messages with pull-to-refresh, endless scrolling and mark-as-read actions, and acts as the
 * view that MessageCenterPresenter drives. onCreate binds the views, builds the list from the
 * message adapter plus a load-more footer, and then asks for the first page with the full-screen
 * loading state. Pulling down calls refresh, reaching the end calls loadNextPage, and tapping a
 * status-"5" row or the mark-all text sends a mark request. A successful mark triggers a quiet
 * refresh. The presenter reports results, the empty state, errors and the footer state back
 * through the view methods.
 */
package com.lorsator.ui.tabpersonal.messageCenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.MessageInfoModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.ToastUtils;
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

public class MessageCenterActivity extends MvpActivity<MessageCenterView, MessageCenterPresenter>
    implements MessageCenterView {

    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private MessageAdapter messageAdapter;
    private LoadMoreAdapter footerAdapter;

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("载入中");
        getProgressDialog().show();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }

    /**
     * Each load-more trigger first runs the base listener's handling, then asks for the page after
     * the current one; the presenter ignores the call once it knows the last page was reached.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View loadMoreView) {
            super.onLoadMore(loadMoreView);
            presenter.loadNextPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Binding must come before setToolbar and setupViews, because both use the bound fields.
        setUnbinder(ButterKnife.bind(this));

        setToolbar(toolbar, true);
        setupViews();

        // true shows the full-screen loading state for the first load; later refreshes pass false,
        // so the current content or the pull header stays visible.
        presenter.refresh(true);
    }

    private void setupViews() {
        rvMessage.addItemDecoration(new DividerItemDecoration(this,
                R.drawable.line_divider, 1.0F));

        messageAdapter = new MessageAdapter(this);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(MessageInfoModel message) {
                // Only status "5" rows, the ones the adapter marks, send a read request; taps on
                // other rows do nothing.
                if (TextUtils.equals("5", message.getTostatus())) {
                    presenter.markAsRead(message.getId());
                }
            }
        });
        footerAdapter = new LoadMoreAdapter(this);
        UiUtils.setupRecyclerView(this, rvMessage, messageAdapter, footerAdapter);

        rvMessage.addOnScrollListener(scrollListener);

        UiUtils.initRefreshHeader(this, ptrFrame);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when rvMessage is scrolled to its top; the check
                // uses the list rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvMessage, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false);
            }
        });
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Ends the pull header's refresh animation; the presenter calls this when a page request
        // completes or fails.
        ptrFrame.refreshComplete();
    }

    @Override
    public void showResult(List<MessageInfoModel> messages) {
        // The mark-all button appears only after a non-empty first page has arrived. showEmptyView
        // leaves it as it was.
        tvAllRead.setVisibility(View.VISIBLE);
        messageAdapter.setMessages(messages);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int errorType, String message) {
        UiUtils.showErrorState(mvState, errorType, message);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty state's view holds iv_empty and tv_empty.
        ImageView ivEmpty = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
                .findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.ic_null_data_message);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无消息");
    }

    @Override
    public void setRefreshing(boolean visible) {
        // The footer shows its loading row while visible is true, which the presenter sets after a
        // full page, when more pages may follow.
        footerAdapter.setShowLoadView(visible);
    }

    @Override
    public void appendResult(List<MessageInfoModel> messages) {
        // Appended pages go after the existing rows and leave the state view unchanged.
        messageAdapter.addMessages(messages);
    }

    @Override
    public MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @OnClick(R.id.tv_all_read)
    public void onViewClicked() {
        presenter.markAllAsRead();
    }

    @Override
    public void onOperationSucceeded() {
        // After any successful mark, the list reloads from page 1 without the full-screen loading
        // state, so the shown read markers come from a fresh first page.
        presenter.refresh(false);
    }

    @Override
    public void showResultToast(boolean fromServer, String message) {
        // When fromServer is true, the server's error text is shown; for a failed request the
        // fixed failure text is shown and the exception text passed in is dropped.
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "操作失败");
        }
    }
}
