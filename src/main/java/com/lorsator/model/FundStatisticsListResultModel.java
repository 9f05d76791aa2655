/*
 * Fixes the generic data payload of the response envelope to FundStatisticsListModel.
 */
package com.lorsator.model;

public class FundStatisticsListResultModel extends HttpResultModel<FundStatisticsListModel>{
	
}
