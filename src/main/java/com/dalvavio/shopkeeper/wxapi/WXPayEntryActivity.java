/*
 * Handles the end of a WeChat payment by opening the matching order screen. Both callbacks parse
 * msg.obj as a JSON string with a required "id". They then either open OrderDetailActivity with
 * that id as order_id or, when the JSON names an intent action, start that action with order_id
 * plus the top-level values of "order_detail_data"; both routes use CLEAR_TOP and SINGLE_TOP. The
 * activity finishes afterwards either way, and only the success path posts a GroupEvent.
 */
package com.dalvavio.shopkeeper.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.dalvavio.shopkeeper.ui.activity.project.OrderDetailActivity;
import com.dalvavio.support.event.GroupEvent;
import com.dalvavio.support.ui.activity.BaseWXPayEntryActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.EventBusHelper;

import java.util.Iterator;

import org.json.JSONObject;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {

    @Override
    protected void onPayFailed(Message msg) {
        // A non-String msg.obj or a missing "id" throws here and lands in the outer catch: nothing
        // is started, but finish() still runs.
        try {
            String data = (String) msg.obj;
            JSONObject paySuccessData = new JSONObject(data);
            String orderId = paySuccessData.getString("id");
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            String detailAction = paySuccessData.optString("order_detail_action");
            String failedAction = paySuccessData.optString("order_pay_fail_action");
            // The failure action falls back to the detail action. For example,
            // {"id":"42","order_detail_action":"A"} starts action A, and with neither key set
            // OrderDetailActivity opens.
            if (TextUtils.isEmpty(failedAction)) failedAction = detailAction;
            if (TextUtils.isEmpty(failedAction)) {
                ActivityNavigator.startWithFlags(host, OrderDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                Intent intent = new Intent(failedAction);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    // With no order_detail_data, optString gives "" and parsing it throws; the
                    // inner catch swallows the error, so the intent still starts with only
                    // order_id.
                    String json = paySuccessData.optString("order_detail_data");
                    JSONObject data2 = new JSONObject(json);
                    Iterator<String> i = data2.keys();
                    while (i.hasNext()) {
                        String key = i.next();
                        Object value = data2.get(key);
                        // Only String, Boolean and Integer values are copied. org.json turns a
                        // whole number too large for int, e.g. 5000000000, into a Long, so that
                        // key is dropped, as are doubles, arrays and nested objects.
                        if (value instanceof String) {
                            intent.putExtra(key, value.toString());
                        } else if (value instanceof Boolean) {
                            intent.putExtra(key, (Boolean) value);
                        } else if (value instanceof Integer) {
                            intent.putExtra(key, (Integer) value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActivityNavigator.startIntent(host, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void onPaySucceeded(Message msg) {
        try {
            String data = (String) msg.obj;
            JSONObject paySuccessData = new JSONObject(data);
            String orderId = paySuccessData.getString("id");
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId);
            String detailAction = paySuccessData.optString("order_detail_action");
            // Unlike the failure path, there is no separate action to try before the detail
            // action.
            if (TextUtils.isEmpty(detailAction)) {
                ActivityNavigator.startWithFlags(host, OrderDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                Intent intent = new Intent(detailAction);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    String json = paySuccessData.optString("order_detail_data");
                    JSONObject data2 = new JSONObject(json);
                    Iterator<String> i = data2.keys();
                    while (i.hasNext()) {
                        String key = i.next();
                        Object value = data2.get(key);
                        if (value instanceof String) {
                            intent.putExtra(key, value.toString());
                        } else if (value instanceof Boolean) {
                            intent.putExtra(key, (Boolean) value);
                        } else if (value instanceof Integer) {
                            intent.putExtra(key, (Integer) value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActivityNavigator.startIntent(host, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after navigation is attempted, even when parsing failed.
        EventBusHelper.post(new GroupEvent());
        finish();
    }
}
