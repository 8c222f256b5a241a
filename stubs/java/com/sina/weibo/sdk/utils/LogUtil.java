/*
 * Stand-in for the Sina Weibo SDK's log helper, which no registry serves: writes to the Android
 * log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
