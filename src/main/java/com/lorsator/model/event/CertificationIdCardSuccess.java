package com.lorsator.model.event;

/**
 * 描述：身份证认证成功
 */

public class CertificationIdCardSuccess {
}
