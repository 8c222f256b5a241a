package com.dalvavio.business.event;

/**
 * 工作日志被查看的事件，日志列表据此刷新已读标记。
 * 是 WorkLogEvent 的子类，所以订阅 WorkLogEvent 的列表也会收到。
 */
public class WorkLogReadEvent extends WorkLogEvent {

    public void onEventMainThread(WorkLogReadEvent event) {
    }
}
