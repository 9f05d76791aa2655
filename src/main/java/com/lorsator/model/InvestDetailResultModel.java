/*
 * Fixes the generic data payload of the response envelope to InvestDetailModel.
 */
package com.lorsator.model;

public class InvestDetailResultModel extends HttpResultModel<InvestDetailModel> {
}
