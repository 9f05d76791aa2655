package com.lorsator.model;

/**
 * <p>
 * 描 述：存管账户充值结果model
 */
public class DepRechargeAuthPayResultModel extends HttpResultModel<DepRechargeAuthPayModel> {
}
