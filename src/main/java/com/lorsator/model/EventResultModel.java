package com.lorsator.model;

import java.util.List;

/**
 * <p>
 * 描 述：活动/公告列表结果model
 */
public class EventResultModel extends HttpResultModel<List<BannerModel>> {

}
