/*
 * Concrete HttpResultModel type whose payload is a SmartInvestingListModel.
 */
package com.lorsator.model;

public class SmartInvestingResultModel extends HttpResultModel<SmartInvestingListModel> {

}
