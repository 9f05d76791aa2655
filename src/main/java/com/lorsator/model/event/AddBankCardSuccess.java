package com.lorsator.model.event;

/**
 * 描述：绑定银行卡成功
 */

public class AddBankCardSuccess {
}
