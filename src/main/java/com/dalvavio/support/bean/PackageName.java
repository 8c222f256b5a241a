/*
 * Lists the package names of the shopkeeper and beautician apps. Each constant holds the exact
 * package string that getValue returns for comparison.
 */
package com.dalvavio.support.bean;

/**
 * 各端应用的包名，用来判断当前运行的是哪个端。
 */
public enum PackageName {
    /** 店长端 */
    PACKAGE_SHOPKEEPER("com.dalvavio.shopkeeper"),
    /** 美容师端 */
    PACKAGE_BEAUTICIAN("com.dalvavio.beautician");

    private final String value;

    PackageName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
