/*
 * Stand-in for the AdMaster conversion-tracking SDK, which no registry serves: reports
 * registrations and paid orders to AdMaster. No tracking server is reachable from this host, so
 * each report goes to the debug log (tag "ConvMobiSDK") only.
 */
package com.admaster.square.api;

import android.util.Log;

public class ConvMobiSDK {

    private static final String TAG = "ConvMobiSDK";

    public static void doRegisterEvent(String userId, long value) {
        Log.d(TAG, "register " + userId + " " + value);
    }

    public static void orderPaySucc(String userId, String orderId) {
        Log.d(TAG, "order paid " + orderId + " by " + userId);
    }
}
