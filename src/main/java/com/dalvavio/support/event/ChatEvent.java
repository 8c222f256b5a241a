package com.dalvavio.support.event;

/**
 * 会话（美容师状态）变化事件。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class ChatEvent {

    public void onEventMainThread(ChatEvent event) {
    }
}
