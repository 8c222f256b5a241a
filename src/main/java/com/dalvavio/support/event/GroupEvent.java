package com.dalvavio.support.event;

/**
 * 订单/申请状态变化事件。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class GroupEvent {

    public void onEventMainThread(GroupEvent event) {
    }
}
