/*
 * ButterKnife binding that fills the four view fields of BidListViewHolder from its row view and
 * clears them again on unbind.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class IntelligentBidListAdapter$BidListViewHolder_ViewBinding implements Unbinder {
  private IntelligentBidListAdapter.BidListViewHolder target;

  public IntelligentBidListAdapter$BidListViewHolder_ViewBinding(IntelligentBidListAdapter.BidListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so the item layout must contain all four
    // views.
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInvestedAmount = Utils.findRequiredViewAsType(source, R.id.tv_invested_amount, "field 'tvInvestedAmount'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntelligentBidListAdapter.BidListViewHolder target = this.target;
    // Unbinding twice throws. The target reference is cleared before the holder's fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductTitle = null;
    target.tvName = null;
    target.tvInvestedAmount = null;
    target.llContent = null;
  }
}
