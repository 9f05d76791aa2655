/*
 * Fixes the generic data payload of the response envelope to FundStatisticsInfoModel.
 */
package com.lorsator.model;

public class FundStatisticsInfoResultModel extends
		HttpResultModel<FundStatisticsInfoModel> {

}
