/*
 * Binds the ten views of a list row into the fields of CompletedListAdapter.CompletedViewHolder,
 * and later clears them. The constructor looks up each view by id inside the given source view and
 * casts it to the field's type. unbind nulls the same fields. It works only once per instance,
 * because it drops the target first and a second call throws.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class CompletedListAdapter$CompletedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks this binding as released.
   */
  private CompletedListAdapter.CompletedViewHolder target;

  public CompletedListAdapter$CompletedViewHolder_ViewBinding(CompletedListAdapter.CompletedViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has another
    // type; the quoted field name appears in that error.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
    target.tvLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'tvLoanDate'", TextView.class);
    target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
    target.tvAwardApr = Utils.findRequiredViewAsType(source, R.id.tv_award_apr, "field 'tvAwardApr'", TextView.class);
    target.tvLoansum = Utils.findRequiredViewAsType(source, R.id.tv_loansum, "field 'tvLoansum'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvIncomingTotal = Utils.findRequiredViewAsType(source, R.id.tv_incoming_total, "field 'tvIncomingTotal'", TextView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    target.pbLoan = Utils.findRequiredViewAsType(source, R.id.pb_loan, "field 'pbLoan'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CompletedListAdapter.CompletedViewHolder target = this.target;
    // A second unbind fails here instead of nulling the fields of a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvLoanTitle = null;
    target.tvLoanDate = null;
    target.tvApr = null;
    target.tvAwardApr = null;
    target.tvLoansum = null;
    target.tvDeadline = null;
    target.tvIncomingTotal = null;
    target.tvCouponTips = null;
    target.pbLoan = null;
  }
}
