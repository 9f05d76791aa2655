/*
 * Lists TransferableModel items in a paged, pull-to-refresh RecyclerView and starts publishing a
 * transfer for the tapped item. A TransferableListPresenter loads the data and calls back through
 * the TransferableListView methods here. showResult replaces the list, appendResult adds a page,
 * and showEmptyView and showMessage switch the state view. Tapping an item stores it in
 * selectedModel and asks the presenter for auto-bid info. showAutoBidInfo then either opens a
 * publish screen directly or asks for confirmation first, and navigateToPublish picks which
 * publish activity to open from the user's dep status. A PostTransferSuccessEvent on RxBus
 * triggers a reload.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.TransferableModel;
import com.lorsator.model.event.PostTransferSuccessEvent;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.RxBus;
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

public class TransferableFragment extends MvpFragment
        implements TransferableListAdapter.OnItemClickListener,
        TransferableListView {

    @BindView(R.id.rv_transferable)
    RecyclerView rvTransferable;

    @BindView(R.id.mv_state)
    MultiStateView mvState;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    /**
     * The adapter and the footer are created in initViews, so presenter callbacks that touch them
     * must not arrive before onActivityCreated.
     */
    private TransferableListAdapter listAdapter;
    private LoadMoreAdapter loadMoreFooter;


    /**
     * The item last tapped. It is set before loadAutoBidInfo so that navigateToPublish, reached
     * later through the presenter's callback, knows which tid to send.
     */
    private TransferableModel selectedModel;

    public static TransferableFragment newInstance() {
        return new TransferableFragment();
    }

    /**
     * When the listener asks for more, the presenter loads the next page and hands it back through
     * appendResult.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            ((TransferableListPresenter) presenter).loadNextPage();
        }
    };

    /**
     * The casts to TransferableListPresenter elsewhere in this class rely on createPresenter
     * returning this type.
     */
    public TransferableListPresenter newPresenter() {
        return new TransferableListPresenter();
    }

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_transferable_list, container, false);
        ButterKnife.bind(this, contentView);
        setUnbinder(ButterKnife.bind(this, contentView));
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and the event subscription are set up before the first refresh, because the
        // presenter's callbacks write to the adapter and footer created in initViews. The first
        // load passes true, while a pull passes false.
        initViews();
        subscribeEvents();
        ((TransferableListPresenter) presenter).refresh(true);
    }

    private void initViews() {
        rvTransferable.addItemDecoration(new DividerItemDecoration(getContext()));
        listAdapter = new TransferableListAdapter(getContext());
        loadMoreFooter = new LoadMoreAdapter(getContext());
        // The load-more footer is passed together with the list adapter, so setRefreshing can
        // toggle its spinner below the items.
        UiUtils.setupRecyclerView(getContext(), rvTransferable, listAdapter, loadMoreFooter);
        rvTransferable.addOnScrollListener(scrollListener);
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the RecyclerView cannot scroll further up, so
                // dragging down mid-list scrolls the list instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvTransferable, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((TransferableListPresenter) presenter).refresh(false);
            }
        });
        // Item taps come back to onItemClick on this fragment.
        listAdapter.setOnItemClickListener(this);
    }

    private void subscribeEvents() {
        // The subscription is registered through addSubscription, so it is tied to this fragment's
        // MvpFragment bookkeeping.
        addSubscription(RxBus.getInstance()
                .toObservable(PostTransferSuccessEvent.class)
                .subscribe(this::onTransferSuccess));
    }

    void onTransferSuccess(PostTransferSuccessEvent event) {
        // autoRefresh runs the header animation and goes through onRefreshBegin, so this reload
        // calls refresh(false) just like a manual pull.
        ptrFrame.autoRefresh();
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation; the state view is left as it is.
        ptrFrame.refreshComplete();
    }

    public void showResult(List<TransferableModel> transferableModels) {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        listAdapter.setModels(transferableModels);
    }

    @Override
    public void showMessage(int code, String message) {
        UiUtils.showErrorState(mvState, code, message);
    }

    @Override
    public void showEmptyView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        // The empty state's view is fetched on each call, then given the no-transfer icon and a
        // visible text.
        ImageView emptyIcon = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        emptyIcon.setImageResource(R.drawable.ic_no_transfer);
        TextView tvEmpty = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("暂无项目");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Shows or hides the spinner in the load-more footer.
        loadMoreFooter.setShowLoadView(refreshing);
    }

    public void appendResult(List<TransferableModel> transferableModels) {
        listAdapter.appendModels(transferableModels);
    }


    @Override
    public void onItemClick(TransferableModel transferableModel) {
        // Nothing is opened yet; navigation waits for the auto-bid info requested here.
        selectedModel = transferableModel;
        ((TransferableListPresenter) presenter).loadAutoBidInfo();
    }

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showAutoBidResult(boolean fromServer,String message) {
        if (fromServer) {
            // fromServer decides whether to show the server's message or a fixed failure text.
            // Concatenating with "" turns a null message into the text "null".
            ToastUtils.showToast(getActivity(),""+message);
        } else {
            ToastUtils.showToast(getActivity(),"请求失败");
        }
    }

    @Override
    public void showAutoBidInfo(AutoBidInfoModel autoBidInfoModel) {
        // Any status other than "0", null included, shows a confirmation dialog before publishing;
        // status "0" publishes directly.
        if(!TextUtils.equals(autoBidInfoModel.getStatus(),"0")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.publish_creditor_tip))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Publishing happens only on the positive button; the negative button
                            // just lets the dialog close.
                            navigateToPublish();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //do nothing
                        }
                    })
                    .show();
        }else{
            navigateToPublish();
        }
    }

    private void navigateToPublish(){
        // A dep status of "-1" opens PublishCreditorActivity and any other value opens
        // PublishCreditorNewActivity. Both receive the selected item's tid under the extra "tid".
        if(UserPrefs.getInstance().getDepStatus().equals("-1")){
            Intent intent = new Intent(getContext(), PublishCreditorActivity.class);
            intent.putExtra("tid", selectedModel.getTid());
            startActivity(intent);
        }else{
            Intent intent = new Intent(getContext(), PublishCreditorNewActivity.class);
            intent.putExtra("tid", selectedModel.getTid());
            startActivity(intent);
        }
    }
}
