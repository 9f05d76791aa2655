/*
 * Runs the screen listing transfer entries: a pull-to-refresh frame around a RecyclerView that has
 * a tips header and a load-more footer, plus a multi-state view for the loading, empty and error
 * screens. The presenter drives it through the TransferListView callbacks. refresh loads the first
 * page and a pull-down, and loadMore runs when scrolling reaches the end; both pass the current
 * sortType. RxBus events re-sort or refresh the list and repeat the row-tap navigation after a
 * login. A row tap stores its id in transId, then sends a logged-out user to AuthActivity, a user
 * whose getDepStatus is "-1" into the check flow, and anyone else to UndertakeCreditorNewActivity.
 */
package com.lorsator.ui.tablicai.transferList;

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
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.LicaiSortModel;
import com.lorsator.model.TransferInfoModel;
import com.lorsator.model.event.TestFinishEvent;
import com.lorsator.model.event.TransferLoginRegisterSuccess;
import com.lorsator.model.event.UndertakeCreditorSuccess;
import com.lorsator.ui.base.MvpLazyFragment;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.EndlessScrollListener;
import com.lorsator.widget.recylerview.HeaderUtils;
import com.lorsator.widget.recylerview.LoadMoreAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import rx.functions.Action1;

public class TransferListFragment extends MvpLazyFragment<TransferListView, TransferListPresenter> implements TransferListView {


    @BindView(R.id.rv_transfer_list)
    RecyclerView rvTransferList;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    private TransferAdapter adapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Stays empty until a LicaiSortModel event for "type_transfer_list" sets it. Every refresh and
     * loadMore sends the current value, so a sort change also applies to later pages.
     */
    private String sortType = "";
    private View rootView;
    private View headerView;

