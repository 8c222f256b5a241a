package com.dalvavio.shopkeeper.events;

/**
 * 特价项目订单完成后发送，特价项目列表和搜索页收到后关闭。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class CloseEvent {

    public void onEventMainThread(CloseEvent event) {
    }
}
