package com.lorsator.model.event;

/**
 * 描述：退出APP
 */

public class ExitAppEvent {

}
