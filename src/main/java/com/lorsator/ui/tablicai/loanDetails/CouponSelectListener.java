/*
 * Turns a coupon type pick in CouponTypeListAdapter into a call to
 * CouponListActivity.onCouponTypeSelected, adding the PopupWindow captured at creation to the
 * chosen id and name; the private constructor leaves create as the only factory.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.widget.PopupWindow;

final class CouponSelectListener implements CouponTypeListAdapter.CouponTypeSelectListener {
  private final CouponListActivity activity;
  private final PopupWindow popupWindow;

  private CouponSelectListener(CouponListActivity activity,
      PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  public static CouponTypeListAdapter.CouponTypeSelectListener create(CouponListActivity activity,
      PopupWindow popupWindow) {
    return new CouponSelectListener(activity, popupWindow);
  }

  @Override
  public void onCouponTypeSelected(int id, String name) {
    activity.onCouponTypeSelected(popupWindow, id, name);
  }
}
