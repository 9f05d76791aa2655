/*
 * Concrete HttpResultModel type whose payload is a TransPostStatusModel.
 */
package com.lorsator.model;

public class TransPostStatusResultModel extends HttpResultModel<TransPostStatusModel> {
}
