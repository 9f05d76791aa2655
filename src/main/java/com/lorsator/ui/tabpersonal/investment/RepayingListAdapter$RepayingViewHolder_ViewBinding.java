/*
 * Connects the view fields of a RepayingListAdapter.RepayingViewHolder to the views in its item
 * layout and releases them again. The constructor looks up each view by id inside source and
 * assigns it, with its type, to the matching holder field. unbind clears every one of those fields
 * and the target reference.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class RepayingListAdapter$RepayingViewHolder_ViewBinding implements Unbinder {
  private RepayingListAdapter.RepayingViewHolder target;

  public RepayingListAdapter$RepayingViewHolder_ViewBinding(RepayingListAdapter.RepayingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view. The string names the field for the error raised when the id
    // is absent or the type does not match.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
    target.tvLoanDate = Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'tvLoanDate'", TextView.class);
    target.tvReceivableInterest = Utils.findRequiredViewAsType(source, R.id.tv_receivable_interest, "field 'tvReceivableInterest'", TextView.class);
    target.tvRemainInterest = Utils.findRequiredViewAsType(source, R.id.tv_remain_interest, "field 'tvRemainInterest'", TextView.class);
    target.tvNextRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_next_repay_date, "field 'tvNextRepayDate'", TextView.class);
    target.tvWhichPeriod = Utils.findRequiredViewAsType(source, R.id.tv_which_period, "field 'tvWhichPeriod'", TextView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
  }

  @Override
  public void unbind() {
    RepayingListAdapter.RepayingViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvLoanTitle = null;
    target.tvLoanDate = null;
    target.tvReceivableInterest = null;
    target.tvRemainInterest = null;
    target.tvNextRepayDate = null;
    target.tvWhichPeriod = null;
    target.tvCouponTips = null;
  }
}
