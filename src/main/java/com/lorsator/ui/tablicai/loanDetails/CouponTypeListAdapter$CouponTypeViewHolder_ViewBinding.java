/*
 * Looks up the coupon type row's label and its clickable container by id and stores them in the
 * view holder. Unbind sets them back to null and throws if called a second time.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class CouponTypeListAdapter$CouponTypeViewHolder_ViewBinding implements Unbinder {
  private CouponTypeListAdapter.CouponTypeViewHolder target;

  public CouponTypeListAdapter$CouponTypeViewHolder_ViewBinding(
      CouponTypeListAdapter.CouponTypeViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id fails here.
    target.tvItemCouponType = Utils.findRequiredViewAsType(source, R.id.tv_item_coupon_type, "field 'tvItemCouponType'", TextView.class);
    target.llCouponType = Utils.findRequiredViewAsType(source, R.id.ll_coupon_type, "field 'llCouponType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponTypeListAdapter.CouponTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCouponType = null;
    target.llCouponType = null;
  }
}
