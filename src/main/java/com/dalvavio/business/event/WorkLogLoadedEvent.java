package com.dalvavio.business.event;

/**
 * 工作日志详情加载完成(日志已被查看)后发送。
 * 作为 WorkLogReadEvent 的子类投递给已读事件的订阅者。
 */
public class WorkLogLoadedEvent extends WorkLogReadEvent {
}
