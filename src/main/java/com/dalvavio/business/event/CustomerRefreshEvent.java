package com.dalvavio.business.event;

/**
 * 客户资料变化事件(新增、保存、删除客户后发送)，客户列表收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class CustomerRefreshEvent {

    public void onEventMainThread(CustomerRefreshEvent event) {
    }
}
