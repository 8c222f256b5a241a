/*
 * Lists card and account kinds, each holding the exact string the interface uses for its card_type
 * or type field.
 */
package com.dalvavio.support.bean;

/**
 * 卡帐类型，值与接口中 card_type / type 字段一致。
 */
public enum CardType {
    /** 充值卡 */
    EXPENSE_CARD("EXPENSE_CARD"),
    /** 疗程卡 */
    TIMES_CARD("TIMES_CARD"),
    /** 线上充值卡 */
    ONLINE_EXPENSE_CARD("ONLINE_EXPENSE_CARD"),
    /** 线上单项疗程卡 */
    ONLINE_SINGLE_TIMES_CARD("ONLINE_SINGLE_TIMES_CARD"),
    /** 线上套餐疗程卡 */
    ONLINE_PACKAGE_TIMES_CARD("ONLINE_PACKAGE_TIMES_CARD"),
    /** 线上联合卡 */
    ONLINE_UNION_CARD("ONLINE_UNION_CARD"),
    /** 拼团卡 */
    SHARE_GROUP_CARD("SHARE_GROUP_CARD");

    private final String value;

    CardType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * getValue, getType and getCode all return the same string, so callers may use any of the
     * three.
     */
    public String getType() {
        return value;
    }

    public String getCode() {
        return value;
    }
}
