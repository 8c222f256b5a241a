package com.dalvavio.business.event;

/**
 * 工作日志需要刷新的事件(如日志新增或保存后)。
 * 是 WorkLogEvent 的子类，所以订阅 WorkLogEvent 的列表也会收到。
 */
public class WorkLogRefreshEvent extends WorkLogEvent {

    public void onEventMainThread(WorkLogRefreshEvent event) {
    }
}
