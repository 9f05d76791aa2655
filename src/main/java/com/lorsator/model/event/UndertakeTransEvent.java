package com.lorsator.model.event;

/**
 * 描述：承接转让
 */

public class UndertakeTransEvent {
}
