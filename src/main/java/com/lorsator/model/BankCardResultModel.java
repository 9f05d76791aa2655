/*
 * Fixes HttpResultModel's type argument to BankCardListModel.
 */
package com.lorsator.model;

public class BankCardResultModel extends HttpResultModel<BankCardListModel> {
}
