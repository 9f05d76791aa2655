package com.lorsator.model.event;

/** 竞标事件*/
public class BidEvent {
}
