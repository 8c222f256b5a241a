package com.dalvavio.business.event;

/**
 * 工作日志变化事件，日志列表收到任一 WorkLogEvent(含其子类)都会重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class WorkLogEvent {

    public void onEventMainThread(WorkLogEvent event) {
    }
}
