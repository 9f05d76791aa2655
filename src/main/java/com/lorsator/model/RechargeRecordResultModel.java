/*
 * Binds HttpResultModel's type parameter to RechargeRecordListModel and adds no members.
 */
package com.lorsator.model;

public class RechargeRecordResultModel extends HttpResultModel<RechargeRecordListModel> {

}
