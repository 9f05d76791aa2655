package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds the detail screen's views, and only tvCheckProtocol gets a click listener. unbind clears
 * exactly what the constructor sets, and a second unbind throws.
 */
public class IntelligentTenderDetailAct_ViewBinding implements Unbinder {
  private IntelligentTenderDetailAct target;

  /**
   * Kept apart from the target's field so unbind can remove the listener after tvCheckProtocol has
   * been cleared.
   */
  private View viewTvCheckProtocol;

  public IntelligentTenderDetailAct_ViewBinding(final IntelligentTenderDetailAct target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHelper = b_2.a(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    target.tvCoupon = b_2.a(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvIncomeRate = b_2.a(source, R.id.tv_income_rate, "field 'tvIncomeRate'", TextView.class);
    target.tvAddRate = b_2.a(source, R.id.tv_add_rate, "field 'tvAddRate'", TextView.class);
    target.tvLockDate = b_2.a(source, R.id.tv_lock_date, "field 'tvLockDate'", TextView.class);
    target.tvInvestedAmount = b_2.a(source, R.id.tv_invested_amount, "field 'tvInvestedAmount'", TextView.class);
    target.tvTotalIncome = b_2.a(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.bidProgress = b_2.a(source, R.id.bid_progress, "field 'bidProgress'", ProgressBar.class);
    target.tvBidProgress = b_2.a(source, R.id.tv_bid_progress, "field 'tvBidProgress'", TextView.class);
    target.tvBidDate = b_2.a(source, R.id.tv_bid_date, "field 'tvBidDate'", TextView.class);
    target.tvInterestDate = b_2.a(source, R.id.tv_interest_date, "field 'tvInterestDate'", TextView.class);
    target.ivStatus = b_2.a(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBidMoney = b_2.a(source, R.id.tv_bid_money, "field 'tvBidMoney'", TextView.class);
    target.recyclerView = b_2.a(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mvState = b_2.a(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = b_2.a(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    view = b_2.a(source, R.id.tv_check_protocol, "field 'tvCheckProtocol' and method 'onViewClicked'");
    target.tvCheckProtocol = b_2.b(view, R.id.tv_check_protocol, "field 'tvCheckProtocol'", TextView.class);
    viewTvCheckProtocol = view;
    // Forwards to the no-argument onViewClicked, so the clicked view is not passed on.
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentTenderDetailAct target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call fails here rather
    // than partway through.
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

    // The listener is removed through the saved view, because target.tvCheckProtocol has just been
    // cleared.
    viewTvCheckProtocol.setOnClickListener(null);
    viewTvCheckProtocol = null;
  }
}
