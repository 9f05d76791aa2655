package com.lorsator.model;

/**
 * <p>
 * 描 述：确认智投投资 结果model
 */
public class ConfirmSmartBidResultModel extends HttpResultModel<ConfirmSmartDetailModel> {

}
