/*
 * Stand-in for the UMeng analytics SDK, which no registry serves: records page views, sessions
 * and events. There is no analytics server to send them to, so each record goes to the debug log
 * (tag "MobclickAgent") and nothing shows to the user. Page durations are measured from
 * onPageStart to onPageEnd.
 */
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

    private static boolean activityDurationTrack = true;

    /**
     * false: pages are counted only through onPageStart/onPageEnd, not per activity.
     */
    public static void openActivityDurationTrack(boolean enabled) {
        activityDurationTrack = enabled;
    }

    public static void onResume(Context context) {
        if (activityDurationTrack) {
            onPageStart(context.getClass().getSimpleName());
        }
        Log.d(TAG, "session resume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        if (activityDurationTrack) {
            onPageEnd(context.getClass().getSimpleName());
        }
        Log.d(TAG, "session pause: " + context.getClass().getName());
    }

    public static synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start != null) {
            Log.d(TAG, "page " + pageName + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.d(TAG, "event " + eventId + " " + params);
    }
}
