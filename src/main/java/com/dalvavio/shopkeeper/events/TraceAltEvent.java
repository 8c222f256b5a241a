package com.dalvavio.shopkeeper.events;

/**
 * 当前门店信息变化(如切换门店、门店资料修改)后发送。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class TraceAltEvent {

    public void onEventMainThread(TraceAltEvent event) {
    }
}
