package com.lorsator.model;

/**
 * 定义标的信息记录的结果
 */
public class LoanRecordListResultModel extends HttpResultModel<LoanRecordListModel> {

}
