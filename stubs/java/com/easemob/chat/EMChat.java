/*
 * Stand-in for the EaseMob chat SDK 2.x, which no registry serves: the SDK as a whole, whether a
 * user is logged in to the in-process chat host, whether the app has finished starting, and the
 * debug log switch.
 */
package com.easemob.chat;

import com.easemob.util.EMLog;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    public synchronized void setAppInited() {
        appInited = true;
    }

    public synchronized boolean isAppInited() {
        return appInited;
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }
}
