/*
 * Stand-in for the Alipay SDK, which no registry serves: asks the Alipay client to authorise the
 * app. No Alipay client is reachable from this host, so every request ends as one the user
 * cancelled: resultStatus 6001, no auth_code, nothing authorised. The answer is the SDK's map of
 * resultStatus, memo and result. Like the real call it blocks, so callers run it off the main
 * thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", PayTask.STATUS_CANCELLED);
        result.put("memo", PayTask.MEMO_CANCELLED);
        result.put("result", "");
        return result;
    }
}