    /**
     * Although this is a field initializer, presenter is read only when scrolling triggers
     * onLoadMore.
     */
    private EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(View view) {
            super.onLoadMore(view);
            presenter.loadMore(sortType);
        }
    };
    /**
     * Holds the id of the last tapped row in a field so that the later login-success event and
     * startCheckFlow act on that same entry.
     */
    private String transId;
    public static TransferListFragment newInstance() {
        return new TransferListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_list, container, false);
        // The unbinder goes to the base class through setUnbinder. Its unbind nulls the three view
        // fields bound here.
        setUnbinder(ButterKnife.bind(this, rootView));
        return rootView;
    }

    @Override
    public TransferListPresenter createPresenter() {
        return new TransferListPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews runs before registerEvents, so the adapter, scroll listener and refresh
        // handler exist before any bus event can start a refresh.
        setupViews();
        registerEvents();
    }

    public void registerEvents() {
        // After a login or registration, this repeats the row-tap branch for the stored transId:
        // the check flow when getDepStatus is "-1", otherwise UndertakeCreditorNewActivity.
        addSubscription(RxBus.getInstance().toObservable(TransferLoginRegisterSuccess.class).subscribe(new Action1<TransferLoginRegisterSuccess>() {
            @Override
            public void call(TransferLoginRegisterSuccess loginSuccess) {
                if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                    startCheckFlow();
                }else {
                    Intent intent = new Intent(getActivity(), UndertakeCreditorNewActivity.class);
                    intent.putExtra("trans_id",transId);
                    startActivity(intent);
                }
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(UndertakeCreditorSuccess.class).subscribe(new Action1<UndertakeCreditorSuccess>() {
            @Override
            public void call(UndertakeCreditorSuccess undertakeCreditorSuccess) {
                    // autoRefresh shows the pull header and starts onRefreshBegin, which reloads
                    // with the current sortType.
                    ptrFrame.autoRefresh();
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(LicaiSortModel.class).subscribe(new Action1<LicaiSortModel>() {
            @Override
            public void call(LicaiSortModel sort) {
                // Sort events carry a type, and only "type_transfer_list" applies here. Scrolling
                // to position 0 before the refresh shows the newly sorted first page from its top.
                if (TextUtils.equals(sort.getType(), "type_transfer_list")) {
                    sortType = sort.getSort();
                    rvTransferList.scrollToPosition(0);
                    ptrFrame.autoRefresh(true);
                }
            }
        }));
        // Uses the same scroll-then-refresh as a sort change but leaves sortType unchanged.
        addSubscription(RxBus.getInstance().toObservable(TestFinishEvent.class).subscribe(this::scrollToTopAndRefresh));
    }

    void scrollToTopAndRefresh(TestFinishEvent testFinishEvent) {
        rvTransferList.scrollToPosition(0);
        ptrFrame.autoRefresh();
    }

    @Override
    public void loadData() {
        // This is the first, lazy load and passes true, whereas the pull-down handler passes
        // false.
        presenter.refresh(true, sortType);
    }

    private void setupViews() {
        adapter = new TransferAdapter(getContext());
        loadMoreAdapter = new LoadMoreAdapter(getContext());
        // Both adapters go to the RecyclerView here. setRefreshing toggles the footer of
        // loadMoreAdapter.
        UiUtils.setupRecyclerView(getContext(), rvTransferList, adapter, loadMoreAdapter);
        addHeaderTips();
        rvTransferList.addOnScrollListener(scrollListener);
        UiUtils.initRefreshHeader(getContext(), ptrFrame);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down is allowed only when rvTransferList is scrolled to its top, and it
                // is checked instead of the frame's own content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvTransferList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false, sortType);
            }
        });
        adapter.setOnItemClickListener(new TransferAdapter.TransferItemClickListener() {
            @Override
            public void onItemClick(TransferInfoModel model) {
                UserPrefs prefs = UserPrefs.getInstance();
                boolean isLogin = prefs.isLogin();
                // transId is stored before any branch, so a later TransferLoginRegisterSuccess
                // event opens the row tapped here.
                transId = model.getId();
                if (isLogin) {
                    if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                        startCheckFlow();
                    }else {
                        Intent intent = new Intent(getActivity(), UndertakeCreditorNewActivity.class);
                        intent.putExtra("trans_id",transId);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), AuthActivity.class);
                    intent.putExtra("flag", "tansfer");
                    startActivity(intent);
                }
            }
        });
    }

    private void startCheckFlow() {
        // Builds the model from the stored transId. The callback shows the fragment's progress
        // dialog with 载入中 and dismisses it again when told.
        CheckFlowModel checkFlowModel = new CheckFlowModel(9);
        checkFlowModel.setTrans_id(transId);
        new CheckFlowNavigator(getActivity(), checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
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

    /**
     * Builds the tips header from UserPrefs text. The delete icon removes the whole header from
     * the list. Tapping the tip reads getTransferTipsUrl at tap time and opens it only when
     * non-empty.
     */
    private void addHeaderTips() {
        String desc = UserPrefs.getInstance().getTransferTipsDesc();
        // Inflating with a null parent ignores the layout_* attributes of the layout's root view.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.licai_list_head_tips_layout, null);
        ImageView ivTipImg = (ImageView) ButterKnife.findById(headerView, R.id.iv_tip_img);
        RelativeLayout rlTipContent = (RelativeLayout) ButterKnife.findById(headerView, R.id.rl_tip_content);
        TextView tvTipsText = (TextView) ButterKnife.findById(headerView, R.id.tv_tips_text);
        ImageView ivDel = (ImageView) ButterKnife.findById(headerView, R.id.iv_del);
        HeaderUtils.setHeaderView(rvTransferList, headerView);
        ivTipImg.setImageResource(R.drawable.ic_transfer_tips);
        tvTipsText.setText(desc);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeaderUtils.removeHeaderView(rvTransferList);
            }
        });

        rlTipContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = UserPrefs.getInstance().getTransferTipsUrl();
                if (!TextUtils.isEmpty(url))
                    WebViewLauncher.openUrl(getContext(), url);
            }
        });
    }

    @Override
    public void showLoadingView() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void hideLoading() {
        // Only ends the pull-to-refresh animation. showResult, the empty view or the error view
        // sets the multi-state view.
        ptrFrame.refreshComplete();
    }

    /**
     * Hands the presenter's list to the adapter as is; appendResult then grows that same list.
     */
    @Override
    public void showResult(List<TransferInfoModel> data) {
        adapter.setData(data);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showMessage(int errorCode, String error) {
        UiUtils.showErrorState(mvState, errorCode, error);
    }

    @Override
    public void showEmptyView() {
        // The empty screen has its own copy of the tips. Here the delete icon only hides
        // rlTipContent inside the empty view, and views are looked up and listeners reset on each
        // call.
        mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        View stateView = mvState.getView(MultiStateView.VIEW_STATE_EMPTY);
        ImageView ivEmpty = (ImageView) stateView.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) stateView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.drawable.ic_no_transfer);
        tvEmpty.setText("暂无可承接债权");
        ImageView ivTipImg = (ImageView) ButterKnife.findById(stateView, R.id.iv_tip_img);
        RelativeLayout rlTipContent = (RelativeLayout) ButterKnife.findById(stateView, R.id.rl_tip_content);
        TextView tvTipsText = (TextView) ButterKnife.findById(stateView, R.id.tv_tips_text);
        ImageView ivDel = (ImageView) ButterKnife.findById(stateView, R.id.iv_del);
        String desc = UserPrefs.getInstance().getTransferTipsDesc();
        ivTipImg.setImageResource(R.drawable.ic_transfer_tips);
        tvTipsText.setText(desc);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlTipContent.setVisibility(View.GONE);
            }
        });
        rlTipContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = UserPrefs.getInstance().getTransferTipsUrl();
                if (!TextUtils.isEmpty(url))
                    WebViewLauncher.openUrl(getContext(), url);
            }
        });
    }

    @Override
    public void setRefreshing(boolean status) {
        // status switches the load-more footer, not the pull-to-refresh header.
        loadMoreAdapter.setShowLoadView(status);
    }

    @Override
    public void appendResult(List<TransferInfoModel> data) {
        adapter.addData(data);
    }
}
