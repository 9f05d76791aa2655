/*
 * Wires AssetDetailActivity's sixteen annotated fields to views under a given root and routes taps
 * on six of them to the activity's onClick. Each lookup uses a required-view helper that throws
 * when the id is missing or the view has the wrong type, so a layout change shows up at bind time
 * rather than as a later null. The six clickable views are kept in private fields so unbind can
 * remove their listeners after it has nulled the activity's fields. unbind can run once: it drops
 * the target first and throws IllegalStateException on any later call.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class AssetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is nulled by unbind and then marks the bindings as cleared.
   */
  private AssetDetailActivity target;

  /**
   * The six clickable views are kept here, separate from the activity's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View viewTotalAssets;

  private View viewAccountBalance;

  private View viewWaitTotalAmount;

  private View viewIntelligentBidMark;

  private View viewIntelligentBidMoney;

  private View viewLookFundStatistics;

  public AssetDetailActivity_ViewBinding(final AssetDetailActivity target, View source) {
    this.target = target;

    // Reused local for each view that gets both a field assignment and a click listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", android.support.v7.widget.Toolbar.class);
    // The total-assets icon is clickable on its own and leads to the formula tip in onClick.
    view = Utils.findRequiredView(source, R.id.iv_total_assets, "field 'ivTotalAssets' and method 'onClick'");
    target.ivTotalAssets = Utils.castView(view, R.id.iv_total_assets, "field 'ivTotalAssets'", ImageView.class);
    viewTotalAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tvTotalAssets'", TextView.class);
    // The balance icon and text are bound as plain fields with no listener. Taps on this row are
    // handled through its container below.
    target.ivAccountBalance = Utils.findRequiredViewAsType(source, R.id.iv_account_balance, "field 'ivAccountBalance'", ImageView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    // The whole row container carries the listener, so a tap anywhere in it reaches onClick with
    // the container's id and opens the balance screen.
    view = Utils.findRequiredView(source, R.id.rl_account_balance, "field 'rlAccountBalance' and method 'onClick'");
    target.rlAccountBalance = Utils.castView(view, R.id.rl_account_balance, "field 'rlAccountBalance'", RelativeLayout.class);
    viewAccountBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWaitTotalAmount = Utils.findRequiredViewAsType(source, R.id.iv_wait_total_amount, "field 'ivWaitTotalAmount'", ImageView.class);
    target.tvWaitTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_total_amount, "field 'tvWaitTotalAmount'", TextView.class);
    // The pending-total row works the same way: its container is the click target that starts
    // WaitRepayActivity.
    view = Utils.findRequiredView(source, R.id.rl_wait_total_amount, "field 'rlWaitTotalAmount' and method 'onClick'");
    target.rlWaitTotalAmount = Utils.castView(view, R.id.rl_wait_total_amount, "field 'rlWaitTotalAmount'", RelativeLayout.class);
    viewWaitTotalAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIntelligentBidMoney = Utils.findRequiredViewAsType(source, R.id.iv_intelligent_bid_money, "field 'ivIntelligentBidMoney'", ImageView.class);
    target.tvIntelligentBidMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_bid_money_title, "field 'tvIntelligentBidMoneyTitle'", TextView.class);
    // The smart-bid mark icon has its own listener, which shows the smart-bid formula tip instead
    // of navigating.
    view = Utils.findRequiredView(source, R.id.iv_intelligent_bid_mark, "field 'ivIntelligentBidMark' and method 'onClick'");
    target.ivIntelligentBidMark = Utils.castView(view, R.id.iv_intelligent_bid_mark, "field 'ivIntelligentBidMark'", ImageView.class);
    viewIntelligentBidMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIntelligentBidMoney = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_bid_money, "field 'tvIntelligentBidMoney'", TextView.class);
    // The smart-bid row container is the click target that opens the smart-bid screen.
    view = Utils.findRequiredView(source, R.id.rl_intelligent_bid_money, "field 'rlIntelligentBidMoney' and method 'onClick'");
    target.rlIntelligentBidMoney = Utils.castView(view, R.id.rl_intelligent_bid_money, "field 'rlIntelligentBidMoney'", RelativeLayout.class);
    viewIntelligentBidMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The statistics button is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_look_fund_statistics, "field 'btnLookFundStatistics' and method 'onClick'");
    target.btnLookFundStatistics = Utils.castView(view, R.id.btn_look_fund_statistics, "field 'btnLookFundStatistics'", Button.class);
    viewLookFundStatistics = view;
    // Like the other listeners, this one is debounced, so a rapid second tap does not start the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssetDetailActivity target = this.target;
    // Guards against a repeated unbind, because the listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a repeated call reaches the guard.
    this.target = null;

    // Nulling the fields stops the activity from holding on to its view tree after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivTotalAssets = null;
    target.tvTotalAssets = null;
    target.ivAccountBalance = null;
    target.tvAccountBalance = null;
    target.rlAccountBalance = null;
    target.ivWaitTotalAmount = null;
    target.tvWaitTotalAmount = null;
    target.rlWaitTotalAmount = null;
    target.ivIntelligentBidMoney = null;
    target.tvIntelligentBidMoneyTitle = null;
    target.ivIntelligentBidMark = null;
    target.tvIntelligentBidMoney = null;
    target.rlIntelligentBidMoney = null;
    target.btnLookFundStatistics = null;

    // The anonymous listeners capture the activity, so removing them breaks the view-to-activity
    // reference. No null check is needed, since the constructor either set all six views or threw.
    viewTotalAssets.setOnClickListener(null);
    viewTotalAssets = null;
    viewAccountBalance.setOnClickListener(null);
    viewAccountBalance = null;
    viewWaitTotalAmount.setOnClickListener(null);
    viewWaitTotalAmount = null;
    viewIntelligentBidMark.setOnClickListener(null);
    viewIntelligentBidMark = null;
    viewIntelligentBidMoney.setOnClickListener(null);
    viewIntelligentBidMoney = null;
    viewLookFundStatistics.setOnClickListener(null);
    viewLookFundStatistics = null;
  }
}
