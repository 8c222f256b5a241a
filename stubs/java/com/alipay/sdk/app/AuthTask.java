/*
 * Stand-in for the Alipay SDK, which no registry serves: asks the Alipay client to authorise the
 * app. Without an Alipay client on the device (nothing answers "alipays://platformapi/startApp")
 * the request ends as one the user cancelled: resultStatus 6001, no auth_code. With a client there,
 * it answers as a plain sign-in host whose one account consents: resultStatus 9000 and a result
 * carrying an auth_code for the request's target_id and that account's user_id. The answer is the
 * SDK's map of resultStatus, memo and result. Like the real call it blocks, so callers run it off
 * the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    /** The Alipay user that the stand-in sign-in host has signed in. */
    static final String USER_ID = "2088000000000002";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<String, String>();
        Intent client = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        String target = null;
        for (String pair : (authInfo == null ? "" : authInfo).split("&")) {
            if (pair.startsWith("target_id=")) {
                target = pair.substring("target_id=".length());
            }
        }
        if (target == null || client.resolveActivity(activity.getPackageManager()) == null) {
            result.put("resultStatus", PayTask.STATUS_CANCELLED);
            result.put("memo", PayTask.MEMO_CANCELLED);
            result.put("result", "");
            return result;
        }
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=true&result_code=200&auth_code=AUTH_" + target + "&user_id=" + USER_ID);
        return result;
    }
}
