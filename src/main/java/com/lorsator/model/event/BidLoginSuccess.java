package com.lorsator.model.event;

/**
 * 描述：竞标登录成功
 */

public class BidLoginSuccess {
}
