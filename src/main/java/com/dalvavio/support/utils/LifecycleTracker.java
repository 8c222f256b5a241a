/*
 * Keeps, in one lazily created instance, the list of activities created but not yet destroyed and
 * the one last resumed, and prints both to standard error on each of the three callbacks. Callers
 * must forward the created, resumed and destroyed events for the list to stay accurate.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试用：记录存活的页面和最近一次显示的页面，并打印页面的生命周期。
 */
public class LifecycleTracker {
    private static LifecycleTracker instance;

    private final List<String> liveActivities = new ArrayList<>();
    private String resumedActivity;

    private LifecycleTracker() {
    }

    public static synchronized LifecycleTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LifecycleTracker();
        }
        return instance;
    }

    public void onActivityCreated(Activity activity) {
        liveActivities.add(name(activity));
        print("created", activity);
    }

    public void onActivityResumed(Activity activity) {
        resumedActivity = name(activity);
        print("resumed", activity);
    }

    public void onActivityDestroyed(Activity activity) {
        liveActivities.remove(name(activity));
        if (name(activity).equals(resumedActivity)) {
            resumedActivity = null;
        }
        print("destroyed", activity);
    }

    private String name(Activity activity) {
        // The hex identity hash keeps two live instances of the same activity class apart, so
        // destroying one removes only its own entry.
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    private void print(String event, Activity activity) {
        System.err.println("Lifecycle " + event + ": " + name(activity)
                + " resumed=" + resumedActivity + " live=" + liveActivities);
    }
}
