package com.dalvavio.business.event;

/**
 * 消费记录被删除事件，消费记录列表收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class ConsumeDeletedEvent {

    public void onEventMainThread(ConsumeDeletedEvent event) {
    }
}
