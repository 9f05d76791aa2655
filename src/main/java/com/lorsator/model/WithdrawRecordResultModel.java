/*
 * Fixes HttpResultModel's type argument to WithdrawRecordListModel as a concrete, non-generic
 * class.
 */
package com.lorsator.model;

public class WithdrawRecordResultModel extends HttpResultModel<WithdrawRecordListModel> {
}
