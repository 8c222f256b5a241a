package com.dalvavio.shopkeeper;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test code alone: once a test has put the Alipay app on the device ({@link Screens#installAlipay()}),
 * its account pays. As Alipay's server does, it first tells the merchant's notify_url of the order
 * string that the trade (out_trade_no, sign) is paid, then answers 9000; if the merchant does not take
 * the notice, the payment fails (4000). Otherwise the stand-in answers, as it always does, cancelled.
 */
@Implements(PayTask.class)
public class ShadowAlipayPay {
    @RealObject
    private PayTask real;

    @Implementation
    protected String pay(String orderInfo, boolean isShowPayLoading) {
        Intent client = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        if (client.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()) == null) {
            return reflector(Unpaid.class, real).pay(orderInfo, isShowPayLoading);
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

    @ForType(PayTask.class)
    interface Unpaid {
        @Direct
        String pay(String orderInfo, boolean isShowPayLoading);
    }
}
