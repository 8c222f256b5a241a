package com.dalvavio.shopkeeper.events;

/**
 * 切换当前门店后发送，工作台、财务和门店页收到后按新门店重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class TraceOtherEvent {

    public void onEventMainThread(TraceOtherEvent event) {
    }
}
