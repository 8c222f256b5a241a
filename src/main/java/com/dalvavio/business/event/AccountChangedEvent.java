package com.dalvavio.business.event;

import com.dalvavio.business.events.RefreshEvent;

/**
 * 提现或解绑支付宝账户成功后发送。
 * 作为 RefreshEvent 的子类投递，财务页收到后重新加载余额和绑定状态。
 */
public class AccountChangedEvent extends RefreshEvent {
}
