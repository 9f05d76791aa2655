/*
 * Connects UndertakeSuccessActivity's @BindView fields and its onClick handler to a view
 * hierarchy. The constructor looks up each required view by id and assigns it to the target. The
 * two clickable views get DebouncingOnClickListener instances that forward to target.onClick.
 * unbind reverses this once, nulling the target's fields and detaching the listeners.
 */
package com.lorsator.ui.tablicai.transferList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class UndertakeSuccessActivity_ViewBinding implements Unbinder {
  private UndertakeSuccessActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View btnLookUndertakeListView;
  private View tvBaoquanNumView;

  public UndertakeSuccessActivity_ViewBinding(final UndertakeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or of the wrong type, and the quoted
    // description names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvUndertakePrice = Utils.findRequiredViewAsType(source, R.id.tv_undertake_price, "field 'tvUndertakePrice'", TextView.class);
    target.tvUndertakeEstimateIncome = Utils.findRequiredViewAsType(source, R.id.tv_undertake_estimate_income, "field 'tvUndertakeEstimateIncome'", TextView.class);
    target.tvNextRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_next_repay_date, "field 'tvNextRepayDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_look_undertake_list, "field 'btnLookUndertakeList' and method 'onClick'");
    target.btnLookUndertakeList = Utils.castView(view, R.id.btn_look_undertake_list, "field 'btnLookUndertakeList'", Button.class);
    btnLookUndertakeListView = view;
    // Both listeners call the same target.onClick, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baoquan_num, "field 'tvBaoquanNum' and method 'onClick'");
    target.tvBaoquanNum = Utils.castView(view, R.id.tv_baoquan_num, "field 'tvBaoquanNum'", TextView.class);
    tvBaoquanNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UndertakeSuccessActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvUndertakePrice = null;
    target.tvUndertakeEstimateIncome = null;
    target.tvNextRepayDate = null;
    target.btnLookUndertakeList = null;
    target.tvBaoquanNum = null;

    // Removing the listeners stops the views from referencing the activity.
    btnLookUndertakeListView.setOnClickListener(null);
    btnLookUndertakeListView = null;
    tvBaoquanNumView.setOnClickListener(null);
    tvBaoquanNumView = null;
  }
}
