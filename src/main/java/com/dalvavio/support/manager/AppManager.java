/*
 * Holds the app's Activities in one shared stack: screens are pushed with addActivity, and
 * finishActivity removes them and closes them.
 */
package com.dalvavio.support.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中 Activity 的栈：创建时加入，销毁时移出。
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized, so two threads calling it at the same moment cannot each create an instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移出并结束该 Activity。
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish() when the Activity is already finishing, so it is not finished a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
