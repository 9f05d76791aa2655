/*
 * Concrete HttpResultModel type whose payload is a TotalIncomeListModel.
 */
package com.lorsator.model;

public class TotalIncomeListResultModel extends HttpResultModel<TotalIncomeListModel> {


}
