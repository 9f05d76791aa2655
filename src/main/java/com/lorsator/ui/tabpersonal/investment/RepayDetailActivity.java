/*
 * Shows the repayment schedule of one tender as a pull-to-refresh list that loads more as it
 * scrolls, with a header for the loan number and the period count. onCreate reads the tender id,
 * loan id and flag from the launching Intent, then sets up the list, picks a request path from the
 * flag and asks the presenter for the first page. The presenter answers through the
 * RepayDetailView methods. showResult replaces the rows, appendResult adds rows, and the loading,
 * empty and error methods switch the MultiStateView. Tapping the loan number opens
 * LoanDetailsActivity.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.RepayDetailRecordModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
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

public class RepayDetailActivity extends MvpActivity
    implements RepayDetailView {
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.rv_repay_list) RecyclerView rvRepayList;
  @BindView(R.id.mv_state) MultiStateView mvState;
  @BindView(R.id.ptr_frame) PtrClassicFrameLayout ptrFrame;
  /**
   * Read from the "tid" extra and passed unchanged to every refresh call. It is null if the extra
   * is missing.
   */
  private String tenderId;
  @BindView(R.id.tv_loan_num) TextView tvLoanNum;
  @BindView(R.id.tv_period_num) TextView tvPeriodNum;
  private String loanId;
  private String flag;
  /**
   * Set once in onCreate, before the first refresh. Pull-to-refresh reuses it, so every reload
   * asks the same endpoint.
   */
  private String requestPath;

  private RepayDetailListAdapter adapter;
  private LoadMoreAdapter footerAdapter;
  /**
   * Fires when the list nears its end and forwards to the presenter's loadMore. The presenter
   * field is read at scroll time, not when this listener is built.
   */
  private EndlessScrollListener scrollListener = new EndlessScrollListener() {
    @Override public void onLoadMore(View view) {
      super.onLoadMore(view);
      ((RepayDetailPresenter) presenter).loadMore();
    }
  };

  @Override public Presenter createPresenter() {
    return newPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_repay_detail);
    // Binding must come before setToolbar and initRecyclerView, because both use the bound views.
    // The returned unbinder is handed to setUnbinder.
    setUnbinder(ButterKnife.bind(this));
    setToolbar(toolbar, true);

    // Each extra is null when absent. A null loanId leaves the loan number text as laid out until
    // showResult fills it.
    tenderId = getIntent().getStringExtra("tid");
    loanId = getIntent().getStringExtra("lid");
    flag = getIntent().getStringExtra("flag");

    initRecyclerView();

    // Only the exact value "smart" selects the smart-bid path. A null flag, an empty flag or any
    // other value uses the regular investment path.
    if (!TextUtils.isEmpty(flag) && TextUtils.equals(flag,"smart")){
      requestPath = "user/smart/bidrepaydetail";
    }else {
      requestPath = "user/invest/repaydetail";
    }
    ((RepayDetailPresenter) presenter).refresh(true,tenderId, requestPath);


  }

  public RepayDetailPresenter newPresenter() {
    return new RepayDetailPresenter();
  }

  /**
   * Besides the list, this sets the loan number text, its click handler and the pull-to-refresh
   * handler. It runs before the first refresh, so the adapters exist when the presenter calls
   * back.
   */
  private void initRecyclerView() {
    if (!TextUtils.isEmpty(loanId)) {
      tvLoanNum.setText(loanId);
    }
    // The click passes loanId as it came from the Intent, not the lid that showResult may later
    // write into the same text view.
    tvLoanNum.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(RepayDetailActivity.this, LoanDetailsActivity.class);
        intent.putExtra("bid_lid", loanId);
        startActivity(intent);
      }
    });
    rvRepayList.addItemDecoration(
        new DividerItemDecoration(this, R.drawable.line_divider, 4.0F));
    adapter = new RepayDetailListAdapter(this);
    footerAdapter = new LoadMoreAdapter(this);
    // The footer adapter holds the loading row that setRefreshing shows or hides below the
    // records.
    UiUtils.setupRecyclerView(this, rvRepayList, adapter, footerAdapter);
    rvRepayList.addOnScrollListener(scrollListener);
    UiUtils.initRefreshHeader(this, ptrFrame);
    ptrFrame.setPtrHandler(new PtrHandler() {
      // A pull starts a refresh only when the list is already scrolled to its top.
      @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvRepayList, header);
      }

      // This reuses tenderId and the request path chosen in onCreate. It passes false where
      // onCreate passed true.
      @Override public void onRefreshBegin(final PtrFrameLayout frame) {
        ((RepayDetailPresenter) presenter).refresh(false,tenderId, requestPath);
      }
    });
  }

  @Override public void showLoadingView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
  }

  /**
   * This only ends the pull-to-refresh animation. The state view is switched separately by
   * showResult, showEmptyView or showMessage.
   */
  @Override public void hideLoading() {
    ptrFrame.refreshComplete();
  }

  @Override public void showMessage(int type, String message) {
    UiUtils.showErrorState(mvState, type, message);
  }

  @Override public void showEmptyView() {
    mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
  }

  @Override public void setRefreshing(boolean refreshing) {
    footerAdapter.setShowLoadView(refreshing);
  }

  public void showResult(List<RepayDetailRecordModel> list) {
    // The header takes the period count and the loan id from the first record only. An empty list
    // leaves the header as it was, yet still shows the content state with no rows.
    if (list.size()>0) {
      tvPeriodNum.setText(list.get(0).getNum());
      tvLoanNum.setText(list.get(0).getLid());
    }
    // The adapter keeps this very list instance, so later appendResult calls add to it.
    adapter.setRecords(list);
    mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
  }

  public void appendResult(List<RepayDetailRecordModel> list) {
    adapter.appendRecords(list);
  }
}
