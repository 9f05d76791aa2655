package com.lorsator.model;

import java.util.List;

/**
 * <p>
 * 描 述：我的优惠券（list）结果model
 */
public class CouponListResultModel extends HttpResultModel<List<CashCoupon>> {

}
