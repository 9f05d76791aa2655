/*
 * Binds the views of the my-intelligent-bid fragment onto MyIntelligentBidFragment fields, and
 * routes its two tip labels to the fragment's onViewClicked. Lookups run against the fragment's
 * inflated view passed as source. Each lookup throws IllegalStateException naming the field when
 * the id is missing or the view has another type. The two clickable labels are also kept here, so
 * unbind can remove their listeners after the fragment's fields are cleared.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.PagerSlidingTabStrip;

public class MyIntelligentBidFragment_ViewBinding implements Unbinder {
  private MyIntelligentBidFragment target;

  /**
   * Raw references to the two tip labels. They are kept for unbind, because it nulls the
   * fragment's own fields first.
   */
  private View tvExpectedEarningTipsView;
  private View tvTotalJoinAmountTipsView;

  public MyIntelligentBidFragment_ViewBinding(final MyIntelligentBidFragment target, View source) {
    this.target = target;

    target.tvTotalInvested = Utils.findRequiredViewAsType(source, R.id.tv_total_invested, "field 'tvTotalInvested'", TextView.class);
    // dividerLine is declared as a plain View, so it is assigned without a type check.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.tvWaitInvestAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_invest_amount, "field 'tvWaitInvestAmount'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvTotalJoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_join_amount, "field 'tvTotalJoinAmount'", TextView.class);
    target.tvExpectedEarning = Utils.findRequiredViewAsType(source, R.id.tv_expected_earning, "field 'tvExpectedEarning'", TextView.class);
    View view;
    // The lookup and the cast are separate steps, so the raw view can be stored for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_expected_earning_tips, "field 'tvExpectedEarningTips' and method 'onViewClicked'");
    target.tvExpectedEarningTips = Utils.castView(view, R.id.tv_expected_earning_tips, "field 'tvExpectedEarningTips'", TextView.class);
    tvExpectedEarningTipsView = view;
    // Repeat taps are dropped until the debouncer's re-enable step on the main thread has run, so
    // one burst of taps opens one dialog. Both listeners capture the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment tells the two labels apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_join_amount_tips, "field 'tvTotalJoinAmountTips' and method 'onViewClicked'");
    target.tvTotalJoinAmountTips = Utils.castView(view, R.id.tv_total_join_amount_tips, "field 'tvTotalJoinAmountTips'", TextView.class);
    tvTotalJoinAmountTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyIntelligentBidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into the IllegalStateException above.
    this.target = null;

    // After this, the fragment's bound fields read null until the next bind, so the fragment no
    // longer holds its old views.
    target.tvTotalInvested = null;
    target.dividerLine = null;
    target.tvWaitInvestAmount = null;
    target.tvTotalIncome = null;
    target.tabs = null;
    target.pager = null;
    target.tvTotalJoinAmount = null;
    target.tvExpectedEarning = null;
    target.tvExpectedEarningTips = null;
    target.tvTotalJoinAmountTips = null;

    // Removing the listeners drops the fragment reference they captured from the views.
    tvExpectedEarningTipsView.setOnClickListener(null);
    tvExpectedEarningTipsView = null;
    tvTotalJoinAmountTipsView.setOnClickListener(null);
    tvTotalJoinAmountTipsView = null;
  }
}
