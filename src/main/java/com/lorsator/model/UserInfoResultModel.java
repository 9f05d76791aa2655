/*
 * Fixes HttpResultModel's type argument to UserInfoModel as a concrete, non-generic class.
 */
package com.lorsator.model;

public class UserInfoResultModel extends HttpResultModel<UserInfoModel> {
}
