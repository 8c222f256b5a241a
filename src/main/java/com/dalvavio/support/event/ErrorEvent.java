package com.dalvavio.support.event;

/**
 * 出错事件，通过 EventBusHelper.post 发送。
 */
public class ErrorEvent {
}
