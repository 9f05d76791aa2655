/*
 * Concrete HttpResultModel type whose payload is a TransferableListModel.
 */
package com.lorsator.model;

public class TransferableResultModel extends HttpResultModel<TransferableListModel> {
}
