package com.lorsator.model.event;

/**
 * 描述：承接债权成功
 */

public class UndertakeCreditorSuccess {
}
