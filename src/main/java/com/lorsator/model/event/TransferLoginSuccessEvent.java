package com.lorsator.model.event;

/**
 * 描述：登陆成功事件
 */

public class TransferLoginSuccessEvent {
}
