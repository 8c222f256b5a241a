/*
 * Lists the three app variants, each holding a fixed uppercase string that getValue returns for
 * comparison.
 */
package com.dalvavio.support.bean;

/**
 * 应用类型，与资源 R.string.app_type 的值比较。
 */
public enum AppType {
    /** 店长端 */
    SHOP_KEEPER("SHOPKEEPER"),
    /** 美容师端 */
    BEAUTICIAN("BEAUTICIAN"),
    /** 顾客端 */
    CUSTOMER("CUSTOMER");

    private final String value;

    AppType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
