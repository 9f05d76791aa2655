package com.lorsator.model.event;

/**
 * 描述：风险测评完成
 */

public class TestFinishEvent {
}
