package com.lorsator.model.event;

/**
 * 描述：提现成功
 */

public class WithdrawSuccessEvent {
}
