package com.dalvavio.business.event;

/**
 * 客户卡帐变化事件(扣卡成功后发送)，卡帐列表收到后重新加载。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class CardRefreshEvent {

    public void onEventMainThread(CardRefreshEvent event) {
    }
}
