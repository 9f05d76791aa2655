package com.lorsator.model;

/**
 * <p>
 * 描 述：债权转让详情结果model
 */
public class CreditorTransferDetailResultModel extends HttpResultModel<CreditorTransferDetailModel> {

}
