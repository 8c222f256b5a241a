package com.dalvavio.shopkeeper.events;

/**
 * 优惠活动或红包保存后发送，活动管理列表收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class SyncEvent {

    public void onEventMainThread(SyncEvent event) {
    }
}
