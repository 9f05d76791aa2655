/*
 * Binds HttpResultModel's type parameter to SmartBidListModel and adds no members.
 */
package com.lorsator.model;

public class SmartBidListResultModel extends HttpResultModel<SmartBidListModel> {

}
