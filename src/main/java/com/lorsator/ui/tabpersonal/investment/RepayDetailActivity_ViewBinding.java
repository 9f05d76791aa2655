/*
 * Finds each view that RepayDetailActivity declares with @BindView in a source view and assigns it
 * to the matching field. The constructor does every lookup at once. unbind nulls the same fields,
 * so the activity stops holding the views. unbind can run only once, because it drops its target
 * first and a second call throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RepayDetailActivity_ViewBinding implements Unbinder {
  private RepayDetailActivity target;

  public RepayDetailActivity_ViewBinding(RepayDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type. A layout lacking any
    // of these ids therefore fails here, while the activity is being created, rather than at first
    // use.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRepayList = Utils.findRequiredViewAsType(source, R.id.rv_repay_list, "field 'rvRepayList'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvLoanNum = Utils.findRequiredViewAsType(source, R.id.tv_loan_num, "field 'tvLoanNum'", TextView.class);
    target.tvPeriodNum = Utils.findRequiredViewAsType(source, R.id.tv_period_num, "field 'tvPeriodNum'", TextView.class);
  }

  @Override
  public void unbind() {
    RepayDetailActivity target = this.target;
    // The null check on target is what makes a repeated unbind fail instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rvRepayList = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.tvLoanNum = null;
    target.tvPeriodNum = null;
  }
}
