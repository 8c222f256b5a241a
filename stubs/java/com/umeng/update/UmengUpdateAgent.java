/*
 * Stand-in for the UMeng update SDK, which no registry serves: would ask UMeng's update server
 * for a newer build of the app. No update server is reachable from this host, so a check finds no
 * update and shows nothing; it is only logged, and skipped when it is limited to Wi-Fi and the
 * device is on another network.
 */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class UmengUpdateAgent {

    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (updateOnlyWifi && (info == null || info.getType() != ConnectivityManager.TYPE_WIFI)) {
            Log.d("UmengUpdateAgent", "update check skipped: not on Wi-Fi");
            return;
        }
        Log.d("UmengUpdateAgent", "update check: no update server, no update");
    }
}
