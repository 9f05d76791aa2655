/*
 * Specialises HttpResultModel with LoanBidInfoModel as its type argument and adds no members.
 */
package com.lorsator.model;

public class LoanBidInfoResultModel extends HttpResultModel<LoanBidInfoModel> {

}
