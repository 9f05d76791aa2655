/*
 * Looks up the eight child views of a coupon list row by id and stores them in the view holder's
 * fields, failing fast when any id is missing or has the wrong type. Unbind later sets the same
 * fields back to null.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class CouponListAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.CouponViewHolder target;

  /**
   * Called with the row's root view as source. Every lookup is required, so a layout lacking one
   * of these ids makes construction throw instead of leaving a null field.
   */
  public CouponListAdapter$CouponViewHolder_ViewBinding(CouponListAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llUnuse = Utils.findRequiredViewAsType(source, R.id.ll_unuse, "field 'llUnuse'", LinearLayout.class);
    target.rlCashcoupon = Utils.findRequiredViewAsType(source, R.id.rl_cashcoupon, "field 'rlCashcoupon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.CouponViewHolder target = this.target;
    // Guards against a second unbind: target is cleared first, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvUnit = null;
    target.tvCouponType = null;
    target.tvDate = null;
    target.tvContent = null;
    target.ivCheck = null;
    target.llUnuse = null;
    target.rlCashcoupon = null;
  }
}
