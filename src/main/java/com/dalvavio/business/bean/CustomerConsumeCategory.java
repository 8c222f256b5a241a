/*
 * Fixed string codes for the ways a customer's consumption is classified, ranging from online
 * orders and card purchases to in-store card use and unidentified customers.
 */
package com.dalvavio.business.bean;

public enum CustomerConsumeCategory {
    ONLINE_ORDER("ONLINE_ORDER"),//线上预约
    ONLINE_RECHARGE_CARD_BUY("ONLINE_RECHARGE_CARD_BUY"),//线上买卡
    ONLINE_COURSE_CARD_BUY("ONLINE_COURSE_CARD_BUY"),
    OFFLINE_RECHARGE_CARD_CONSUME("OFFLINE_RECHARGE_CARD_CONSUME"),//到店消费
    ONLINE_GROUP_PURCHASE_CUSTOMER("ONLINE_GROUP_PURCHASE_CUSTOMER"),
    OFFLINE_COURSE_CARD_CONSUME("OFFLINE_COURSE_CARD_CONSUME"),
    UNKNOWN_CUSTOMER("UNKNOWN_CUSTOMER");
    /**
     * Every constant stores exactly its own name, so getCategory() returns the same text as
     * name().
     */
    private String category;

    CustomerConsumeCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
