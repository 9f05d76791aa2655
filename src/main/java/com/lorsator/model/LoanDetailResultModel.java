package com.lorsator.model;

/**
 * 标详情model结构 返回值
 */
public class LoanDetailResultModel extends HttpResultModel<LoanDetailModel> {

}
