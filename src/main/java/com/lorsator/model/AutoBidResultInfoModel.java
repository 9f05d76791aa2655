/*
 * Fixes HttpResultModel's type argument to AutoBidInfoModel.
 */
package com.lorsator.model;

public class AutoBidResultInfoModel extends HttpResultModel<AutoBidInfoModel> {
}
