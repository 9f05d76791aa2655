package com.lorsator.model.event;

/**
 * 描述：充值成功
 */

public class RechargeSuccessEvent {
}
