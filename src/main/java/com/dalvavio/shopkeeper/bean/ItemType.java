/*
 * Item kinds, each pairing a Chinese display label with a code string; only the code is exposed,
 * through getValue, and it matches the constant's name.
 */
package com.dalvavio.shopkeeper.bean;

public enum ItemType {
    PRODUCT_SINGLE_ITEM("产品项目", "PRODUCT_SINGLE_ITEM"),
    DEVICE_SINGLE_ITEM("仪器项目", "DEVICE_SINGLE_ITEM"),
    PRODUCT_SOLUTION("产品方案", "PRODUCT_SOLUTION"),
    DEVICE_SOLUTION("仪器方案", "DEVICE_SOLUTION");

    private String name;
    private String value;

    ItemType(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
