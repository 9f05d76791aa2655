/*
 * Fixes HttpResultModel's type argument to a list of BannerModel.
 */
package com.lorsator.model;

import java.util.List;

public class BannerResultModel extends HttpResultModel<List<BannerModel>> {
}
