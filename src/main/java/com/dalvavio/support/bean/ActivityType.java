package com.dalvavio.support.bean;

/**
 * 活动投放位置，作为 getActivities 的 type 参数。
 */
public enum ActivityType {
    /** 店长端首页 */
    SK_MAIN_PAGE("SK_MAIN_PAGE");

    private final String value;

    ActivityType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
