/*
 * Specialises HttpResultModel with MidBannerModel as its type argument and adds nothing else.
 */
package com.lorsator.model;

public class MidBannerResultModel extends HttpResultModel<MidBannerModel> {
}
