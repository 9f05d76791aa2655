package com.lorsator.model.event;

/**
 * 描述：修改密码
 */

public class ModifyPwdSuccess {
}
