/*
 * Stand-in for the Alipay SDK, which no registry serves: hands an order to the Alipay client and
 * returns its answer. Without an Alipay client on the device (nothing answers
 * "alipays://platformapi/startApp") every payment ends as one the user cancelled: resultStatus
 * 6001, nothing paid. With a client there (a test registers one), its one account pays: as
 * Alipay's server does, it first tells the merchant's notify_url of the order string that the
 * trade (out_trade_no, sign) is paid, then answers 9000; if the merchant does not take the
 * notice, the payment fails (4000). The answer keeps the SDK's "resultStatus={..};memo={..};
 * result={..}" form. Like the real call it blocks, so callers run it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayTask {

    static final String STATUS_CANCELLED = "6001";
    static final String MEMO_CANCELLED = "用户中途取消";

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
        Intent client = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        if (client.resolveActivity(activity.getPackageManager()) == null) {
            return "resultStatus={" + STATUS_CANCELLED + "};memo={" + MEMO_CANCELLED + "};result={}";
        }
        if (!notifyMerchant(fields(orderInfo))) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        return "resultStatus={9000};memo={处理成功};result={" + orderInfo + "&success=\"true\"}";
    }

    /** The key="value" pairs of an order string. */
    private static Map<String, String> fields(String orderInfo) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : (orderInfo == null ? "" : orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1).replaceAll("^\"|\"$", ""));
            }
        }
        return fields;
    }

    /** Posts the paid trade to the merchant's notify_url; true when the merchant takes it. */
    private static boolean notifyMerchant(Map<String, String> fields) {
        try {
            JSONObject notice = new JSONObject();
            notice.put("out_trade_no", fields.get("out_trade_no"));
            notice.put("trade_status", "TRADE_SUCCESS");
            notice.put("total_fee", fields.get("total_fee"));
            notice.put("sign", fields.get("sign"));
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.toString().getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
