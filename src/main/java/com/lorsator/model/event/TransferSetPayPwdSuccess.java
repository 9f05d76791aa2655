package com.lorsator.model.event;

/**
 * 描述：设置交易密码
 */

public class TransferSetPayPwdSuccess {
}
