/*
 * Fixes HttpResultModel's type argument to WithdrawInfoModel as a concrete, non-generic class.
 */
package com.lorsator.model;

public class WithdrawResultModel extends HttpResultModel<WithdrawInfoModel> {
}
