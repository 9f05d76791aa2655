package com.lorsator.model;

/**
 * @description智能标详情
 */
public class SmartBidDetailResultModel extends HttpResultModel<IntelligentBidInfoModel> {

}
