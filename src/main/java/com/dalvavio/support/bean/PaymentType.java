package com.dalvavio.support.bean;

/**
 * 支付方式，值作为支付请求中的 payment 字段提交。0 表示未选择。
 */
public enum PaymentType {
    /** 支付宝 */
    ALIPAY(1),
    /** 微信 */
    WECHAT(2),
    /** POS 机刷卡 */
    POS(3),
    /** 银联 */
    UNION_PAY(4),
    /** 美宁佳会员卡 */
    MEININGJIA_CARD(5),
    /** 店长端微信 APP 支付 */
    WECHAT_APP_SHOPKEEPER(6),
    /** 通联分期 */
    ALLINPAY_STAGE(7);

    private final int value;

    PaymentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
