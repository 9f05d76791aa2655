package com.lorsator.model.event;

/**
 * 描述：发布转让
 */

public class PublishTransEvent {
}
