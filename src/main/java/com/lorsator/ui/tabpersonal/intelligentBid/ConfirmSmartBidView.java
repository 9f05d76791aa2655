/*
 * Declares the callbacks ConfirmSmartBidPresenter drives: the confirm detail, the join result or
 * its message, the coupon list or its empty state, coded errors, and the showLoading and
 * endLoading pair.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import com.lorsator.model.CashCoupon;
import com.lorsator.model.ConfirmSmartDetailModel;
import com.lorsator.model.JoinSuccessModel;
import com.lorsator.ui.base.IView;

import java.util.List;

/**
 * View contract for ConfirmSmartBidPresenter.
 */
public interface ConfirmSmartBidView extends IView {
    void showError(int errCode, String badResponse);

    void showConfirmDetail(ConfirmSmartDetailModel data);

    void showJoinSuccess(JoinSuccessModel data);

    void showMessage(String data);

    void showCoupons(List<CashCoupon> coupons);

    void endLoading();

    void showLoading();

    void showNoCoupons();
}
