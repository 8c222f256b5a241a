/*
 * Maps the two QR payment options to the type code strings returned by getType.
 */
package com.dalvavio.shopkeeper.bean;

public enum QrPaymentType {
    TYPE_ALI("ALIPAY_QR"),
    TYPE_WECHAT("WECHAT_QR");

    private String type;

    QrPaymentType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
