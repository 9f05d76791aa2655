package com.lorsator.model.event;

/**
 * 描述：发布转让成功
 */

public class PostTransferSuccessEvent {
}
