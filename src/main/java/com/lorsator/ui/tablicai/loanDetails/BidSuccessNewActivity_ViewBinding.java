/*
 * Binds a BidSuccessNewActivity's views from a source view tree into its fields and wires its
 * three clickable views to onViewClick. The constructor finds each view by id, checks its type,
 * and keeps the clickable views in its own fields. unbind clears the target's fields first, then
 * detaches the listeners through those fields, and throws if called a second time.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class BidSuccessNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private BidSuccessNewActivity target;

  /**
   * Copies of the clickable views, kept here so their listeners can be removed after the target's
   * fields are nulled.
   */
  private View viewBaoquanNumber;

  private View viewLookProduct;

  private View viewLookMyLoan;

  public BidSuccessNewActivity_ViewBinding(final BidSuccessNewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once and then cast, because it fills a typed field and also gets a
    // listener. The description string is used in the exception when the id is absent or the type
    // is wrong.
    view = Utils.findRequiredView(source, R.id.tv_baoquan_number, "field 'tvBaoquanNumber' and method 'onViewClick'");
    target.tvBaoquanNumber = Utils.castView(view, R.id.tv_baoquan_number, "field 'tvBaoquanNumber'", TextView.class);
    viewBaoquanNumber = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a quick
    // double tap reaches onViewClick once. That method then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_product, "field 'btnLookProduct' and method 'onViewClick'");
    target.btnLookProduct = Utils.castView(view, R.id.btn_look_product, "field 'btnLookProduct'", Button.class);
    viewLookProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_my_loan, "field 'btnLookMyLoan' and method 'onViewClick'");
    target.btnLookMyLoan = Utils.castView(view, R.id.btn_look_my_loan, "field 'btnLookMyLoan'", Button.class);
    viewLookMyLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvBidStatus = Utils.findRequiredViewAsType(source, R.id.tv_bid_status, "field 'tvBidStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    BidSuccessNewActivity target = this.target;
    // Repeated unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvBaoquanNumber = null;
    target.btnLookProduct = null;
    target.btnLookMyLoan = null;
    target.tvBidStatus = null;

    // The listeners are detached last, through this class's references, because the target's
    // fields are already null.
    viewBaoquanNumber.setOnClickListener(null);
    viewBaoquanNumber = null;
    viewLookProduct.setOnClickListener(null);
    viewLookProduct = null;
    viewLookMyLoan.setOnClickListener(null);
    viewLookMyLoan = null;
  }
}
