/*
 * Concrete HttpResultModel type whose payload is a TradingRecordListModel.
 */
package com.lorsator.model;

public class TradingRecordResultModel extends HttpResultModel<TradingRecordListModel> {

}
