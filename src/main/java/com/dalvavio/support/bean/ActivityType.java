package com.dalvavio.support.bean;

/**
 * 活动投放位置，作为 getActivities 的 type 参数。
 */
public enum ActivityType {
    /** 店长端首页 */
    SK_MAIN_PAGE(1);

    private final Integer value;

    ActivityType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
