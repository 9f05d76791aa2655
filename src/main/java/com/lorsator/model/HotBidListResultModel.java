/*
 * Fixes the generic data payload of the response envelope to HotBidListModel.
 */
package com.lorsator.model;

public class HotBidListResultModel extends HttpResultModel<HotBidListModel> {

}
