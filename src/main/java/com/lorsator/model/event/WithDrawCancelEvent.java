package com.lorsator.model.event;

/**
 * 描述：该事件代表点击提现界面上的任一"取消"
 */

public class WithDrawCancelEvent {
}
