package com.dalvavio.support.event;

/**
 * 消息（会话）变化事件，由 IM 收到新消息或会话列表刷新时发送。
 * 既是通过 EventBusHelper.post 发送的事件，也可用匿名子类覆写 onEventMainThread 作为订阅者注册。
 */
public class FavoriteEvent {
    /** 事件类型，0 表示收到新消息 */
    public int type;
    /** 收到的消息 */
    public Object message;
    /** 附带的数据 */
    public Object tag;

    public void onEventMainThread(FavoriteEvent event) {
    }
}
