/*
 * Concrete HttpResultModel type whose payload is a TransTakeStatusModel.
 */
package com.lorsator.model;

public class TransTakeStatusResultModel extends HttpResultModel<TransTakeStatusModel> {
}
