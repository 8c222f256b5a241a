/*
 * Stand-in for the Alipay SDK, which no registry serves: hands an order to the Alipay client and
 * returns its answer. No Alipay client or payment host is reachable from this host, so every
 * payment ends as one the user cancelled: resultStatus 6001, nothing paid (only test code may
 * set another answer). The answer keeps the SDK's "resultStatus={..};memo={..};result={..}"
 * form. Like the real call it blocks, so callers run it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String STATUS_CANCELLED = "6001";
    static final String MEMO_CANCELLED = "用户中途取消";

    /**
     * The client's answer. Test code alone may set it to that of a client whose user has paid
     * ("9000"); the app never sets it.
     */
    public static String resultStatus = STATUS_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderInfo       签名后的订单信息
     * @param isShowPayLoading 是否显示加载框
     * @return 支付结果
     */
    public synchronized String pay(String orderInfo, boolean isShowPayLoading) {
        if (!STATUS_CANCELLED.equals(resultStatus)) {
            return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={" + STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
    }
}
