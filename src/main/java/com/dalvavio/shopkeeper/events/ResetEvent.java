package com.dalvavio.shopkeeper.events;

/**
 * 拼团活动新增、修改或开关后发送，拼团管理列表收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class ResetEvent {

    public void onEventMainThread(ResetEvent event) {
    }
}
