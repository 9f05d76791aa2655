/*
 * Fixes HttpResultModel's type argument to a raw AuthPayInfoModel.
 */
package com.lorsator.model;

public class AuthPayInfoResultModel extends HttpResultModel<AuthPayInfoModel> {
}
