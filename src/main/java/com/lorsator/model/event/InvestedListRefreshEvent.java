package com.lorsator.model.event;

/**
 * 描述：已购列表下拉刷新
 */

public class InvestedListRefreshEvent {
}
