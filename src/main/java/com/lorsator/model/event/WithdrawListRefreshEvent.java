package com.lorsator.model.event;

/**
 * 描述：提现列表下拉刷新
 */

public class WithdrawListRefreshEvent {
}
