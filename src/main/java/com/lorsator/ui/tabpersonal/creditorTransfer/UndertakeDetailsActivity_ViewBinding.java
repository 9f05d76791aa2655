/*
 * Finds the details screen's seventeen views by id, type-checks them and stores them on the
 * activity. Four of them also get click listeners that forward to the activity's onClick. unbind
 * nulls all seventeen fields, then detaches those four listeners, and it throws if called twice.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class UndertakeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  private UndertakeDetailsActivity target;

  /**
   * The four clickable views are kept separately so unbind can remove their listeners after the
   * activity's fields are already null.
   */
  private View productNameView;
  private View baoquanNumView;
  private View lookupContractView;
  private View rightTitleView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public UndertakeDetailsActivity_ViewBinding(final UndertakeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found untyped first because the same view needs both the field cast and
    // the listener. The description names field and method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onClick'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    productNameView = view;
    // ButterKnife's debouncing listener drops clicks until its posted reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, and onClick switches on its id to pick the action.
        target.onClick(p0);
      }
    });
    target.tvTenderApr = Utils.findRequiredViewAsType(source, R.id.tv_tender_apr, "field 'tvTenderApr'", TextView.class);
    target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
    target.tvRepayType = Utils.findRequiredViewAsType(source, R.id.tv_repay_type, "field 'tvRepayType'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvUndertakePrincipal = Utils.findRequiredViewAsType(source, R.id.tv_undertake_principal, "field 'tvUndertakePrincipal'", TextView.class);
    target.tvUndertakeIncome = Utils.findRequiredViewAsType(source, R.id.tv_undertake_income, "field 'tvUndertakeIncome'", TextView.class);
    target.tvExpectIncome = Utils.findRequiredViewAsType(source, R.id.tv_expect_income, "field 'tvExpectIncome'", TextView.class);
    target.tvUndertakeDate = Utils.findRequiredViewAsType(source, R.id.tv_undertake_date, "field 'tvUndertakeDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baoquan_num, "field 'tvBaoquanNum' and method 'onClick'");
    target.tvBaoquanNum = Utils.castView(view, R.id.tv_baoquan_num, "field 'tvBaoquanNum'", TextView.class);
    baoquanNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lookup_contract, "field 'tvLookupContract' and method 'onClick'");
    target.tvLookupContract = Utils.castView(view, R.id.tv_lookup_contract, "field 'tvLookupContract'", TextView.class);
    lookupContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llBaoquanNum = Utils.findRequiredViewAsType(source, R.id.ll_baoquan_num, "field 'llBaoquanNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onClick'");
    target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tv_undertake_status_name is stored in the field tvStatusName, so the id and
    // field name differ.
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_undertake_status_name, "field 'tvStatusName'", TextView.class);
  }

  @Override
  public void unbind() {
    UndertakeDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvProductName = null;
    target.tvTenderApr = null;
    target.tvRemainDeadline = null;
    target.tvRepayType = null;
    target.tvCoupon = null;
    target.tvUndertakePrincipal = null;
    target.tvUndertakeIncome = null;
    target.tvExpectIncome = null;
    target.tvUndertakeDate = null;
    target.tvBaoquanNum = null;
    target.tvLookupContract = null;
    target.llBottom = null;
    target.llBaoquanNum = null;
    target.toolbarRightTitle = null;
    target.tvStatusName = null;

    // Listeners are cleared before the references are dropped so the views stop calling into the
    // activity.
    productNameView.setOnClickListener(null);
    productNameView = null;
    baoquanNumView.setOnClickListener(null);
    baoquanNumView = null;
    lookupContractView.setOnClickListener(null);
    lookupContractView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
