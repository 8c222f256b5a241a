/*
 * Stand-in for the Alipay SDK, which no registry serves: hands an order to the Alipay client and
 * returns its answer. It is a payment host that never pays: every payment ends as one the user
 * cancelled, resultStatus 6001, nothing paid, in the SDK's "resultStatus={..};memo={..};result={..}"
 * form. Only test code (ShadowAlipayPay, under src/test) lets an order be paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String STATUS_CANCELLED = "6001";
    static final String MEMO_CANCELLED = "用户中途取消";

    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo       签名后的订单信息
     * @param isShowPayLoading 是否显示加载框
     * @return 支付结果
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }
}
