/*
 * Looks up the fourteen widgets of one transfer-list row by resource id, checks each against its
 * declared type and stores it on the row's holder. unbind later clears those references, and it
 * can run only once per binding.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class TransferedListAdapter$TransferedViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, and a null value is what marks the
   * binding as already cleared.
   */
  private TransferedListAdapter.TransferedViewHolder target;

  /**
   * All lookups happen in the constructor, so the holder is usable as soon as this returns.
   * findRequiredViewAsType throws if an id is missing or the view has another type, and the quoted
   * field name goes into that error.
   */
  public TransferedListAdapter$TransferedViewHolder_ViewBinding(TransferedListAdapter.TransferedViewHolder target,
      View source) {
    this.target = target;

    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
    target.tvRollOutPrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_principal_title, "field 'tvRollOutPrincipalTitle'", TextView.class);
    target.tvRollOutPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_principal, "field 'tvRollOutPrincipal'", TextView.class);
    target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
    target.tvTransferIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_transfer_income_title, "field 'tvTransferIncomeTitle'", TextView.class);
    target.tvTransferIncome = Utils.findRequiredViewAsType(source, R.id.tv_transfer_income, "field 'tvTransferIncome'", TextView.class);
    target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
    target.tvTransferDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_transfer_date_title, "field 'tvTransferDateTitle'", TextView.class);
    target.tvTransferDate = Utils.findRequiredViewAsType(source, R.id.tv_transfer_date, "field 'tvTransferDate'", TextView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // The view with id ll_content is fetched as a RelativeLayout, so the row layout must declare
    // it as one or binding fails here.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind call hit the
    // exception below instead of running twice.
    TransferedListAdapter.TransferedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be released even while the holder object is still
    // referenced.
    target.tvDiscount = null;
    target.tvStatus = null;
    target.tvLoanTitle = null;
    target.tvRollOutPrincipalTitle = null;
    target.tvRollOutPrincipal = null;
    target.tvApr = null;
    target.tvTransferIncomeTitle = null;
    target.tvTransferIncome = null;
    target.tvRemainDeadline = null;
    target.tvTransferDateTitle = null;
    target.tvTransferDate = null;
    target.tvCouponTips = null;
    target.llDate = null;
    target.llContent = null;
  }
}
