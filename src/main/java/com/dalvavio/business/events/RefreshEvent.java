package com.dalvavio.business.events;

/**
 * 财务数据变化事件，订阅者(财务页)收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class RefreshEvent {

    public void onEventMainThread(RefreshEvent event) {
    }
}
