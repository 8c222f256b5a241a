package com.dalvavio.business.event;

/**
 * 工作日志保存成功后发送，通知日志列表和日历更新。
 * 作为 WorkLogRefreshEvent 的子类投递给刷新事件的订阅者。
 */
public class WorkLogSavedEvent extends WorkLogRefreshEvent {
}
