/*
 * Binds HomeSmartBidFragment's annotated fields to views in an inflated layout and sends clicks on
 * the join button to onViewClicked. The constructor looks up each view and fails if a required id
 * is missing or has the wrong type. unbind reverses this by nulling the fields and detaching the
 * click listener, and it may be called only once.
 */
package com.lorsator.ui.tabhome;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class HomeSmartBidFragment_ViewBinding implements Unbinder {
  private HomeSmartBidFragment target;

  /**
   * Kept separately so unbind can remove the listener after the target's field has been cleared.
   */
  private View immediatelyJoinView;

  public HomeSmartBidFragment_ViewBinding(final HomeSmartBidFragment target, View source) {
    this.target = target;

    target.deadlineShow = Utils.findRequiredViewAsType(source, R.id.deadline_show, "field 'deadlineShow'", TextView.class);
    target.couponGroup = Utils.findRequiredViewAsType(source, R.id.coupon_group, "field 'couponGroup'", LinearLayout.class);
    target.apr = Utils.findRequiredViewAsType(source, R.id.apr, "field 'apr'", TextView.class);
    target.rewardApr = Utils.findRequiredViewAsType(source, R.id.reward_apr, "field 'rewardApr'", TextView.class);
    target.yieldRate = Utils.findRequiredViewAsType(source, R.id.yield_rate, "field 'yieldRate'", TextView.class);
    target.joinminShow = Utils.findRequiredViewAsType(source, R.id.joinmin_show, "field 'joinminShow'", TextView.class);
    target.joinmaxShow = Utils.findRequiredViewAsType(source, R.id.joinmax_show, "field 'joinmaxShow'", TextView.class);
    target.homeWebInfoLayout = Utils.findRequiredViewAsType(source, R.id.home_web_info_layout, "field 'homeWebInfoLayout'", LinearLayout.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", LinearLayout.class);
    target.rlApr = Utils.findRequiredViewAsType(source, R.id.rl_apr, "field 'rlApr'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.immediately_join, "field 'immediatelyJoin' and method 'onViewClicked'");
    target.immediatelyJoin = Utils.castView(view, R.id.immediately_join, "field 'immediatelyJoin'", Button.class);
    immediatelyJoinView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSmartBidFragment target = this.target;
    // A second unbind finds target null and throws, so the owning fragment must call it once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deadlineShow = null;
    target.couponGroup = null;
    target.apr = null;
    target.rewardApr = null;
    target.yieldRate = null;
    target.joinminShow = null;
    target.joinmaxShow = null;
    target.homeWebInfoLayout = null;
    target.middle = null;
    target.rlApr = null;
    target.immediatelyJoin = null;

    // The listener refers to the target, so clearing it stops the view from holding on to the
    // fragment.
    immediatelyJoinView.setOnClickListener(null);
    immediatelyJoinView = null;
  }
}
