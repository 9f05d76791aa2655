package com.lorsator.model.event;

/**
 * 描述：该事件代表关闭充值界面
 */

public class CloseRechargeEvent {
}
