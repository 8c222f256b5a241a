/*
 * Lists shopkeeper order states. Each constant pairs the code string used by the interface with a
 * Chinese label for display.
 */
package com.dalvavio.support.bean;

/**
 * 店长端订单状态，code 与接口中的订单状态字段一致，label 为显示文字。
 */
public enum SKOrderStatus {
    WAIT_FOR_PAY("WAIT_FOR_PAY", "待付款"),
    PAYED("PAYED", "待发货"),
    SHIPPED("SHIPPED", "已发货"),
    DELIVERED("DELIVERED", "已收货"),
    DONE("DONE", "已完成"),
    REFUNDED("REFUNDED", "已退款"),
    CANCELLED("CANCELLED", "已取消"),
    CLOSED("CLOSED", "已关闭"),
    PENDING("PENDING", "待审核"),
    APPROVED("APPROVED", "已通过"),
    REFUSED("REFUSED", "未通过");

    private final String code;
    private final String label;

    SKOrderStatus(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * getValue and getCode both return code, and getLabel and getDesc both return label, so either
     * name of each pair works.
     */
    public String getValue() {
        return code;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return label;
    }
}
