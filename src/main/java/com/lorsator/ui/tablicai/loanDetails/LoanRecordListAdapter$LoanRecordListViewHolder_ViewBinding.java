/*
 * Assigns the five TextViews of one record row to a LoanRecordListViewHolder, and unbind() nulls
 * them again, at most once.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class LoanRecordListAdapter$LoanRecordListViewHolder_ViewBinding implements Unbinder {
  private LoanRecordListAdapter.LoanRecordListViewHolder target;

  /**
   * source is the row's item view; each lookup is required and throws if the id is missing or the
   * view is not a TextView.
   */
  public LoanRecordListAdapter$LoanRecordListViewHolder_ViewBinding(LoanRecordListAdapter.LoanRecordListViewHolder target,
      View source) {
    this.target = target;

    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LoanRecordListAdapter.LoanRecordListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUname = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvWaitPay = null;
    target.tvAmount = null;
  }
}
