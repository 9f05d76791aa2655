package com.lorsator.model.event;

/**
 * 描述：查看已转让列表
 */

public class LookTransferedListEvent {
}
