/*
 * Fixes HttpResultModel's type argument to WithdrawApplyInfoModel as a concrete, non-generic
 * class.
 */
package com.lorsator.model;

public class WithdrawApplyResultInfoModel extends HttpResultModel<WithdrawApplyInfoModel> {
}
