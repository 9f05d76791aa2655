/*
 * Binds HttpResultModel's type parameter to RepayingModel and adds no members.
 */
package com.lorsator.model;

public class RepayingResultModel extends HttpResultModel<RepayingModel> {

}
