/*
 * Fills the ten view fields of one list-row holder from its inflated row by id, and clears them
 * again on unbind. Each lookup through findRequiredViewAsType fails with the quoted field name if
 * the row layout lacks that id or holds another view type. Because of this, the row layout and the
 * holder's fields must be changed together.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class InvestingListAdapter$InvestingViewHolder_ViewBinding implements Unbinder {
  private InvestingListAdapter.InvestingViewHolder target;

  public InvestingListAdapter$InvestingViewHolder_ViewBinding(InvestingListAdapter.InvestingViewHolder target,
      View source) {
    // The target is kept so that unbind can later reach the same holder.
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvBidNum = Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'tvBidNum'", TextView.class);
    target.tvBidDate = Utils.findRequiredViewAsType(source, R.id.tv_bid_date, "field 'tvBidDate'", TextView.class);
    target.tvIncomeRate = Utils.findRequiredViewAsType(source, R.id.tv_income_rate, "field 'tvIncomeRate'", TextView.class);
    target.tvAddRate = Utils.findRequiredViewAsType(source, R.id.tv_add_rate, "field 'tvAddRate'", TextView.class);
    target.tvLockDate = Utils.findRequiredViewAsType(source, R.id.tv_lock_date, "field 'tvLockDate'", TextView.class);
    target.tvInvestedAmount =
        Utils.findRequiredViewAsType(source, R.id.tv_invested_amount, "field 'tvInvestedAmount'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    target.bidProgress = Utils.findRequiredViewAsType(source, R.id.bid_progress, "field 'bidProgress'", ProgressBar.class);
    target.tvBidProgress = Utils.findRequiredViewAsType(source, R.id.tv_bid_progress, "field 'tvBidProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    InvestingListAdapter.InvestingViewHolder target = this.target;
    // Unbind can run only once; a null target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.llContent = null;
    target.tvBidNum = null;
    target.tvBidDate = null;
    target.tvIncomeRate = null;
    target.tvAddRate = null;
    target.tvLockDate = null;
    target.tvInvestedAmount = null;
    target.tvTotalIncome = null;
    target.bidProgress = null;
    target.tvBidProgress = null;
  }
}
