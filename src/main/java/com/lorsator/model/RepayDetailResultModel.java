/*
 * Binds HttpResultModel's type parameter to RepayDetailModel and adds no members.
 */
package com.lorsator.model;

public class RepayDetailResultModel extends HttpResultModel<RepayDetailModel> {

}
