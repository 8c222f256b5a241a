package com.dalvavio.business.event;

/**
 * 疗程卡扣次成功后发送。
 * 作为 CardRefreshEvent 的子类投递，客户卡帐列表收到后重新加载。
 */
public class BusinessSession extends CardRefreshEvent {
}
