/*
 * Binds the coupon list screen's views to fields of CouponListActivity from a given root view, and
 * wires the two clickable labels to the activity's onClick. The constructor looks up each view by
 * id and keeps the two clicked views, so that unbind can detach their listeners later. Unbind must
 * come after construction and may run only once.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  /**
   * Kept only so unbind can clear the click listener set on the tv_no_use view.
   */
  private View viewTvNoUse;

  private View viewTvCouponType;

  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The same View object is both stored as tvNoUse and given a listener, so the lookup happens
    // once and the result is cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_no_use, "field 'tvNoUse' and method 'onClick'");
    target.tvNoUse = Utils.castView(view, R.id.tv_no_use, "field 'tvNoUse'", TextView.class);
    viewTvNoUse = view;
    // The debouncing listener drops rapid repeat taps before passing the tapped view to
    // target.onClick, which is the handler shared by both labels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_type, "field 'tvCouponType' and method 'onClick'");
    target.tvCouponType = Utils.castView(view, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    viewTvCouponType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rvCouponList'", RecyclerView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvNoUse = null;
    target.toolbar = null;
    target.tvCouponType = null;
    target.rvCouponList = null;
    target.ptrFrame = null;
    target.mvState = null;

    // Detaching the listeners means these views no longer hold the anonymous listeners, which
    // capture the activity.
    viewTvNoUse.setOnClickListener(null);
    viewTvNoUse = null;
    viewTvCouponType.setOnClickListener(null);
    viewTvCouponType = null;
  }
}
