/*
 * String keys for tracked user actions, kept as constants so each event is always reported under
 * one fixed name. The trailing comments give each event's meaning.
 */
package com.dalvavio.support.utils;

/**
 * 操作统计项的名字
 */
public class EventNames {
    public static final String SEND_MESSAGE = "send_message"; // 发送短信
    public static final String SPLASH_PAGE = "splash_page"; // 落地页打开曝光
    public static final String GUIDE_PAGE = "guide_page"; // 引导页打开曝光
    public static final String LOGIN = "login"; // 登陆
    public static final String REGISTER_SUCCESS = "register_success"; // 注册成功
    public static final String PAY_SUCCESS = "pay_success"; // 支付成功
    public static final String ON_LINE_PAY = "on_line_pay"; //在线支付入口曝光
    public static final String CLICK_PAY_BUTTON = "click_pay_button"; //点击支付按钮
}
