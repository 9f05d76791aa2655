/*
 * Shows the investments still being repaid as a pull-to-refresh, endlessly scrolling list, above a
 * header with the fund totals. onCreateView inflates and binds the layout. onActivityCreated then
 * wires the list and refresh handler and asks RepayingPresenter for the first page. The presenter
 * calls back through RepayingView: showResult and appendResult fill the adapter, showFundInfo
 * fills the header, and the loading, empty and error methods switch the MultiStateView.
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
import com.lorsator.model.RepayingFundInfoModel;
import com.lorsator.model.RepayingRecordModel;
import com.lorsator.ui.base.MvpFragment;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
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

public class RepayingFragment extends MvpFragment
    implements RepayingView {
  @BindView(R.id.rv_repaying) RecyclerView rvRepaying;
  @BindView(R.id.mv_state) MultiStateView mvState;
  @BindView(R.id.ptr_frame) PtrClassicFrameLayout ptrFrame;
  /**
   * This is created in initViews. Until then, showResult, appendResult and setRefreshing would hit
   * null.
   */
  private RepayingListAdapter adapter;
  private LoadMoreAdapter loadMoreAdapter;
  @BindView(R.id.tv_collection_principal) TextView tvCollectionPrincipal;
  @BindView(R.id.tv_collection_interest) TextView tvCollectionInterest;

  /**
   * Fires as the list nears its end and asks the presenter to load more. The resulting rows arrive
   * through appendResult.
   */
  private EndlessScrollListener scrollListener = new EndlessScrollListener() {
    @Override public void onLoadMore(View view) {
      super.onLoadMore(view);
      ((RepayingPresenter) presenter).loadMore();
    }
  };

  @Override public Presenter createPresenter() {
    return newPresenter();
  }

  public static RepayingFragment newInstance() {
    RepayingFragment fragment = new RepayingFragment();
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_repaying_list, container, false);
    ButterKnife.bind(this, view);
    setUnbinder(ButterKnife.bind(this, view));
    return view;
  }

  /**
   * Setup runs here, after the views are bound, and before the first refresh, so the adapters
   * exist when the presenter calls back.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initViews();
    ((RepayingPresenter) presenter).refresh(true);
  }

  private void initViews() {
    // This uses the default divider decoration, unlike the repayment detail screen, which passes
    // its own drawable and size.
    rvRepaying.addItemDecoration(new DividerItemDecoration(getContext()));
    adapter = new RepayingListAdapter(getContext());
    loadMoreAdapter = new LoadMoreAdapter(getContext());
    UiUtils.setupRecyclerView(getContext(), rvRepaying, adapter, loadMoreAdapter);
    rvRepaying.addOnScrollListener(scrollListener);
    UiUtils.initRefreshHeader(getContext(), ptrFrame);
    ptrFrame.setPtrHandler(new PtrHandler() {
      // A pull starts a refresh only when the list is already at its top.
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvRepaying, header);
      }

      // This refresh passes false, while the first load in onActivityCreated passes true.
      @Override public void onRefreshBegin(final PtrFrameLayout frame) {
        ((RepayingPresenter) presenter).refresh(false);

      }
    });
  }

  public RepayingPresenter newPresenter() {
    return new RepayingPresenter();
  }

  @Override public void showLoadingView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
  }

  @Override public void hideLoading() {
    // This only ends the pull-to-refresh animation. The content, empty and error states are set by
    // the other view methods.
    ptrFrame.refreshComplete();
  }

  @Override public void showMessage(int type, String message) {
    UiUtils.showErrorState(mvState, type, message);
  }

  /**
   * The empty state's view must contain iv_empty and tv_empty. Their image and text are reset each
   * time this runs.
   */
  @Override public void showEmptyView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);

    // These lookups run inside the empty-state view. If iv_empty or tv_empty is missing there, the
    // following calls throw NullPointerException.
    ImageView emptyView = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
        .findViewById(R.id.iv_empty);

    emptyView.setImageResource(R.drawable.ic_investment_null_data);

    TextView tv_empty = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
        .findViewById(R.id.tv_empty);

    tv_empty.setVisibility(View.VISIBLE);
    tv_empty.setText("暂无投资");
  }

  @Override public void setRefreshing(boolean refreshing) {
    // This toggles the footer loading row under the list, not the pull-to-refresh header.
    loadMoreAdapter.setShowLoadView(refreshing);
  }

  /**
   * Replaces all rows. The adapter keeps this list, and appendResult later adds to it.
   */
  public void showResult(List<RepayingRecordModel> list) {
    adapter.setRecords(list);
    mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
  }

  /**
   * This adds rows without switching the state view, since showResult has already set it to
   * content.
   */
  public void appendResult(List<RepayingRecordModel> list) {
    adapter.addRecords(list);
  }

  /**
   * remain_money and remain_interest are each formatted to two decimals with a 元 suffix. This
   * header updates independently of the list.
   */
  @Override public void showFundInfo(RepayingFundInfoModel fundInfo) {
    tvCollectionPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(fundInfo.getRemain_money()) + "元");
    tvCollectionInterest.setText(CommonUtils.formatMoneyTwoDecimals(fundInfo.getRemain_interest()) + "元");
  }
}
