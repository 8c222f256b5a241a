package com.dalvavio.shopkeeper.events;

/**
 * 网页端通知门店数据变化时发送，工作台收到后刷新。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class TraceEvent {

    public void onEventMainThread(TraceEvent event) {
    }
}
