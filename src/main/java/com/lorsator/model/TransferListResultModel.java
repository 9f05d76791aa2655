/*
 * Concrete HttpResultModel type whose payload is a TransferListModel.
 */
package com.lorsator.model;

public class TransferListResultModel extends HttpResultModel<TransferListModel> {
}
