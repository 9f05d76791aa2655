package com.lorsator.model.event;

/**
 * 描述：点击查看我的智能竞标
 */

public class CheckMyIntelligentBidEvent {
}
