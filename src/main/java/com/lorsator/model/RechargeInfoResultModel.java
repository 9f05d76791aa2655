/*
 * Binds HttpResultModel's type parameter to RechargeInfoModel and adds no members.
 */
package com.lorsator.model;

public class RechargeInfoResultModel extends HttpResultModel<RechargeInfoModel> {

}
