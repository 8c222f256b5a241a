/*
 * Stand-in for EaseUI, the EaseMob 2.x chat UI kit, which no registry serves:
 * sets the chat up for the app (its folders and its notifier) and keeps track of the chat
 * activities in the foreground.
 */
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.easeui.model.EaseNotifier;
import com.easemob.util.PathUtil;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    private static final EaseUI instance = new EaseUI();

    private Context appContext;
    private EaseNotifier notifier;
    private final List<Activity> activityList = new ArrayList<Activity>();

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * @return true once the chat is set up (a second call keeps the first set-up)
     */
    public synchronized boolean init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            PathUtil.getInstance().initDirs(appContext);
            notifier = new EaseNotifier(appContext);
        }
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        activityList.remove(activity);
    }

    public synchronized boolean hasForegroundActivies() {
        return !activityList.isEmpty();
    }
}
