/*
 * Carries two public mutable fields: the string mSid and the int FlowType.
 */
package com.lorsator.model.event;

/**
 * 描述：签署合同成功事件
 */
public class SignContractSuccessEvent {
    public String mSid;
    public int FlowType;
}
