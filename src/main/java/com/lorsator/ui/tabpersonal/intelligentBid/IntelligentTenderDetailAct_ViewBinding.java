/*
 * ButterKnife binding for IntelligentTenderDetailAct. The constructor finds every annotated view
 * by id in the source view and assigns it to the activity field of the same name, failing as soon
 * as an id is missing. It also wires the protocol text's click to onViewClicked(). unbind clears
 * all those fields and the listener.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntelligentTenderDetailAct_ViewBinding implements Unbinder {
  private IntelligentTenderDetailAct target;

  /**
   * Held here because unbind nulls target.tvCheckProtocol and still needs this view to detach its
   * listener.
   */
  private View viewTvCheckProtocol;

  /**
   * target is final so the anonymous click listener can capture it. That listener keeps calling
   * this activity even after this.target is cleared, until unbind removes it from the view.
   */
  public IntelligentTenderDetailAct_ViewBinding(final IntelligentTenderDetailAct target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is independent, so the order of these assignments does not matter. The first
    // missing id throws and leaves the later fields unset.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHelper = Utils.findRequiredViewAsType(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvIncomeRate = Utils.findRequiredViewAsType(source, R.id.tv_income_rate, "field 'tvIncomeRate'", TextView.class);
    target.tvAddRate = Utils.findRequiredViewAsType(source, R.id.tv_add_rate, "field 'tvAddRate'", TextView.class);
    target.tvLockDate = Utils.findRequiredViewAsType(source, R.id.tv_lock_date, "field 'tvLockDate'", TextView.class);
    target.tvInvestedAmount = Utils.findRequiredViewAsType(source, R.id.tv_invested_amount, "field 'tvInvestedAmount'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.bidProgress = Utils.findRequiredViewAsType(source, R.id.bid_progress, "field 'bidProgress'", ProgressBar.class);
    target.tvBidProgress = Utils.findRequiredViewAsType(source, R.id.tv_bid_progress, "field 'tvBidProgress'", TextView.class);
    target.tvBidDate = Utils.findRequiredViewAsType(source, R.id.tv_bid_date, "field 'tvBidDate'", TextView.class);
    target.tvInterestDate = Utils.findRequiredViewAsType(source, R.id.tv_interest_date, "field 'tvInterestDate'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBidMoney = Utils.findRequiredViewAsType(source, R.id.tv_bid_money, "field 'tvBidMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    // The protocol view is looked up once and used both for the field and for the click listener,
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_check_protocol, "field 'tvCheckProtocol' and method 'onViewClicked'");
    target.tvCheckProtocol = Utils.castView(view, R.id.tv_check_protocol, "field 'tvCheckProtocol'", TextView.class);
    viewTvCheckProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which is the signature the activity declares for
        // this view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentTenderDetailAct target = this.target;
    // A second unbind throws. this.target is cleared before the activity's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvHelper = null;
    target.tvCoupon = null;
    target.tvIncomeRate = null;
    target.tvAddRate = null;
    target.tvLockDate = null;
    target.tvInvestedAmount = null;
    target.tvTotalIncome = null;
    target.bidProgress = null;
    target.tvBidProgress = null;
    target.tvBidDate = null;
    target.tvInterestDate = null;
    target.ivStatus = null;
    target.tvBidMoney = null;
    target.recyclerView = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.tvCheckProtocol = null;

    // Removing the listener ends the last reference from the view back to the activity through
    // this binding.
    viewTvCheckProtocol.setOnClickListener(null);
    viewTvCheckProtocol = null;
  }
}
