package com.dalvavio.business.event;

/**
 * 记账数据变化事件(记一笔收入或支出后发送)，账本列表和日历收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class DataChangeEvent {

    public void onEventMainThread(DataChangeEvent event) {
    }
}
