package com.lorsator.model.event;

/**
 * 描述：理财项目详情刷新
 */

public class LicaiRefreshEvent {
}
