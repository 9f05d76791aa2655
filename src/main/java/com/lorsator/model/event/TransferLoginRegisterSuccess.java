package com.lorsator.model.event;

/**
 * 描述：转让登录注册成功
 */

public class TransferLoginRegisterSuccess {
}
