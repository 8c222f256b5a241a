/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves:
 * the SDK's log, written to the Android log; debug lines only in debug mode
 * (EMChat.setDebugMode).
 */
package com.easemob.util;

import android.util.Log;

public class EMLog {

    public static boolean debugMode = false;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }
}
