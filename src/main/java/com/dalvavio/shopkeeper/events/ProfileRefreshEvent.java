package com.dalvavio.shopkeeper.events;

/**
 * 美容师薪资设置变化事件，薪资管理和薪资详情页收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class ProfileRefreshEvent {

    public void onEventMainThread(ProfileRefreshEvent event) {
    }
}
