/*
 * Screen callbacks driven by CouponListPresenter: each result produces one of showCoupons,
 * showEmptyView or showError.
 */
package com.lorsator.ui.tablicai.loanDetails;

import com.lorsator.model.CashCoupon;
import com.lorsator.ui.base.IView;

import java.util.List;

public interface CouponListView extends IView {
    void showError(int code, String errorMsg);
    void showCoupons(List<CashCoupon> coupons);
    void endRefresh();
    void showEmptyView();

}
